/*
 * Runs each FavoriteDao call through Room's performSuspending, handing the connection to a preset
 * adapter or query task. Insert and delete pass false, then true (not read-only, in a
 * transaction). The root_id lookup passes true, then false.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/**
 * The implementation Room would generate for [FavoriteDao]: MultiEntityInsertAdapter (kind 4),
 * ConfigRoomAdapter (type 2, delete by root_id), RoomQueryTask (19).
 */
class FavoriteDao_Impl(@JvmField val db: RoomDatabase) : FavoriteDao {
    private val insertAdapter = MultiEntityInsertAdapter(4)
    private val deleteAdapter = ConfigRoomAdapter(2)

    override suspend fun insert(favorite: FavoriteBean) =
        performSuspending(db, false, true) { insertAdapter.insert(it, favorite) }

    override suspend fun delete(favorite: FavoriteBean): Int =
        performSuspending(db, false, true) { deleteAdapter.handle(it, favorite) }

    override suspend fun queryByRootId(rootId: Long): FavoriteBean? =
        performSuspending(db, true, false) { RoomQueryTask(19, rootId, null).invoke(it) as FavoriteBean? }
}
