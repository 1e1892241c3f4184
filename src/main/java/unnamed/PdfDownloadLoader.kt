package unnamed

import android.net.Uri
import com.zenrevo.mhview.databean.other.MHPdfNativeFile
import com.zenrevo.mhview.utils.filehelper.MHPdfHelper
import kotlinx.coroutines.CoroutineScope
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
        if (!Checks.needsDownload(uri)) {
            if (ViewModels.isScopeActive(scope)) {
                resultHolder.element = MHPdfHelper.renderPage(pdfFile.path, pdfFile.password, forceRebuild, pageCount, watermark)
            }
        } else {
            var downloaded = false
            // Repeats until the data reports available or the scope ends; each pass either
            // downloads pending data or renders.
            while (!downloaded && ViewModels.isScopeActive(scope)) {
                val availData = MHPdfHelper.getAvailData(pdfFile.path)
                downloaded = availData.isAvail()
                if (availData.getDownloadData() != null) {
                    // These breaks leave the loop with resultHolder unset when no document is open
                    // or a download attempt fails.
                    if (!MHPdfHelper.hasDocument()) break
                    val downloadSuccess = DownloadManager.tryDownload(10, null, availData.getDownloadData(), fileKey)
                    if (!downloadSuccess) break
                } else if (downloaded) {
                    // The scope is checked again because it may have ended since the loop
                    // condition was read.
                    if (!ViewModels.isScopeActive(scope)) break
                    // After this render downloaded is true, so the loop ends.
                    resultHolder.element = MHPdfHelper.renderPage(pdfFile.path, pdfFile.password, forceRebuild, pageCount, watermark)
                }
            }
        }
    }
}
