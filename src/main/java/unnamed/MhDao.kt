package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Comics (mh_root): the rows a scan writes and the per-comic settings. The comic lists of the
 * screens are raw queries built by ComicQueryBuilder (whose static helpers take this DAO).
 * Implemented by RoomHolder.
 */
@Dao
interface MhDao : ComicQueryBuilder {
    /** Replaces a row with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(root: ComicCover): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(roots: List<ComicCover>): List<Long>

    @Query("SELECT * FROM mh_root WHERE id = ?")
    suspend fun queryRootRecord(id: Long): ComicCover?

    /** Deletes the comic and, by cascade, its chapters, history, favourite, tags and bookmarks. */
    @Query("DELETE FROM mh_root WHERE id = ?")
    suspend fun deleteById(id: Long)

    @Query("SELECT id FROM mh_root WHERE warehouse_id = ?")
    suspend fun queryRootIdsByWarehouseId(warehouseId: Long): List<Long>

    /** Comics of the warehouse whose cover the user picked. */
    @Query("SELECT id FROM mh_root WHERE warehouse_id = ? AND cover LIKE '%//isCustom'")
    suspend fun queryCustomCoverRootIds(warehouseId: Long): List<Long>

    @Query("SELECT name , id , uri , cover FROM mh_root WHERE warehouse_id = ?")
    suspend fun queryRootSummaries(warehouseId: Long): List<RootSummary>

    /** End of a scan: every SCAN_UPDATE (101) comic becomes UPDATE (1) with update_date = [date]. */
    @Query("UPDATE mh_root SET update_date = :date , state = 1 WHERE state = 101")
    suspend fun finishScanUpdates(date: Long): Int

    /** End of a scan: every SCAN_NEW (100) comic becomes NEW (0). */
    @Query("UPDATE mh_root SET state = 0 WHERE state = 100")
    suspend fun finishScanNew(): Int

    /** End of a scan: comics whose files were not found again (SCAN_DELETE, 102) are deleted. */
    @Query("DELETE FROM mh_root WHERE state = 102")
    suspend fun deleteScanDeleted(): Int

    @Query("SELECT COUNT(*) FROM mh_root WHERE state >= 100")
    suspend fun countScanning(): Int

    @Query("UPDATE mh_root SET state = :state WHERE id = :id")
    suspend fun updateState(id: Long, state: RootState): Int

    @Query("UPDATE mh_root SET h_config_id = NULL WHERE h_config_id = :configId")
    suspend fun clearHConfigIds(configId: Long)

    @Query("UPDATE mh_root SET is_offprint = :isOffprint WHERE id = :id")
    suspend fun updateOffprint(id: Long, isOffprint: Boolean): Int

    @Query("UPDATE mh_root SET tab_id = NULL , added_tab_date = NULL WHERE tab_id IN (:tabIds)")
    suspend fun clearTabAssociationByTabIds(tabIds: List<Long>): Int

    /** Moves the comics to the tab (or out of any tab with null), dating the move [date] (now). */
    @Query("UPDATE mh_root SET tab_id = :tabId ,added_tab_date = CASE WHEN :tabId IS NOT NULL THEN :date ELSE NULL END WHERE id IN (:ids)")
    suspend fun updateTab(ids: List<Long>, tabId: Long?, date: Long = System.currentTimeMillis()): Int

    @Query("UPDATE mh_root SET config_id = ? WHERE id = ?")
    suspend fun setConfigId(configId: Long?, rootId: Long): Int

    @Query("UPDATE mh_root SET h_config_id = ? WHERE id = ?")
    suspend fun setHConfigId(configId: Long?, rootId: Long): Int

    @Query("UPDATE mh_root SET name = ? , sort_name = ? WHERE id = ?")
    suspend fun updateName(name: String, sortName: String, rootId: Long): Int

    @Query("UPDATE mh_root SET summary = ? WHERE id = ?")
    suspend fun updateSummary(summary: String?, rootId: Long): Int

    @Query("UPDATE mh_root SET cover = ? WHERE id = ?")
    suspend fun updateCover(cover: MHBaseImageBean?, rootId: Long): Int

