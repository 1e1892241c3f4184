/*
 * Runs WarehouseDao's statements on [db]: writes go through performSuspending as writable
 * transactions, and reads go through it as read-only calls outside one. getAllLiveData returns
 * LiveData that the invalidation tracker reruns. update is inline SQL with its values passed
 * through the converters. The by-id read, the delete and the open-flag write are delegated, and
 * their results are cast to the interface's types.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import unnamed.RoomRows.change
import unnamed.RoomRows.list

/**
 * The implementation Room would generate for [WarehouseDao], joined from the project's generated
 * pieces: inserts through MultiEntityInsertAdapter (kind 9), reads and deletes through
 * RoomQueryTask (24, 25), the open flag through SetFlagStatement (mode 4).
 */
class WarehouseDao_Impl(@JvmField val db: RoomDatabase) : WarehouseDao {
    /**
     * One adapter, created with the DAO and reused by every insert.
     */
    private val insertAdapter = MultiEntityInsertAdapter(9)

    override suspend fun insert(warehouse: WarehouseEntity): Long =
        performSuspending(db, false, true) { insertAdapter.insertAndReturnId(it, warehouse) }

    override suspend fun update(warehouse: WarehouseEntity): Int = performSuspending(db, false, true) {
        // Values are bound in column order, and warehouse.id is passed twice: once for the SET
        // list and once for WHERE. OR ABORT makes a clash with the unique path index throw and
        // undo the statement.
        it.change(
            "UPDATE OR ABORT `mh_warehouse` SET `type` = ?,`path` = ?,`name` = ?,`coverName` = ?,`to_tab_id` = ?,`user_name` = ?,`password` = ?,`is_open` = ?,`scan_date` = ?,`create_version` = ?,`thread_count` = ?,`is_stream_read` = ?,`id` = ? WHERE `id` = ?",
            WarehouseConverters.fromWarehouseType(warehouse.type), Converters.fromUri(warehouse.path), warehouse.name,
            warehouse.coverName, warehouse.toTabId, warehouse.userName, warehouse.password, warehouse.isOpen,
            warehouse.scanDate, warehouse.createVersion, warehouse.threadCount, warehouse.isStreamRead, warehouse.id, warehouse.id,
        )
    }

    override suspend fun queryAll(): List<WarehouseEntity> =
        performSuspending(db, true, false) { it.list("SELECT * FROM mh_warehouse", read = RoomRows::readWarehouse) }

    override fun getAllLiveData(): LiveData<List<WarehouseEntity>> =
        db.invalidationTracker.createLiveData(arrayOf("mh_warehouse"), false) {
            it.list("SELECT * FROM mh_warehouse", read = RoomRows::readWarehouse)
        }

    /**
     * The task's result is cast; anything other than a WarehouseEntity or null throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun queryById(id: Long): WarehouseEntity? =
        performSuspending(db, true, false) { RoomQueryTask(24, id, null).invoke(it) as WarehouseEntity? }

    /**
     * Returns the count the task produces; a non-Int result throws ClassCastException.
     */
    override suspend fun deleteById(id: Long): Int =
        performSuspending(db, false, true) { RoomQueryTask(25, id, null).invoke(it) as Int }

    override suspend fun updateOpenState(id: Long, isOpen: Boolean): Int =
        performSuspending(db, false, true) { SetFlagStatement(id, 4, isOpen).invoke(it) as Int }

    override suspend fun updateScanDate(id: Long, scanDate: Long): Int =
        performSuspending(db, false, true) { it.change("UPDATE mh_warehouse SET scan_date = ? WHERE id = ?", scanDate, id) }

    override suspend fun queryLocal(): List<WarehouseEntity> =
        performSuspending(db, true, false) { it.list("SELECT * FROM mh_warehouse WHERE type == 0", read = RoomRows::readWarehouse) }

    /**
     * Uses the same row reader as queryAll; only the WHERE clause differs.
     */
    override suspend fun queryRemote(): List<WarehouseEntity> =
        performSuspending(db, true, false) { it.list("SELECT * FROM mh_warehouse WHERE type >= 10", read = RoomRows::readWarehouse) }
}
