package unnamed

import androidx.room.Dao
import androidx.room.Query

/**
 * The cache bookkeeping kept in mh_child (cache_file_size and its date), summed per comic and
 * per warehouse. Implemented by CacheDao_Impl.
 */
@Dao
interface CacheDao {
    /** Remote warehouses (type >= 10) with the bytes their chapters keep cached, largest first. */
    @Query("SELECT w.* , IFNULL(SUM(c.cache_file_size), 0) as cacheSize FROM mh_warehouse w LEFT JOIN mh_root r ON w.id = r.warehouse_id INNER JOIN mh_child c ON r.id = c.root_id WHERE w.type >= 10 GROUP BY w.id ORDER BY cacheSize DESC")
    suspend fun queryCacheWarehouses(): List<WarehouseCacheSize>

    @Query("SELECT SUM(cache_file_size) FROM mh_child WHERE cache_file_size > 0")
    suspend fun getTotalCacheSize(): Long

    /** The comics of a warehouse that keep cached bytes, with their tab, largest first. */
    @Query("SELECT mh_root.* , mh_tab.hide_type as hideType , mh_tab.id as tabId , SUM(mh_child.cache_file_size) as cacheSize FROM mh_root LEFT JOIN mh_tab ON mh_root.tab_id = mh_tab.id INNER JOIN mh_child ON mh_root.id = mh_child.root_id WHERE mh_root.warehouse_id = ? GROUP BY mh_root.id HAVING cacheSize > 0 ORDER BY cacheSize DESC")
    suspend fun queryCacheItems(warehouseId: Long): List<CacheEntry2>

    @Query("SELECT SUM(mh_child.cache_file_size) FROM mh_child INNER JOIN mh_root ON mh_child.root_id = mh_root.id WHERE warehouse_id = ?")
    suspend fun getWarehouseCacheSize(warehouseId: Long): Long

    @Query("UPDATE mh_child SET cache_file_size = 0 , cache_file_size_update_date = 0 WHERE cache_file_size != 0 AND id IN (SELECT mh_child.id FROM mh_child INNER JOIN mh_root ON mh_child.root_id = mh_root.id WHERE warehouse_id = ?)")
    suspend fun clearWarehouseCacheSize(warehouseId: Long)

    @Query("SELECT SUM(mh_child.cache_file_size) FROM mh_child WHERE mh_child.root_id = ?")
    suspend fun getRootCacheSize(rootId: Long): Long

    @Query("UPDATE mh_child SET cache_file_size = 0 , cache_file_size_update_date = 0 WHERE id = ?")
    suspend fun clearChildCacheSize(childId: Long)

    @Query("UPDATE mh_child SET cache_file_size = 0 , cache_file_size_update_date = 0 WHERE cache_file_size != 0 AND root_id = ?")
    suspend fun clearRootCacheSize(rootId: Long)

    /** The 40 chapters cached longest ago, except [excludedChildId] (the one being read). */
    @Query("SELECT mh_root.warehouse_id , mh_child.* FROM mh_child LEFT JOIN mh_root ON mh_root.id = mh_child.root_id WHERE cache_file_size > 0 AND mh_child.id != ? ORDER BY cache_file_size_update_date ASC LIMIT 40")
    suspend fun getRecentChildren(excludedChildId: Long): List<ChildWithType>

    @Query("UPDATE mh_child SET cache_file_size = ? , cache_file_size_update_date = ? WHERE id = ?")
    suspend fun updateCacheSize(childId: Long, cacheFileSize: Long, updateDate: Long): Int
}
