/*
 * Scans a list of root items with eight workers on the IO dispatcher. Each worker pulls roots from
 * a bounded channel and walks each one from depth 0 through traverseDirectoryRecursive, adding to
 * the shared copy-on-write result lists. The caller suspends while sending roots and until every
 * worker has finished.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import java.text.Collator
import java.util.concurrent.CopyOnWriteArrayList

suspend fun CoroutineScope.parallelScan(
    logger: ScanCallbacks?,
    roots: List<FileItem>,
    foundFiles: CopyOnWriteArrayList<FileItem>,
    skippedDirs: CopyOnWriteArrayList<FileItem>,
    context: Context,
    recursive: Boolean,
    maxDepth: Int,
    filter: IndexHolder,
    batchSize: Int,
    dispatcher: DbTask,
    sizeLimit: ScanStats,
    timeoutMillis: Long,
    progress: WarehouseEntity,
    sizeFilter: ScanStats,
    collator: Collator
) {
    val parallelism = 8
    // A capacity of eight makes send suspend once eight roots wait unclaimed, so the sender stays
    // at most eight roots ahead of the workers.
    val channel = Channel<FileItem>(parallelism)
    val jobs = mutableListOf<Job>()

    repeat(parallelism) {
        jobs.add(
            launch(Dispatchers.IO) {
                // The loop ends only after the channel is closed and its buffered roots are
                // drained; with an empty roots list every worker leaves as soon as close runs.
                for (root in channel) {
                    traverseDirectoryRecursive(
                        codeEntity = root,
                        foundFiles = foundFiles,
                        skipDirs = skippedDirs,
                        context = context,
                        recursive = recursive,
                        maxDepth = maxDepth,
                        depth = 0,
                        filter = filter,
                        dbHelper = progress,
                        batchSize = batchSize,
                        dispatcher = dispatcher,
                        timeoutCheck = sizeLimit,
                        timeoutMillis = timeoutMillis,
                        progress = sizeFilter,
                        sizeFilter = collator,
                        logger = logger
                    )
                }
            }
        )
    }

// 发送任务
    logger?.addLogEntry(LogLevel.D, "wait scan ...")

    roots.forEach { channel.send(it) }

// 关闭通道并等待完成
    channel.close()
    // On return every root has been traversed and the result lists are complete.
    jobs.joinAll()

}
