/*
 * Implements ConfigDao by running each call through Room's performSuspending on db. Reads pass
 * (true, false), meaning read-only and no transaction; writes pass (false, true), meaning writable
 * inside a transaction. Inserts and updates go through their adapter fields. getConfig and
 * setDefaultH hand off to RoomQueryTask, while the other queries run their SQL text through the
 * RoomRows helpers, reading rows with readConfig. getAll instead returns LiveData that Room's
 * invalidation tracker recomputes.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import unnamed.RoomRows.change
import unnamed.RoomRows.first
import unnamed.RoomRows.list

/**
 * The implementation Room would generate for [ConfigDao]: MultiEntityInsertAdapter (kind 2),
 * ConfigRoomAdapter (update), RoomQueryTask (12, 13).
 */
class ConfigDao_Impl(@JvmField val db: RoomDatabase) : ConfigDao {
    private val insertAdapter = MultiEntityInsertAdapter(2)
    private val updateAdapter = ConfigRoomAdapter(this)

    override suspend fun insert(config: MHConfigBean): Long =
        performSuspending(db, false, true) { insertAdapter.insertAndReturnId(it, config) }

    override suspend fun update(config: MHConfigBean): Int =
        performSuspending(db, false, true) { updateAdapter.handle(it, config) }

    override suspend fun getConfig(id: Long): MHConfigBean? =
        performSuspending(db, true, false) { RoomQueryTask(13, id, null).invoke(it) as MHConfigBean? }

    override suspend fun queryDefault(): MHConfigBean? = performSuspending(db, true, false) {
        it.first("SELECT * FROM mh_view_config WHERE is_default = 1", read = RoomRows::readConfig)
    }

    override suspend fun queryDefaultH(): MHConfigBean? = performSuspending(db, true, false) {
        it.first("SELECT * FROM mh_view_config WHERE is_default_h = 1", read = RoomRows::readConfig)
    }

    override suspend fun queryAll(): List<MHConfigBean> =
        performSuspending(db, true, false) { it.list("SELECT * FROM mh_view_config", read = RoomRows::readConfig) }

    override fun getAll(): LiveData<List<MHConfigBean>> =
        db.invalidationTracker.createLiveData(arrayOf("mh_view_config"), false) {
            it.list("SELECT * FROM mh_view_config", read = RoomRows::readConfig)
        }

    override suspend fun setDefaultH(id: Long): Int =
        performSuspending(db, false, true) { RoomQueryTask(12, id, null).invoke(it) as Int }

    override suspend fun clearDefaultH(): Int =
        performSuspending(db, false, true) { it.change("UPDATE mh_view_config SET is_default_h = 0 WHERE is_default_h = 1") }

    override suspend fun updateName(id: Long, name: String): Int =
        performSuspending(db, false, true) { it.change("UPDATE mh_view_config SET name = ? WHERE id = ?", name, id) }

    override suspend fun deleteByIds(ids: List<Long>): Int = performSuspending(db, false, true) {
        // The IN clause is sized from ids.size and each id is spread as its own bind argument, so
        // three ids bind three values.
        it.change("DELETE FROM mh_view_config WHERE id IN (${RoomRows.placeholders(ids.size)})", *ids.toTypedArray())
    }
}
