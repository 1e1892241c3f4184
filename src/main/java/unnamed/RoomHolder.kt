/*
 * Implements MhDao over the mh_root table by running every call through Room's performSuspending
 * on db. Reads pass (true, false), so they run read-only without a transaction. Writes pass
 * (false, true), so they run inside a write transaction. Some methods hand the connection to
 * numbered task objects, while others bind SQL inline through RoomRows.list and RoomRows.change.
 * Raw queries built by callers all go through runBuilt, where a kind number picks the row shape.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.room.util.performSuspending
import unnamed.RoomRows.change
import unnamed.RoomRows.list

/**
 * The implementation Room would generate for [MhDao]: MultiEntityInsertAdapter (kind 3),
 * RoomQueryTask (14 to 18), SetFlagStatement (mode 0), the scan-end statements of
 * DatabaseQueryDispatcher (18 to 21) and the tab move of ComicQueryBuilder.
 */
class RoomHolder(@JvmField val db: RoomDatabase) : MhDao {
    /**
     * The one adapter is shared by insert and insertAll, and both write through it inside a write
     * transaction.
     */
    private val insertAdapter = MultiEntityInsertAdapter(3)

    override suspend fun insert(root: ComicCover): Long =
        performSuspending(db, false, true) { insertAdapter.insertAndReturnId(it, root) }

    /**
     * The adapter's id list is cast unchecked to List<Long>.
     */
    override suspend fun insertAll(roots: List<ComicCover>): List<Long> =
        performSuspending(db, false, true) { @Suppress("UNCHECKED_CAST") (insertAdapter.insertAndReturnIdsList(it, roots) as List<Long>) }

    override suspend fun queryRootRecord(id: Long): ComicCover? =
        performSuspending(db, true, false) { RoomQueryTask(14, id, null).invoke(it) as ComicCover? }

    override suspend fun deleteById(id: Long) {
        performSuspending(db, false, true) { RoomQueryTask(15, id, null).invoke(it) }
    }

