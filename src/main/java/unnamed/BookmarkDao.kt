package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Bookmarks (mh_bookmarks). Implemented by BookmarkDao_Impl.
 */
@Dao
interface BookmarkDao {
    /** Fails with SQLiteConstraintException when a bookmark with the same image exists. */
    @Insert
    suspend fun insert(bookmark: Attachment): Long

    /** The comic's bookmarks, each with the name of its chapter. */
    @Query("SELECT mh_bookmarks.* , mh_child.name AS child_name FROM mh_bookmarks LEFT JOIN mh_child ON mh_bookmarks.child_id = mh_child.id WHERE mh_bookmarks.root_id = ?")
    suspend fun queryByRootId(rootId: Long): List<BookMarksResult>

    @Query("DELETE FROM mh_bookmarks WHERE id = ?")
    suspend fun deleteById(id: Long): Int

    @Query("SELECT COUNT(*) FROM mh_bookmarks WHERE root_id = ?")
    suspend fun countByRootId(rootId: Long): Int

    @Query("UPDATE mh_bookmarks SET note = ? WHERE id = ?")
    suspend fun updateNote(id: Long, note: String?): Int
}
