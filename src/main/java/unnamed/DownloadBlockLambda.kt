/*
 * Coroutine body that lets several callers share one download of the same data. The caller that
 * creates the task runs awaitBlocksComplete and publishes its result through the shared
 * completion. Callers that find the task already present only await that result. When a key is
 * given, a channel carries Long values to a speed-monitor coroutine.
 */
package unnamed

import com.zenrevo.mhview.widget.http.MHDownloadData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class DownloadBlockLambda(
    private val downloadData: MHDownloadData,
    private val key: String?,
    private val callback: suspend () -> Unit
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // 获取或创建下载任务
        val (state, taskState) = DownloadManager.stats.getOrCreateTask(downloadData)

        return when (taskState) {
            // 创建了新任务，处理下载扫描
            DownloadStatus.CREATOR -> {
                // 通道和监听协程，仅在有 key 时创建
                var channel: Channel<Long>? = null
                var job: Job? = null

                // 如果有 key，创建通道和监听协程
                if (key != null) {
                    // UNLIMITED capacity means sends into the channel never suspend.
                    channel = Channel(Channel.UNLIMITED)
                    // Launched in the caller's scope on Default, so it runs beside the block scan.
                    job = scope.launch(Dispatchers.Default) {
                        monitorSpeed(channel, downloadData, key)
                    }
                }

                // 扫描下载块
                var success = false
                try {
                    success = DownloadManager.awaitBlocksComplete(
                        downloadData.path,
                        downloadData.warehouseId,
                        downloadData.comicId,
                        downloadData.childId,
                        downloadData.mhFile,
                        downloadData.block,
                        -2,
                        channel,
                        callback
                    )
                } catch (cancellationException: CancellationException) {
                    // Rethrown so that cancellation is not turned into a false result, though the
                    // finally block still runs.
                    throw cancellationException
                } catch (exception: Exception) {
                    // 失败时按 false 处理
                } finally {
                    // Runs on success, failure and cancellation alike, so the task entry is always
                    // removed and waiters always get a result, false unless the scan returned
                    // true.
                    DownloadManager.stats.removeTask(downloadData)
                    state.completion.complete(success)
                    // Closing marks the end of the channel, and join then waits for the monitor
                    // before the result is returned.
                    channel?.close()
                    job?.join()
                }
                success
            }
            // 已存在任务，等待完成
            DownloadStatus.WAITER -> {
                try {
                    // Gets the value the creating caller passes to complete in its finally block.
                    state.completion.await()
                } catch (cancellationException: CancellationException) {
                    throw cancellationException
                } catch (exception: Exception) {
                    false
                }
            }
        }
    }

}
