package unnamed

import com.zenrevo.mh_ark.ui.ComicActivity

/**
 * ComicActivity's event callbacks, by [kind]: 0 the app's loading state (LiveEvent.EventBus) shown as
 * the activity's loading dialog; 1 the chapter sheet's pick (a bookmark, or a chapter row) opens the
 * reader there; 2 the reader's back press leaves the comic (the reader's "detail" menu item is the
 * way back to the detail page).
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
                activity.finish()
            }
        }
    }

    companion object {
        const val TAG = "MHDIALOG"
    }
}
