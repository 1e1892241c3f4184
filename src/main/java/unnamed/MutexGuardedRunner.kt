/*
 * Runs the viewer's decode of one image source while holding a permit of the shared semaphore, and
 * the blocking call stays cancellable by interruption.
 */
package unnamed

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class MutexGuardedRunner(
    val instance: MHViewer,
    val imageSourceInfo: ImageSourceInfo,
    val mutex: Semaphore,
    val globalBagId: BagConfig
) : LockedTask {

    // 持有许可期间在可中断的阻塞调用中执行
    override suspend fun runLocked(): TaskResult = mutex.withPermit {
        runInterruptible {
            instance.decode(imageSourceInfo, globalBagId)
        }
    }
}
