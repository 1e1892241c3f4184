package unnamed

import android.view.View
import com.zenrevo.mh_ark.widget.view.MHSearchHistoryView

/**
 * The row tap of the search history (ActionHandler2 kind 5): the keyword at the tapped position goes
 * to the history view's callback; a tap without a keyword or without a callback does nothing.
 */
class AdapterClickListener(
    private val adapter: SearchHistoryAdapter,
    val kind: Int,
    private val historyView: MHSearchHistoryView,
) : (View, Int) -> Unit {
    override fun invoke(view: View, position: Int) {
        val keyword = adapter.items.getOrNull(position) ?: return
        historyView.onHistoryClickCallback?.invoke(keyword)
    }
}
