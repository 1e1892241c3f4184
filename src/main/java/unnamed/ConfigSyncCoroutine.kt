/*
 * Loads one piece of reader data picked by `step`, reading the view model's settings on each call.
 * Steps 0 and the fallback go through `MhDataRepository`, while steps 1 to 4 run a query task
 * against a Room DAO's database. The result comes back untyped as `Any?`, so callers must know
 * which step they asked for.
 */
package unnamed

import androidx.room.util.performSuspending
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.CoroutineScope

class ConfigSyncCoroutine(
    val receiver: ReaderViewModel,
    val step: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return run()
    }

    suspend fun run(): Any? {
        val viewModel = this.receiver
        // Any step outside 0..4, including a negative one, takes the else branch and queries the
        // warehouse by `warehouseId`.
        when (this.step) {
            0 -> {
                val settings = viewModel.getSettings()
                return MhDataRepository.queryChildrenSorted(settings.itemId)
            }

            1 -> {
                val configId = viewModel.getSettings().configId
                // A missing `configId` skips the database and takes the repository's default
                // config, so step 1 with `configId = null` opens no DAO.
                if (configId == null) {
                    return MhDataRepository.getDefaultConfig()
                } else {
                    val configDao = MHDatabase.getInstance().mhConfigDao() as ConfigDaoImpl
                    // Room's `performSuspending` flags used here mean read-only and no
                    // transaction; steps 2 to 4 pass the same flags.
                    return performSuspending(
                        configDao.db,
                        true,
                        false,
                        RoomQueryTask(13, configId, configDao)
                    )
                }
            }

            2 -> {
                val secondaryConfigId = viewModel.getSettings().secondaryConfigId
                // This mirrors step 1, but a null secondary id still queries the same config DAO,
                // through `DatabaseQueryDispatcher` instead of the repository default.
                if (secondaryConfigId == null) {
                    val configDao = MHDatabase.getInstance().mhConfigDao() as ConfigDaoImpl
                    return performSuspending(
                        configDao.db,
                        true,
                        false,
                        DatabaseQueryDispatcher(13, configDao)
                    )
                } else {
                    val configDao = MHDatabase.getInstance().mhConfigDao() as ConfigDaoImpl
                    return performSuspending(
                        configDao.db,
                        true,
                        false,
                        RoomQueryTask(13, secondaryConfigId, configDao)
                    )
                }
            }

            3 -> {
                val itemId = viewModel.getSettings().itemId
                // Unlike steps 1 and 2, the task here gets no DAO, and the cast DAO only supplies
                // the database that `performSuspending` runs on.
                val historyDao = MHDatabase.getInstance().mhHistoryDao() as HistoryDaoImpl
                return performSuspending(
                    historyDao.db,
                    true,
                    false,
                    RoomQueryTask(itemId, 20)
                )
            }

            4 -> {
                val itemId = viewModel.getSettings().itemId
                val tagDao = MHDatabase.getInstance().mhTagDao() as TagDao_Impl
                return performSuspending(
                    tagDao.db,
                    true,
                    false,
                    RoomQueryTask(itemId, 23)
                )
            }

            else -> {
                val warehouseId = viewModel.getSettings().warehouseId
                return MhDataRepository.queryWarehouse(warehouseId)
            }
        }
    }
}
