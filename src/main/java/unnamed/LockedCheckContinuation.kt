/*
 * Runs RealDate.checkStartupMode under RealDate.guard, so checks made through this class never
 * overlap. It hands the result to the optional callback and yields null when there is no callback.
 */
package unnamed

import com.zenrevo.mhview.MH
import com.zenrevo.mhview.widget.date.RealDate
import kotlinx.coroutines.sync.withLock

class LockedCheckContinuation(
    private val code: Int,
    private val time: Long,
    private val callback: ((Boolean) -> Unit)?
) {
    suspend operator fun invoke(): Unit? {
        return RealDate.guard.withLock {
            val context = MH.getInstance()
            val result = RealDate.checkStartupMode(context, code, time)

            callback?.invoke(result)
        }
    }
}
