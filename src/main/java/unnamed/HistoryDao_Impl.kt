/*
 * Runs each HistoryDao call through Room's performSuspending. queryByRootId runs read-only outside
 * a transaction. insertHistory and both deletes run as writes inside one. Each block receives the
 * connection and passes it to the adapter, a RoomQueryTask or change.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import unnamed.RoomRows.change

/**
 * The implementation Room would generate for [HistoryDao]: inserts through
 * MultiEntityInsertAdapter (kind 5), reads and deletes through RoomQueryTask (20, 21).
 */
class HistoryDao_Impl(@JvmField val db: RoomDatabase) : HistoryDao {
    /**
     * Created once per DAO and reused by every insertHistory call.
     */
    private val insertAdapter = MultiEntityInsertAdapter(5)

    override suspend fun insertHistory(history: ChapterFilter) =
        performSuspending(db, false, true) { insertAdapter.insert(it, history) }

    override suspend fun queryByRootId(rootId: Long): ChapterFilter? =
        performSuspending(db, true, false) { RoomQueryTask(20, rootId, null).invoke(it) as ChapterFilter? }

    override suspend fun deleteByRootId(rootId: Long): Int =
        performSuspending(db, false, true) { RoomQueryTask(21, rootId, null).invoke(it) as Int }

    override suspend fun deleteAll(): Int = performSuspending(db, false, true) { it.change("DELETE FROM mh_history") }
}
