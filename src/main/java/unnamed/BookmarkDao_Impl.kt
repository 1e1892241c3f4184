/*
 * Carries out BookmarkDao's calls on db through Room's performSuspending: queries run read-only,
 * while insert, delete and note updates run in a transaction. Listing and deleting delegate to
 * RoomQueryTask kinds, inserting goes through one shared adapter, and counting and note updates
 * run their SQL through RoomRows.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import unnamed.RoomRows.change
import unnamed.RoomRows.first

/**
 * The implementation Room would generate for [BookmarkDao]: MultiEntityInsertAdapter (kind 0),
 * RoomQueryTask (2, 3).
 */
class BookmarkDao_Impl(@JvmField val db: RoomDatabase) : BookmarkDao {
    private val insertAdapter = MultiEntityInsertAdapter(0)

    override suspend fun insert(bookmark: Attachment): Long =
        performSuspending(db, false, true) { insertAdapter.insertAndReturnId(it, bookmark) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun queryByRootId(rootId: Long): List<BookMarksResult> =
        performSuspending(db, true, false) { RoomQueryTask(2, rootId, null).invoke(it) as List<BookMarksResult> }

    override suspend fun deleteById(id: Long): Int =
        performSuspending(db, false, true) { RoomQueryTask(3, id, null).invoke(it) as Int }

    override suspend fun countByRootId(rootId: Long): Int = performSuspending(db, true, false) {
        it.first("SELECT COUNT(*) FROM mh_bookmarks WHERE root_id = ?", rootId) { s -> s.getLong(0).toInt() } ?: 0
    }

    override suspend fun updateNote(id: Long, note: String?): Int =
        performSuspending(db, false, true) { it.change("UPDATE mh_bookmarks SET note = ? WHERE id = ?", note, id) }
}
