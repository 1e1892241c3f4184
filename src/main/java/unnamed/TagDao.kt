package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Tags (mh_tag) and their links to comics (mh_tag_link). Implemented by TagDao_Impl.
 */
@Dao
interface TagDao {
    /** Fails with SQLiteConstraintException when a tag with the same name exists. */
    @Insert
    suspend fun insert(tag: MHTag): Long

    /** Fails with SQLiteConstraintException when the comic already has the tag. */
    @Insert
    suspend fun insertLink(link: TagLinkEntity): Long

    @Query("SELECT * FROM mh_tag")
    suspend fun queryAll(): List<MHTag>

    @Query("SELECT * FROM mh_tag")
    fun getAllLive(): LiveData<List<MHTag>>

    /** The comic's tags in their sort order. */
    @Query("SELECT mh_tag.name , mh_tag.id FROM mh_tag_link LEFT JOIN mh_tag ON mh_tag_link.tag_id = mh_tag.id WHERE mh_tag_link.comic_id = ? ORDER BY mh_tag_link.sort_id ASC")
    suspend fun queryComicTags(comicId: Long): List<MHTag>

    @Query("DELETE FROM mh_tag WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>): Int

    @Query("UPDATE mh_tag SET name = ? WHERE id = ?")
    suspend fun updateName(id: Long, name: String): Int

    @Query("DELETE FROM mh_tag_link WHERE tag_id = ? AND comic_id IN (:comicIds)")
    suspend fun removeTagLinksFromComics(tagId: Long, comicIds: List<Long>): Int

    @Query("UPDATE mh_tag_link SET sort_id = ? WHERE tag_id = ? AND comic_id = ?")
    suspend fun updateLinkSort(sortId: Int, tagId: Long, comicId: Long): Int
}
