package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.mh_ark.widget.view.BaseListView

/**
 * BaseListView's item spacing: each item gets the padding of the list's item size on every side,
 * so with the list's side padding the edge spacing totals paddingLarge.
 */
class SpacingDecoration(private val listView: BaseListView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = listView.getPaddingForSize(listView.itemSize)
        outRect.set(space, space, space, space)
    }
}
