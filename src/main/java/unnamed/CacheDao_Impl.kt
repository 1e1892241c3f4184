/*
 * Carries out CacheDao's cache-size reads and resets on db through Room's performSuspending,
 * read-only for the sums and lists and in a transaction for the updates. The warehouse list, the
 * total and the size update run their SQL directly through RoomRows; the other calls delegate to
 * RoomQueryTask kinds 4 to 10, one kind per method, with the id as the single argument.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import unnamed.RoomRows.change
import unnamed.RoomRows.first
import unnamed.RoomRows.list

/**
 * The implementation Room would generate for [CacheDao]: RoomQueryTask (4 to 10) and the
 * warehouse and total queries of DatabaseQueryDispatcher (8, 9).
 */
class CacheDao_Impl(@JvmField val db: RoomDatabase) : CacheDao {

    override suspend fun queryCacheWarehouses(): List<WarehouseCacheSize> = performSuspending(db, true, false) {
        // Each row is split into the warehouse columns and the summed cacheSize, found by its
        // alias; getColumnIndexOrThrow throws if that column is missing.
        it.list("SELECT w.* , IFNULL(SUM(c.cache_file_size), 0) as cacheSize FROM mh_warehouse w LEFT JOIN mh_root r ON w.id = r.warehouse_id INNER JOIN mh_child c ON r.id = c.root_id WHERE w.type >= 10 GROUP BY w.id ORDER BY cacheSize DESC") { s ->
            WarehouseCacheSize(RoomRows.readWarehouse(s), s.getLong(getColumnIndexOrThrow(s, "cacheSize")))
        }
    }

    override suspend fun getTotalCacheSize(): Long = performSuspending(db, true, false) {
        // When first yields no value, the total falls back to 0.
        it.first("SELECT SUM(cache_file_size) FROM mh_child WHERE cache_file_size > 0") { s -> s.getLong(0) } ?: 0L
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun queryCacheItems(warehouseId: Long): List<CacheEntry2> =
        performSuspending(db, true, false) { RoomQueryTask(4, warehouseId, null).invoke(it) as List<CacheEntry2> }

    override suspend fun getWarehouseCacheSize(warehouseId: Long): Long =
        performSuspending(db, true, false) { RoomQueryTask(5, warehouseId, null).invoke(it) as Long }

    /**
     * The reset's result is discarded, so callers cannot tell how many chapters were cleared.
     */
    override suspend fun clearWarehouseCacheSize(warehouseId: Long) {
        performSuspending(db, false, true) { RoomQueryTask(6, warehouseId, null).invoke(it) }
    }

    override suspend fun getRootCacheSize(rootId: Long): Long =
        performSuspending(db, true, false) { RoomQueryTask(7, rootId, null).invoke(it) as Long }

    override suspend fun clearChildCacheSize(childId: Long) {
        performSuspending(db, false, true) { RoomQueryTask(8, childId, null).invoke(it) }
    }

    override suspend fun clearRootCacheSize(rootId: Long) {
        performSuspending(db, false, true) { RoomQueryTask(9, rootId, null).invoke(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getRecentChildren(excludedChildId: Long): List<ChildWithType> =
        performSuspending(db, true, false) { RoomQueryTask(10, excludedChildId, null).invoke(it) as List<ChildWithType> }

    override suspend fun updateCacheSize(childId: Long, cacheFileSize: Long, updateDate: Long): Int = performSuspending(db, false, true) {
        // Arguments bind in placeholder order (size, date, then id), which differs from the
        // parameter order where childId comes first.
        it.change("UPDATE mh_child SET cache_file_size = ? , cache_file_size_update_date = ? WHERE id = ?", cacheFileSize, updateDate, childId)
    }
}
