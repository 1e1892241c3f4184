package unnamed

import java.lang.ref.WeakReference

/**
 * The app-wide loading dialog (one at a time): [showLoading] shows it over an activity,
 * [dismissDialog] closes the one shown. The dialog is BaseBindingActivity's, under [TAG].
 */
object LoadingHelper {
    const val TAG = "MHDIALOG"

    private var shownOn: WeakReference<BaseBindingActivity<*>>? = null

    /** Closes the dialog shown, if any ([animated]: whether it may fade out; it closes at once here). */
    fun dismissDialog(animated: Boolean) {
        shownOn?.get()?.showLoading(TAG, false)
        shownOn = null
    }

    fun showLoading(activity: BaseBindingActivity<*>, options: LoadingOptions) {
        activity.showLoading(TAG, true)
        shownOn = WeakReference(activity)
    }
}

/** How the loading dialog is shown: [kind] and [style] (1, 1 for the main screen's refresh) and an optional [message]. */
class LoadingOptions(@JvmField val kind: Int, @JvmField val style: Int, @JvmField val message: String?)
