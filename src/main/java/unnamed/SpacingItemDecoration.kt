package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.mh_ark.R

/**
 * Spacing of the settings lists: [horizontalSpacing] on both sides of every row (by default
 * R.dimen.padding_large) and [verticalSpacing] under the last row, so that it can scroll clear of
 * the add button (by default none).
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    var horizontalSpacing: Int? = null
    var verticalSpacing: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val horizontal = horizontalSpacing ?: view.resources.getDimensionPixelSize(R.dimen.padding_large)
        outRect.left = horizontal
        outRect.right = horizontal
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.bottom = if (position != RecyclerView.NO_POSITION && position == count - 1) verticalSpacing else 0
    }
}
