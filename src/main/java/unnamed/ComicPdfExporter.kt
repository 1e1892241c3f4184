/*
 * Exports comic files and renders PDF pages. ComicPdfExporter walks its items in order and counts
 * each successful save in the shared progress counter. collectPages and exportPages both hold
 * MHPdfHelper.mutex, so only one render runs at a time, and each checks the scope's isActive
 * before doing work.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment
import com.zenrevo.mhview.utils.filehelper.MHPdfHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock

class ComicPdfExporter(
    private val items: List<FileEntry>,
    private val fragment: DetailFragment,
    private val stats: Ref<Any?>,
    private val progress: ProgressCounter,
) {
    suspend fun exportItems() {
        // map is eager, so one item whose data is not FileData throws before anything is exported.
        val files = items.map { it.data as FileData }
        for (file in files) {
            val context = fragment.S()
            val detail = fragment.viewModel.detail
            // Ordinal 0 exports the file directly and ordinal 1 exports it with the detail and a
            // callback. Any other ordinal throws.
            val saved = when (detail.type.ordinal) {
                0 -> ScanUtils.fileExporter.exportFile(context, file)
                1 -> ScanUtils.fileExporter.exportFileWith(detail, file, ResultCallback(stats, 3))
                else -> throw NoWhenBranchMatchedException()
            }
            // Only saved files count: five items with two failures add 3.
            if (saved) {
                progress.count += 1
            }
        }
    }
}

suspend fun CoroutineScope.collectPages(
    context: Context,
    uri: Uri,
    options: PdfRenderOptions,
): List<Any> =
    MHPdfHelper.mutex.withLock {
        val pages = ArrayList<Any>()
        if (isActive) {
            MHPdfHelper.render(context, uri, options, PageCollector(pages, null, 2))
        }
        // A cancelled scope must not hand back a partial page list
        if (!isActive) {
            pages.clear()
        }
        // A pending close runs here, still under the lock. The flag is reset first, so the close
        // runs only once.
        if (MHPdfHelper.closePending) {
            MHPdfHelper.closePending = false
            MHPdfHelper.close(true)
        }
        pages
    }

suspend fun CoroutineScope.exportPages(
    context: Context,
    uri: Uri,
    output: OutputRef,
) {
    MHPdfHelper.mutex.withLock {
        if (!isActive) {
            return@withLock
        }
        MHPdfHelper.render(context, uri, null, PageWriter(this@exportPages, output, null))
    }
}
