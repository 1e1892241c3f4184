package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Favourite comics (mh_favorite). Implemented by FavoriteDao_Impl.
 */
@Dao
interface FavoriteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favorite: FavoriteBean)

    /** Deletes by root_id; the date of [favorite] does not matter. */
    @Delete
    suspend fun delete(favorite: FavoriteBean): Int

    @Query("SELECT * FROM mh_favorite WHERE root_id = ?")
    suspend fun queryByRootId(rootId: Long): FavoriteBean?
}
