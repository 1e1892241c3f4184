/*
 * Declares the Room access to chapter rows in mh_child. Whole-row inserts, deletes and reads take
 * a CacheSizeHolder, while the update queries change one or two columns of the row with the given
 * id and return how many rows changed. queryChildFile reaches into mh_root through the chapter's
 * path to get its warehouse and ids, and ChildDao_Impl carries out each method.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Chapters of comics (mh_child). Implemented by ChildDao_Impl.
 */
@Dao
interface ChildDao {
    /** Replaces a row with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(child: CacheSizeHolder): Long

    /**
     * As with insert, a row whose id already exists is replaced; the returned list holds one row
     * id per chapter passed in.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(children: List<CacheSizeHolder>): List<Long>

    /**
     * Room matches the row by primary key, so the count is 0 when no row has the chapter's id.
     */
    @Delete
    suspend fun delete(child: CacheSizeHolder): Int

    @Query("SELECT * FROM mh_child WHERE root_id = ?")
    suspend fun queryByRootId(rootId: Long): List<CacheSizeHolder>

    /**
     * Gives null when no chapter has that id.
     */
    @Query("SELECT * FROM mh_child WHERE id = ?")
    suspend fun queryById(id: Long): CacheSizeHolder?

    @Query("UPDATE mh_child SET cache_file_size = ? , cache_file_size_update_date = ? WHERE id = ?")
    suspend fun updateCacheSize(id: Long, cacheFileSize: Long, updateDate: Long): Int

    @Query("UPDATE mh_child SET append_info = ? WHERE id = ?")
    suspend fun updateAppendInfo(id: Long, appendInfo: String?): Int

    @Query("UPDATE mh_child SET image_type_list = ? WHERE id = ?")
    suspend fun updateImageTypeList(id: Long, imageTypeList: String?): Int

    /**
     * Only the first matching chapter is read. fileSize is nullable because web_file_size may be
     * NULL, and the inner join yields no row when the chapter's root_id has no mh_root row.
     */
    @Query("SELECT mh_child.web_file_size as fileSize , mh_root.warehouse_id as warehouseId , mh_child.root_id as comicId , mh_child.id as childId FROM mh_child INNER JOIN mh_root ON mh_child.root_id = mh_root.id WHERE mh_child.path = ? LIMIT 1")
    suspend fun queryChildFile(path: String): ChildFileRow?
}

/** A chapter's size and ids by its url (MHFile.cacheFile). */
data class ChildFileRow(val fileSize: Long?, val warehouseId: Long, val comicId: Long, val childId: Long)
