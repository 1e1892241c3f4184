package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Reading positions (mh_history), one a comic. Implemented by HistoryDao_Impl.
 */
@Dao
interface HistoryDao {
    /** Replaces the comic's previous position. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistory(history: ChapterFilter)

    @Query("SELECT * FROM mh_history WHERE root_id = ?")
    suspend fun queryByRootId(rootId: Long): ChapterFilter?

    @Query("DELETE FROM mh_history WHERE root_id = ?")
    suspend fun deleteByRootId(rootId: Long): Int

    @Query("DELETE FROM mh_history")
    suspend fun deleteAll(): Int
}
