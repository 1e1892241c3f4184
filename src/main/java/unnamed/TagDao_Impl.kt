/*
 * Runs TagDao's statements on [db]: writes go through performSuspending as writable transactions,
 * and reads go through it as read-only calls outside a transaction. getAllLive returns
 * invalidation-tracker LiveData instead. Inserts use the two adapters built once with the DAO, and
 * the comic-tag join uses RoomQueryTask. The rest is inline SQL run with RoomRows' list and
 * change.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import unnamed.RoomRows.change
import unnamed.RoomRows.list

/**
 * The implementation Room would generate for [TagDao]: MultiEntityInsertAdapter (kinds 7, 8),
 * RoomQueryTask (23).
 */
class TagDao_Impl(@JvmField val db: RoomDatabase) : TagDao {
    private val insertAdapter = MultiEntityInsertAdapter(7)
    private val linkInsertAdapter = MultiEntityInsertAdapter(8)

    override suspend fun insert(tag: MHTag): Long =
        performSuspending(db, false, true) { insertAdapter.insertAndReturnId(it, tag) }

    override suspend fun insertLink(link: TagLinkEntity): Long =
        performSuspending(db, false, true) { linkInsertAdapter.insertAndReturnId(it, link) }

    override suspend fun queryAll(): List<MHTag> =
        performSuspending(db, true, false) { it.list("SELECT * FROM mh_tag", read = RoomRows::readTag) }

    /**
     * Reruns the query when mh_tag is invalidated.
     */
    override fun getAllLive(): LiveData<List<MHTag>> =
        db.invalidationTracker.createLiveData(arrayOf("mh_tag"), false) { it.list("SELECT * FROM mh_tag", read = RoomRows::readTag) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun queryComicTags(comicId: Long): List<MHTag> =
        performSuspending(db, true, false) { RoomQueryTask(23, comicId, null).invoke(it) as List<MHTag> }

    /**
     * RoomRows.placeholders sizes the IN list to ids, and each id is bound in list order.
     */
    override suspend fun deleteByIds(ids: List<Long>): Int = performSuspending(db, false, true) {
        it.change("DELETE FROM mh_tag WHERE id IN (${RoomRows.placeholders(ids.size)})", *ids.toTypedArray())
    }

    /**
     * Arguments follow the SQL, name then id, not the parameter order.
     */
    override suspend fun updateName(id: Long, name: String): Int =
        performSuspending(db, false, true) { it.change("UPDATE mh_tag SET name = ? WHERE id = ?", name, id) }

    /**
     * tagId fills the first placeholder, then the comic ids: tagId 5 with comics [1, 2] binds 5,
     * 1, 2.
     */
    override suspend fun removeTagLinksFromComics(tagId: Long, comicIds: List<Long>): Int = performSuspending(db, false, true) {
        it.change("DELETE FROM mh_tag_link WHERE tag_id = ? AND comic_id IN (${RoomRows.placeholders(comicIds.size)})", tagId, *comicIds.toTypedArray())
    }

    override suspend fun updateLinkSort(sortId: Int, tagId: Long, comicId: Long): Int = performSuspending(db, false, true) {
        it.change("UPDATE mh_tag_link SET sort_id = ? WHERE tag_id = ? AND comic_id = ?", sortId, tagId, comicId)
    }
}
