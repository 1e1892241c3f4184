package unnamed

import android.graphics.drawable.Drawable
import coil.target.Target
import com.zenrevo.mhview.MHView

/**
 * The target of one page request of MHView.mv1996: the loaded image, or the load-error tip when the
 * image fails, is handed to the engine for the slot it was asked for, and the request's loading task
 * ([startKey], the "index-splitType" key) is dropped.
 */
class PageLoadListener(
    @JvmField val view: MHView,
    @JvmField val startKey: String,
    @JvmField val errorKey: String,
    @JvmField val errorOffset: Long,
    @JvmField val errorPosition: Int,
    @JvmField val errorSplitType: Int,
    @JvmField val errorSubIndex: Int,
    @JvmField val errorIndex: Int,
    @JvmField val successKey: String,
    @JvmField val successPosition: Int,
    @JvmField val successSplitType: Int,
    @JvmField val successOffset: Long,
    @JvmField val successSubIndex: Int,
    @JvmField val successIndex: Int,
) : Target {
    override fun onError(error: Drawable?) {
        view.loadingTasks.remove(startKey)
        val state = LoadState.LOAD_ERROR
        view.drawPage(errorOffset, errorPosition, view.createPageDrawable(state, errorKey), state, errorSplitType, errorSubIndex, errorIndex)
    }

    override fun onSuccess(result: Drawable) {
        view.loadingTasks.remove(startKey)
        view.drawPage(successOffset, successPosition, result, LoadState.NONE, successSplitType, successSubIndex, successIndex)
    }
}
