/*
 * Spreads a folder's contents over six parallel FolderScanWorker coroutines that share one bounded
 * channel. Without forceRefresh, each direct child is queued. With it, the folder itself is queued
 * unless it is an empty directory. The producer closes the channel, then waits for every worker
 * before returning.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class ChapterDownloadJob(
    private val forceRefresh: Boolean,
    private val folder: FileItem,
    private val index: Int,
    private val context: Context,
    private val includeSubdirs: Boolean,
    private val repository: MhDataRepository,
    private val listeners: CopyOnWriteArrayList<*>
) : SuspendLambda {

    override suspend fun invoke(scope: CoroutineScope): Channel<FileItem> {
        // Capacity 6 equals the worker count, so send suspends once six items are waiting
        // unconsumed.
        val ch = Channel<FileItem>(6)
        val concurrency = 6
        // workers drain the channel in parallel
        val jobs: MutableList<Job> = MutableList(concurrency) {
            scope.launch(Dispatchers.IO) {
                FolderScanWorker(
                    ch,
                    index,
                    context,
                    includeSubdirs,
                    forceRefresh,
                    repository,
                    listeners
                ).invoke(this)
            }
        }

        if (!forceRefresh) {
            for (child in folder.getChildren(false, false, null)) {
                ch.send(child)
            }
        } else if (folder.type.value != FileType.DIRECTORY ||
            folder.getChildren(false, false, null).isNotEmpty()
        ) {
            // the folder itself is queued unless it is an empty directory
            ch.send(folder)
        }
        // Closing marks the end of input; joinAll then holds the return until all six workers
        // finish, so the returned channel is already closed.
        ch.close(null)
        jobs.joinAll()
        return ch
    }
}
