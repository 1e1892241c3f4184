/*
 * Hands a TagSheetTask, built from the stored synopsis, bookmark and sheet, to
 * MhHelper.showLoading using the sheet's context.
 */
package unnamed

class ActivityLaunchCoroutine(
    private val synopsis: Int,
    private val bookmark: MHTag,
    private val arkObjects: TagManageBottomSheet
) {
    suspend fun run() {
        MhHelper.showLoading(
            arkObjects.requireContext(),
            TagSheetTask(synopsis, null, bookmark, arkObjects)
        )
    }
}
