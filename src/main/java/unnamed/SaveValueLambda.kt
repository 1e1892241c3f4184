/*
 * Syncs the date in the configured mode on IO, and stores the time as the selected item only when
 * the sync reports success.
 */
package unnamed

import com.zenrevo.mhview.widget.date.RealDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveValueLambda(private val time: Long, private val enabled: Ref.BooleanRef) : suspend () -> Unit {

    override suspend fun invoke() {
        val mode = AppConfig.INSTANCE.syncDateMode
        // Records the sync result in the shared flag, which is checked after withContext returns.
        val onSynced: (Boolean) -> Unit = { success -> enabled.element = success }
        withContext(Dispatchers.IO) {
            LockedCheckContinuation(mode, time, onSynced).invoke()
        }
        // 同步成功后才保存
        if (enabled.element) AppSettings.selectItem = time
    }

}
