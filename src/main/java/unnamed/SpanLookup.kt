package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import com.zenrevo.mh_ark.widget.view.BaseListView

/** BaseListView's span sizes: its onCountSpanSizeCallback(position, spanCount), else one column. */
class SpanLookup(private val listView: BaseListView, private val manager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        listView.onCountSpanSizeCallback?.invoke(position, manager.spanCount) ?: 1
}
