/*
 * Checks whether the last page of the current PDF is available and tries to download it while it
 * is not, but only for documents of three or more pages. The loop stops when the page becomes
 * available, when the scope is no longer active, or when a download cannot be started or fails.
 * Every failure path sets resultFlag.value to false. Finding the page or an inactive scope leaves
 * the flag unchanged.
 */
package unnamed

import com.zenrevo.mhview.utils.filehelper.MHPdfAvailData
import com.zenrevo.mhview.utils.filehelper.MHPdfHelper
import com.zenrevo.mhview.widget.http.MHDownloadData

class PdfPrefetchCoroutine(
    @JvmField val scope: CoroutineScope,
    @JvmField val resultFlag: RequestHolder,
    completion: Continuation?
) : SuspendLambda(1, completion), ProgressCallback {

    @JvmField
    var pageCount: Int = 0

    @JvmField
    var pageIndex: Int = 0

    @JvmField
    var foundAvailable: Boolean = false

    @JvmField
    var resumeLabel = 0

    override fun create(completion: Continuation): Continuation? {
        return PdfPrefetchCoroutine(scope, resultFlag, completion)
    }

    override fun invoke(completion: Any?): Any? {
        return (create(completion as Continuation) as PdfPrefetchCoroutine).invokeSuspend(Unit)
    }

    // Waits until the last page is available, downloading it while it is not.
    override fun invokeSuspend(result: Any?): Any? {
        val label = resumeLabel
        val flag = resultFlag
        val count: Int
        val index: Int
        var z: Boolean
        if (label != 0) {
            if (label != 1) {
                DebugUtils.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            z = foundAvailable
            index = pageIndex
            count = pageCount
            Checks.throwOnFailure(result)
            // A resumed false download result sets the flag false, the same as a direct false
            // result.
            if (!(result as Boolean)) {
                flag.value = false
                return Unit
            }
        } else {
            Checks.throwOnFailure(result)
            count = MHPdfHelper.pageCount
            // Documents under three pages return without touching the flag. With 10 pages, index
            // becomes 9, the last page.
            if (count < 3) {
                return Unit
            }
            index = count - 1
            z = false
        }
        while (true) {
            if (z || !ViewModels.isActive(scope)) {
                return Unit
            }
            val data: MHPdfAvailData = MHPdfHelper.getAvailData(index)
            z = data.isAvail()
            if (!z) {
                if (data.getDownloadData() == null || !MHPdfHelper.hasDownloader()) {
                    flag.value = false
                    return Unit
                }
                if (!MHPdfHelper.isDownloadAllowed()) {
                    break
                }
                val downloadData: MHDownloadData? = data.getDownloadData()
                // Saved so that a resume after the download continues with the same page and
                // count.
                pageCount = count
                pageIndex = index
                foundAvailable = z
                resumeLabel = 1
                val downloaded = DownloadManager.download(10, this, null, downloadData, "ALL")
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (downloaded === suspended) {
                    return suspended
                }
                // A true result loops back and checks the same page again.
                if (!(downloaded as Boolean)) {
                    break
                }
            }
        }
        flag.value = false
        return Unit
    }
}
