/*
 * Inserts an image bean through the history DAO and reports whether the count returned by
 * `InsertTask` is above zero, first syncing the provider's bean when needed.
 */
package unnamed

import androidx.room.util.performSuspending
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.CoroutineScope

class ExistsCheckCoroutine(
    val albumInfo: MHBaseImageBean,
    val provider: Dispatcher2,
    val timeoutMillis: Long
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return run()
    }

    suspend fun run(): Boolean {
        val dao = MHDatabase.getInstance().mhDao()
        val bean = this.albumInfo
        // The provider's bean is synced, not `albumInfo`, and only when `albumInfo` is not a
        // synced `SuspendActionLambda`.
        if (bean !is SuspendActionLambda || !bean.synced) {
            val provided = this.provider.invoke()
            syncImageRecord(this.timeoutMillis, provided as MHBaseImageBean)
        }
        val daoImpl = dao as HistoryDao
        // This runs writable and inside a transaction, and a returned count of 0 gives false.
        val result = performSuspending(daoImpl.db, false, true, InsertTask(daoImpl, bean, this.timeoutMillis, 1))
        return (result as Number).toInt() > 0
    }
}
