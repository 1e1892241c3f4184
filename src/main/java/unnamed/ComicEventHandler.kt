package unnamed

import com.zenrevo.mh_ark.ui.ComicActivity

/**
 * ComicActivity's event callbacks, by [kind]: 0 the app's loading state (LiveEvent.EventBus) shown as
 * the activity's loading dialog; 1 the chapter sheet's pick (a bookmark, or a chapter row) opens the
 * reader there; 2 the reader's back press leaves the reader: back to the detail
 * page, or out of the activity when the detail page was skipped.
 */
class ComicEventHandler(private val activity: ComicActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.showLoading(TAG, value as Boolean?)
            1 -> if (value is Attachment) {
                activity.viewModel.selectChapter(value)
            } else {
                activity.viewModel.setCurrentIndex(activity.viewModel.getChapters().indexOfFirst { it == value })
            }
            else -> if (value == true) {
                if (activity.viewModel.isAutoPlay() || !activity.navController.popBackStack()) {
                    activity.finish()
                }
            }
        }
    }

    companion object {
        const val TAG = "MHDIALOG"
    }
}
