package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.mh_ark.widget.view.comic.BaseComicListView

/** The scroll listener of a comic list (kind 0, BaseComicListView): a drag by the user is told to the adapter's callbacks. */
class ComicListListener(val kind: Int, val view: BaseComicListView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            view.pagingAdapter.scrollCallback?.invoke()
            view.pagingAdapter.nestedScrollCallback?.invoke()
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            view.onListStopped()
        }
    }
}
