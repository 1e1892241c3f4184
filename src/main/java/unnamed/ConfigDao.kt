package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.zenrevo.mhview.databean.room.config.MHConfigBean

/**
 * Reading configurations (mh_view_config). One row is the default (is_default = 1), another may be
 * the default for horizontal reading (is_default_h = 1). Implemented by ConfigDao_Impl.
 */
@Dao
interface ConfigDao {
    /** Fails with SQLiteConstraintException when a config with the same name exists. */
    @Insert
    suspend fun insert(config: MHConfigBean): Long

    @Update
    suspend fun update(config: MHConfigBean): Int

    @Query("SELECT * FROM mh_view_config WHERE id = ?")
    suspend fun getConfig(id: Long): MHConfigBean?

    @Query("SELECT * FROM mh_view_config WHERE is_default = 1")
    suspend fun queryDefault(): MHConfigBean?

    @Query("SELECT * FROM mh_view_config WHERE is_default_h = 1")
    suspend fun queryDefaultH(): MHConfigBean?

    @Query("SELECT * FROM mh_view_config")
    suspend fun queryAll(): List<MHConfigBean>

    @Query("SELECT * FROM mh_view_config")
    fun getAll(): LiveData<List<MHConfigBean>>

    /** Makes a non-default config the horizontal default; clear the old one first ([clearDefaultH]). */
    @Query("UPDATE mh_view_config SET is_default_h = 1 WHERE id = ? AND is_default = 0")
    suspend fun setDefaultH(id: Long): Int

    @Query("UPDATE mh_view_config SET is_default_h = 0 WHERE is_default_h = 1")
    suspend fun clearDefaultH(): Int

    @Query("UPDATE mh_view_config SET name = ? WHERE id = ?")
    suspend fun updateName(id: Long, name: String): Int

    /** Comics using a deleted config fall back to the default (config_id is set to NULL). */
    @Query("DELETE FROM mh_view_config WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>): Int
}
