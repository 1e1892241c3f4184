package unnamed

import com.zenrevo.mh_ark.widget.view.comic.ChildListView

/** A chapter tapped in a ChildListView (kind 9): it becomes the selected one, and the view's callback hears of it. */
class ChildClickHandler(val kind: Int, val view: ChildListView) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val list = view.findViewById<androidx.recyclerview.widget.RecyclerView>(com.zenrevo.mh_ark.R.id.recycler_view)
        val adapter = list?.adapter as? ComicChildAdapter ?: return
        val child = adapter.items.getOrNull(index) ?: return
        view.setSelectedIndex(index)
        view.childClickCallback?.onChildClick(index, child)
    }
}
