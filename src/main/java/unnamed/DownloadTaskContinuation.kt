/*
 * Runs one suspend body chosen by kind, with its inputs passed as untyped fields that each branch
 * casts. Kind 0 renames a bookmark once the loading dialog reports back, and kind 1 drains a
 * channel of block lists into DownloadManager. Any other kind fetches a chapter into a
 * ByteBufferSink through one of three routes. A field of the wrong type fails with
 * ClassCastException.
 */
package unnamed

import com.zenrevo.mhview.utils.filehelper.MHZipFastHelper
import com.zenrevo.mhview.widget.http.MHDownloadData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

class DownloadTaskContinuation(
    private val kind: Int,
    private val owner: Any?,
    private val item: Any?,
    private val extra: Any?,
    private val target: Any?,
    private val index: Int
) {
    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val data = item as BookMarksResult
                val name = extra as String
                val queue = target as DownloadQueue
                var done = false
                val context = (owner as ChildBookmarkFragment).requireContext()
                MhHelper.showLoading(context) {
                    done = true
                }
                // done is read right after showLoading returns, so the rename happens only if the
                // callback has run by then.
                if (done) {
                    data.bookMarksBean.name = name
                    // getOrNull skips the list update when index is out of range, but the change
                    // notification still goes out.
                    queue.items.getOrNull(index)?.let { it.bookMarksBean.name = name }
                    queue.notifyItemChanged(index, 17)
                    AnalyticsLogger.log(-4L, false)
                }
                Unit
            }
            1 -> {
                val data = item as MHDownloadData
                // Loops until the channel is closed; each received element must be a List.
                for (blocks in owner as Channel<*>) {
                    val list = blocks as List<*>
                    try {
                        // Failures, coroutine cancellation included, are caught and dropped, so
                        // one failed batch does not stop the following ones.
                        DownloadManager.downloadBlocks(
                            data.path,
                            data.warehouseId,
                            data.comicId,
                            data.childId,
                            data.mhFile,
                            list,
                            index,
                            extra as Channel<*>,
                            target as DbTask
                        )
                    } catch (e: CancellationException) {
                    } catch (e: Exception) {
                    }
                }
                Unit
            }
            else -> {
                val jr = target as ChapterFetcher
                val host = jr.host
                val scope = extra as CoroutineScope
                val entry = BitmapIoUtils.find(host.key)
                val sink = ByteBufferSink()
                val request = jr.request as ChapterRequest
                val name = request.name
                val uri = request.uri
                val zipInfo = request.zipInfo
                // A present zipInfo selects a read at its offset and length inside a zip;
                // otherwise needsResolve picks between a direct scan and resolving providers
                // first. If resolve returns null, nothing is written to the sink.
                if (zipInfo != null) {
                    MHZipFastHelper.openZip(host.context, uri, null, ZipFastLoader(zipInfo.offset, zipInfo.length, entry?.path, ResultCallback(sink, 1), null))
                } else if (!request.needsResolve) {
                    ScanUtils.scan(host.context, uri, ActionHandler2(name, 6, ResultCallback(sink, 3)))
                } else {
                    val providers = ScanUtils.resolve(host.context, uri, name)
                    if (providers != null) {
                        MHZipFastHelper.openZip(host.context, uri, null, SuspendActionLambda(providers, entry?.path, ResultCallback(sink, 2), null, 10))
                    }
                }
                // If the scope was cancelled during loading, the sink is released here and null
                // returned; otherwise ownership of the sink passes to the caller.
                if (!scope.isActive) {
                    sink.release()
                    null
                } else {
                    sink
                }
            }
        }
    }
}
