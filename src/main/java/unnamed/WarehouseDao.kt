/*
 * Declares the Room statements on mh_warehouse: inserts, whole-row updates, reads as lists, as
 * LiveData or by id, a delete and single-column updates.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * Warehouses (mh_warehouse). Implemented by WarehouseDao_Impl.
 */
@Dao
interface WarehouseDao {
    /** Fails with SQLiteConstraintException when another warehouse has the same path. */
    @Insert
    suspend fun insert(warehouse: WarehouseEntity): Long

    /**
     * Matches the row by primary key id and returns the rows changed, 0 when none has that id.
     */
    @Update
    suspend fun update(warehouse: WarehouseEntity): Int

    @Query("SELECT * FROM mh_warehouse")
    suspend fun queryAll(): List<WarehouseEntity>

    /**
     * Emits again whenever mh_warehouse changes.
     */
    @Query("SELECT * FROM mh_warehouse")
    fun getAllLiveData(): LiveData<List<WarehouseEntity>>

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM mh_warehouse WHERE id = ?")
    suspend fun queryById(id: Long): WarehouseEntity?

    /** Deletes the warehouse and, by cascade, its comics. */
    @Query("DELETE FROM mh_warehouse WHERE id = ?")
    suspend fun deleteById(id: Long): Int

    @Query("UPDATE mh_warehouse SET is_open = ? WHERE id = ?")
    suspend fun updateOpenState(id: Long, isOpen: Boolean): Int

    @Query("UPDATE mh_warehouse SET scan_date = ? WHERE id = ?")
    suspend fun updateScanDate(id: Long, scanDate: Long): Int

    @Query("SELECT * FROM mh_warehouse WHERE type == 0")
    suspend fun queryLocal(): List<WarehouseEntity>

    /**
     * Rows with type 1 to 9 come back from neither this nor queryLocal.
     */
    @Query("SELECT * FROM mh_warehouse WHERE type >= 10")
    suspend fun queryRemote(): List<WarehouseEntity>
}
