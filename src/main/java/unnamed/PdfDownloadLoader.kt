/*
 * Renders a PDF page into resultHolder as a suspend task. For a web file it first pulls the
 * missing data. A local file is rendered at once, as long as the scope is active. For a web file,
 * a loop asks MHPdfHelper which data is available and downloads any pending data through
 * DownloadManager. It renders only in a pass where no data is pending and the file reports itself
 * available.
 */
package unnamed

import android.net.Uri
import com.zenrevo.mhview.databean.other.MHPdfNativeFile
import com.zenrevo.mhview.utils.filehelper.MHPdfHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

class PdfDownloadLoader(
    private val uri: Uri?,
    private val scope: CoroutineScope,
    private val pdfFile: MHPdfNativeFile,
    private val fileKey: String,
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val forceRebuild: Boolean,
    private val pageCount: Int,
    private val watermark: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (uri?.isWebFile != true) {
            if (scope.isActive) {
                resultHolder.element = MHPdfHelper.renderPage(pdfFile.path, pdfFile.password, forceRebuild, pageCount, watermark)
            }
        } else {
            var downloaded = false
            // The loop stops when the file reports itself available, the scope is cancelled, the
            // document is gone or a download fails. On every exit that skips rendering,
            // resultHolder is left untouched.
            while (!downloaded && scope.isActive) {
                val availData = MHPdfHelper.getAvailData(pdfFile.path)
                downloaded = availData.isAvail
                if (availData.downloadData != null) {
                    if (!MHPdfHelper.hasDocument()) break
                    val downloadSuccess = DownloadManager.download(10, null, availData.downloadData, fileKey)
                    if (!downloadSuccess) break
                } else if (downloaded) {
                    if (!scope.isActive) break
                    resultHolder.element = MHPdfHelper.renderPage(pdfFile.path, pdfFile.password, forceRebuild, pageCount, watermark)
                } else {
                    // Not available and nothing pending to download: leave with resultHolder unset.
                    break
                }
            }
        }
    }
}
