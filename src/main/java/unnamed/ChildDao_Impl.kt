/*
 * Carries out each ChildDao method inside Room's performSuspending. Reads pass read-only true and
 * no transaction, and writes pass read-only false inside a transaction. The single-row reads and
 * the column updates go through the RoomRows helpers, which bind their arguments positionally.
 * Each argument list must therefore follow the order of the '?' placeholders in its SQL, not the
 * method's parameter order.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import unnamed.RoomRows.change
import unnamed.RoomRows.first

/**
 * The implementation Room would generate for [ChildDao]: inserts through MultiEntityInsertAdapter
 * (kind 1), deletes through ConfigRoomAdapter (type 0), the list of a comic through
 * RoomQueryTask (11).
 */
class ChildDao_Impl(@JvmField val db: RoomDatabase) : ChildDao {
    private val insertAdapter = MultiEntityInsertAdapter(1)
    private val deleteAdapter = ConfigRoomAdapter(0)

    override suspend fun insert(child: CacheSizeHolder): Long =
        performSuspending(db, false, true) { insertAdapter.insertAndReturnId(it, child) }

    override suspend fun insertAll(children: List<CacheSizeHolder>): List<Long> =
        performSuspending(db, false, true) { @Suppress("UNCHECKED_CAST") (insertAdapter.insertAndReturnIdsList(it, children) as List<Long>) }

    override suspend fun delete(child: CacheSizeHolder): Int =
        performSuspending(db, false, true) { deleteAdapter.handle(it, child) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun queryByRootId(rootId: Long): List<CacheSizeHolder> =
        performSuspending(db, true, false) { RoomQueryTask(11, rootId, null).invoke(it) as List<CacheSizeHolder> }

    /**
     * The nullable result of first is returned as it is, so an id with no row gives null, as the
     * interface declares.
     */
    override suspend fun queryById(id: Long): CacheSizeHolder? =
        performSuspending(db, true, false) { it.first("SELECT * FROM mh_child WHERE id = ?", id, read = RoomRows::readChild) }

    /**
     * The bind order is size, then date, then id last, matching the three placeholders, although
     * the method takes id first.
     */
    override suspend fun updateCacheSize(id: Long, cacheFileSize: Long, updateDate: Long): Int = performSuspending(db, false, true) {
        it.change("UPDATE mh_child SET cache_file_size = ? , cache_file_size_update_date = ? WHERE id = ?", cacheFileSize, updateDate, id)
    }

    override suspend fun updateAppendInfo(id: Long, appendInfo: String?): Int =
        performSuspending(db, false, true) { it.change("UPDATE mh_child SET append_info = ? WHERE id = ?", appendInfo, id) }

    override suspend fun updateImageTypeList(id: Long, imageTypeList: String?): Int =
        performSuspending(db, false, true) { it.change("UPDATE mh_child SET image_type_list = ? WHERE id = ?", imageTypeList, id) }

    override suspend fun queryChildFile(path: String): ChildFileRow? = performSuspending(db, true, false) {
        // Column 0 is tested for NULL before getLong, so a missing web size stays null instead of
        // reading as 0. Columns 1 to 3 are read by the position of their aliases in the SELECT.
        it.first("SELECT mh_child.web_file_size as fileSize , mh_root.warehouse_id as warehouseId , mh_child.root_id as comicId , mh_child.id as childId FROM mh_child INNER JOIN mh_root ON mh_child.root_id = mh_root.id WHERE mh_child.path = ? LIMIT 1", path) { s ->
            ChildFileRow(if (s.isNull(0)) null else s.getLong(0), s.getLong(1), s.getLong(2), s.getLong(3))
        }
    }
}
