package unnamed

import com.zenrevo.mh_ark.widget.view.comic.BaseComicListView
import kotlin.math.max

/**
 * The column count of a comic list (BaseListView.onCountSpanCountCallback; DispatchFunction kind
 * 3 in the merged form): the count that fits the item width of the show type, at least one.
 */
class SpanCountCallback(val kind: Int, val view: BaseComicListView) : (Int) -> Int {
    override fun invoke(count: Int): Int = max(1, count)
}