    /**
     * One page of a comic list (raw query built by ComicQueryBuilder.buildQuery): comics of open
     * warehouses outside hidden tabs unless [onlyVisible] is false, filtered by favourites, tabs,
     * tags, warehouses, the search, no tab ([withoutTab]), a tag they lack ([excludedTagId]),
     * bookmarks (one row per bookmark) or history, in [sortType] order.
     */
    suspend fun queryList(
        page: Int,
        pageSize: Int,
        sortType: ComicListSortType,
        onlyVisible: Boolean = true,
        favoritesOnly: Boolean = false,
        tabIds: List<Long>? = null,
        tagIds: List<Long>? = null,
        warehouseIds: List<Long>? = null,
        searchData: SearchData? = null,
        withoutTab: Boolean? = null,
        excludedTagId: Long? = null,
        bookmarksOnly: Boolean = false,
        historyOnly: Boolean = false,
    ): List<ComicBundle> = query(
        built(
            ComicQueryBuilder.buildQuery(
                QueryType.LIST, page, pageSize, onlyVisible, favoritesOnly, tabIds, tagIds, sortType, warehouseIds,
                searchData, withoutTab, excludedTagId, bookmarksOnly, historyOnly,
            ),
        ),
    )

    /** The number of rows [queryList] gives for the same filters (4 for a random search). */
    suspend fun queryCount(
        onlyVisible: Boolean = true,
        favoritesOnly: Boolean = false,
        tabIds: List<Long>? = null,
        tagIds: List<Long>? = null,
        warehouseIds: List<Long>? = null,
        searchData: SearchData? = null,
        withoutTab: Boolean? = null,
        excludedTagId: Long? = null,
        bookmarksOnly: Boolean = false,
        historyOnly: Boolean = false,
    ): Int {
        // A random search shows four comics, without counting.
        if (searchData != null && searchData.isRandom) return 4
        return countRows(
            built(
                ComicQueryBuilder.buildQuery(
                    QueryType.COUNT, 0, 0, onlyVisible, favoritesOnly, tabIds, tagIds, ComicListSortType.UPDATE_DOWN, warehouseIds,
                    searchData, withoutTab, excludedTagId, bookmarksOnly, historyOnly,
                ),
            ),
        )
    }

    /** Id and name of every comic [queryList] would give, unpaged. */
    suspend fun queryIds(
        sortType: ComicListSortType,
        onlyVisible: Boolean = true,
        favoritesOnly: Boolean = false,
        tabIds: List<Long>? = null,
        tagIds: List<Long>? = null,
        warehouseIds: List<Long>? = null,
        searchData: SearchData? = null,
        withoutTab: Boolean? = null,
        excludedTagId: Long? = null,
        bookmarksOnly: Boolean = false,
    ): List<ComicIdItem> = queryIdRows(
        built(
            ComicQueryBuilder.buildQuery(
                QueryType.LIST_ID, 0, 0, onlyVisible, favoritesOnly, tabIds, tagIds, sortType, warehouseIds,
                searchData, withoutTab, excludedTagId, bookmarksOnly, false,
            ),
        ),
    )

    /** The raw queries that [queryCount] and [queryIds] build and run ([queryList] runs [query]). */
    @RawQuery(observedEntities = [ComicCover::class, ChapterFilter::class, WarehouseItem::class, WarehouseEntity::class, FavoriteBean::class, Attachment::class, TagLinkEntity::class])
    suspend fun countRows(query: SupportSQLiteQuery): Int

    @RawQuery(observedEntities = [ComicCover::class])
    suspend fun queryIdRows(query: SupportSQLiteQuery): List<ComicIdItem>

    /** The SQL text and arguments of ComicQueryBuilder.buildQuery as one query. */
    private fun built(query: Pair<*, *>) = SimpleSQLiteQuery((query.first as StringBuilder).toString(), query.second as Array<Any?>)

    /** Comics with their history from a raw query of mh_root joined with mh_history (the speed dial's random read, and [queryList]). */
    @RawQuery(observedEntities = [ComicCover::class, ChapterFilter::class, WarehouseItem::class, WarehouseEntity::class, FavoriteBean::class])
    suspend fun query(query: SupportSQLiteQuery): List<ComicBundle>
}