    override suspend fun queryRootIdsByWarehouseId(warehouseId: Long): List<Long> = performSuspending(db, true, false) {
        it.list("SELECT id FROM mh_root WHERE warehouse_id = ?", warehouseId) { s -> s.getLong(0) }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun queryCustomCoverRootIds(warehouseId: Long): List<Long> =
        performSuspending(db, true, false) { RoomQueryTask(16, warehouseId, null).invoke(it) as List<Long> }

    @Suppress("UNCHECKED_CAST")
    override suspend fun queryRootSummaries(warehouseId: Long): List<RootSummary> =
        performSuspending(db, true, false) { RoomQueryTask(17, warehouseId, null).invoke(it) as List<RootSummary> }

    override suspend fun finishScanUpdates(date: Long): Int =
        performSuspending(db, false, true) { RoomQueryTask(18, date, null).invoke(it) as Int }

    override suspend fun finishScanNew(): Int = performSuspending(db, false, true) {
        // Every row still in SCAN_NEW moves to NEW. Both states are bound in the stored form
        // WarehouseConverters gives them, and the result is the count of changed rows.
        it.change("UPDATE mh_root SET state = ? WHERE state = ?", WarehouseConverters.fromRootState(RootState.NEW), WarehouseConverters.fromRootState(RootState.SCAN_NEW))
    }

    override suspend fun deleteScanDeleted(): Int = performSuspending(db, false, true) {
        // Removes the rows a scan left in SCAN_DELETE and returns how many were deleted.
        it.change("DELETE FROM mh_root WHERE state = ?", WarehouseConverters.fromRootState(RootState.SCAN_DELETE))
    }

    override suspend fun countScanning(): Int = performSuspending(db, true, false) {
        // Counts rows whose stored state is 100 or above. The 0 fallback covers an empty result
        // from list.
        it.list("SELECT COUNT(*) FROM mh_root WHERE state >= 100") { s -> s.getLong(0).toInt() }.firstOrNull() ?: 0
    }

    override suspend fun updateState(id: Long, state: RootState): Int = performSuspending(db, false, true) {
        it.change("UPDATE mh_root SET state = ? WHERE id = ?", WarehouseConverters.fromRootState(state), id)
    }

    override suspend fun clearHConfigIds(configId: Long) {
        // Every comic pointing at configId loses its h_config_id. The changed-row count is dropped
        // because the method returns Unit.
        performSuspending(db, false, true) { it.change("UPDATE mh_root SET h_config_id = NULL WHERE h_config_id = ?", configId) }
    }

    override suspend fun updateOffprint(id: Long, isOffprint: Boolean): Int =
        performSuspending(db, false, true) { SetFlagStatement(id, 0, isOffprint).invoke(it) as Int }

    override suspend fun clearTabAssociationByTabIds(tabIds: List<Long>): Int = performSuspending(db, false, true) {
        // One placeholder per tab id, bound in order from the spread array. Both columns are
        // cleared in one statement, so no row keeps an added date without a tab.
        it.change("UPDATE mh_root SET tab_id = NULL , added_tab_date = NULL WHERE tab_id IN (${RoomRows.placeholders(tabIds.size)})", *tabIds.toTypedArray())
    }

    override suspend fun updateTab(ids: List<Long>, tabId: Long?, date: Long): Int {
        // One timestamp is shared by every row in the batch.
        return performSuspending(db, false, true) {
            // tabId is bound twice, once for SET and once for the CASE test, followed by date and
            // then the ids. For example, tabId 5 with date D stores tab 5 and date D, while a null
            // tabId stores NULL in both columns.
            it.change(
                "UPDATE mh_root SET tab_id = ? ,added_tab_date = CASE WHEN ? IS NOT NULL THEN ? ELSE NULL END WHERE id IN (${RoomRows.placeholders(ids.size)})",
                tabId, tabId, date, *ids.toTypedArray(),
            )
        }
    }

    override suspend fun setConfigId(configId: Long?, rootId: Long): Int =
        performSuspending(db, false, true) { it.change("UPDATE mh_root SET config_id = ? WHERE id = ?", configId, rootId) }

    override suspend fun setHConfigId(configId: Long?, rootId: Long): Int =
        performSuspending(db, false, true) { it.change("UPDATE mh_root SET h_config_id = ? WHERE id = ?", configId, rootId) }

    override suspend fun updateName(name: String, sortName: String, rootId: Long): Int = performSuspending(db, false, true) {
        // Name and sort name are written in one statement, so the two columns change together.
        it.change("UPDATE mh_root SET name = ? , sort_name = ? WHERE id = ?", name, sortName, rootId)
    }

    override suspend fun updateSummary(summary: String?, rootId: Long): Int =
        performSuspending(db, false, true) { it.change("UPDATE mh_root SET summary = ? WHERE id = ?", summary, rootId) }

    override suspend fun updateCover(cover: MHBaseImageBean?, rootId: Long): Int =
        performSuspending(db, false, true) { it.change("UPDATE mh_root SET cover = ? WHERE id = ?", Converters.fromImageBean(cover), rootId) }

    /** Runs a raw query through RoomItemQuery ([kind] picks the row shape). */
    private suspend fun runBuilt(query: SupportSQLiteQuery, kind: Int): Any? {
        // The caller's query is copied into a RoomSQLiteQuery so its SQL and bindings can be
        // passed on as a raw query. It then runs read-only like the other reads.
        val raw = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        return performSuspending(db, true, false) { RoomItemQuery(raw.sql, raw, this, kind).invoke(it) }
    }

    /**
     * The three raw-query methods differ only in the kind they pass and how they cast the result:
     * 2 for comic bundles, 1 for a count, 0 for id rows.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun query(query: SupportSQLiteQuery): List<ComicBundle> = runBuilt(query, 2) as List<ComicBundle>

    override suspend fun countRows(query: SupportSQLiteQuery): Int = runBuilt(query, 1) as Int

    @Suppress("UNCHECKED_CAST")
    override suspend fun queryIdRows(query: SupportSQLiteQuery): List<ComicIdItem> = runBuilt(query, 0) as List<ComicIdItem>
}
