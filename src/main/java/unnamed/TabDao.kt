/*
 * Declares the Room queries on the mh_tab table. The suspend methods serve one-shot reads and
 * writes, while getAllLive gives a stream of all rows. Most writes change a few columns of the row
 * with the given id and return the number of rows changed, so 0 means no tab had that id.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * Tabs of the main screen (mh_tab). Implemented by TabDao_Impl.
 */
@Dao
interface TabDao {
    /** Fails with SQLiteConstraintException when a tab with the same name exists. */
    @Insert
    suspend fun insert(tab: WarehouseItem): Long

    /**
     * Matches the row by the primary key of tab and rewrites all its columns. Returns the rows
     * changed, which is 0 when no row has that id.
     */
    @Update
    suspend fun update(tab: WarehouseItem): Int

    /**
     * Reads every tab once, with no ordering given in the query.
     */
    @Query("SELECT * FROM mh_tab")
    suspend fun queryAllTab(): List<WarehouseItem>

    /**
     * Not suspending: Room runs the query while the LiveData is observed, and again after writes
     * to mh_tab.
     */
    @Query("SELECT * FROM mh_tab")
    fun getAllLive(): LiveData<List<WarehouseItem>>

    /**
     * Returns null when no tab has that id.
     */
    @Query("SELECT * FROM mh_tab WHERE id = ?")
    suspend fun queryById(id: Long): WarehouseItem?

    /** Deleting a tab leaves its comics' tab_id in place; clear it first (MhDao.clearTabAssociationByTabIds). */
    @Query("DELETE FROM mh_tab WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>): Int

    @Query("UPDATE mh_tab SET name = ? WHERE id = ?")
    suspend fun updateName(id: Long, name: String): Int

    /**
     * All three hide columns are set together, so a caller that changes one must still pass the
     * current values of the other two.
     */
    @Query("UPDATE mh_tab SET hide_type = ? , is_quick_hide = ? , hide_password = ? WHERE id = ?")
    suspend fun updateHide(id: Long, hideType: TabHideType, isQuickHide: Boolean, hidePassword: String?): Int

    @Query("UPDATE mh_tab SET sort_type = ? WHERE id = ?")
    suspend fun updateSortType(id: Long, sortType: ComicListSortType): Int

    @Query("UPDATE mh_tab SET show_type = ? WHERE id = ?")
    suspend fun updateShowType(id: Long, showType: ComicListShowType): Int

    @Query("UPDATE mh_tab SET comic_name_size = ? , list_h_padding = ? , list_v_padding = ? WHERE id = ?")
    suspend fun updateSizes(id: Long, comicNameSize: SizeType, listHPadding: SizeType, listVPadding: SizeType): Int

    @Query("UPDATE mh_tab SET is_name_double_line = ? WHERE id = ?")
    suspend fun updateNameDoubleLine(id: Long, flag: Boolean): Int

    @Query("UPDATE mh_tab SET is_only_show_cover = ? WHERE id = ?")
    suspend fun updateOnlyShowCover(id: Long, flag: Boolean): Int

    @Query("UPDATE mh_tab SET is_show_card_background = ? WHERE id = ?")
    suspend fun updateShowCardBackground(id: Long, flag: Boolean): Int
}
