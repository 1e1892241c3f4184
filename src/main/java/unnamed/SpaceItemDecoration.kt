package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a one-column list: [verticalSpace] between rows ([horizontalSpace] at the sides when
 * [includeEdge], which also puts [verticalSpace] above the first and below the last row).
 */
class SpaceItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    @JvmField var includeEdge = true
    @JvmField var horizontalSpace = ViewFinder.dpToPx(context, 8f).toInt()
    @JvmField var verticalSpace = ViewFinder.dpToPx(context, 8f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (includeEdge) {
            outRect.left = horizontalSpace
            outRect.right = horizontalSpace
            if (position == 0) outRect.top = verticalSpace
            outRect.bottom = verticalSpace
        } else if (position in 0 until last) {
            outRect.bottom = verticalSpace
        }
    }
}
