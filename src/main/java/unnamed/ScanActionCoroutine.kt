/*
 * Maps an intent action to a scan. "scan_action" starts a ScanJob and "refresh_action" starts a
 * rescan, each only when no scan is already running.
 */
package unnamed

import android.content.Intent

import com.zenrevo.mhview.utils.MHScanUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanActionCoroutine(
    private val intent: Intent,
    private val task: WarehouseEntity,
    private val host: ScanCallback,
    private val requestId: Int
) {

    suspend operator fun invoke() {
        // A null action returns at once, and unknown actions do nothing.
        when (intent.action ?: return) {
            "scan_action" -> {
                if (!MHScanUtil.scanning) {
                    MHScanUtil.scan(ScanJob(task, host))
                }
            }

            "refresh_action" -> {
                if (!MHScanUtil.scanning) {
                    MHScanUtil.scan(ScanRefreshCoroutine(task, requestId, host)::rescan)
                }
            }
        }
    }

    suspend fun runOnIo() {
        withContext(Dispatchers.IO) {
            // Builds a fresh instance with the same arguments and runs it on the IO dispatcher.
            ScanActionCoroutine(intent, task, host, requestId)()
        }
    }
}
