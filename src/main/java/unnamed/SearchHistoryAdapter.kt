/*
 * Shows keyword strings as plain text rows built in code, diffed by string equality. The
 * constructor submits the initial list only when one is given, and items exposes whatever list is
 * current. A tap reports the row's position at tap time to the optional listener; with no listener
 * set, taps do nothing.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView

/**
 * The rows of the search history (MHSearchHistoryView): one keyword each, newest first. A tap goes
 * to [onItemClickListener] with the row's position.
 */
class SearchHistoryAdapter(initial: List<String>?) :
    ListAdapter<String, SearchHistoryAdapter.Holder>(diffCallback<String> { a, b -> a == b }) {

    class Holder(val textView: MaterialTextView) : RecyclerView.ViewHolder(textView)

    /** The keywords shown. */
    val items: List<String> get() = currentList

    // Null until set; taps made before then are ignored.
    var onItemClickListener: ((View, Int) -> Unit)? = null

    init {
        if (initial != null) submitList(initial)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val density = parent.resources.displayMetrics.density
        val textView = MaterialTextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Converts dp to pixels: 16 dp left and right, 12 dp top and bottom, so a density of
            // 2.0 gives 32 px and 24 px.
            setPadding((16 * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (12 * density).toInt())
            setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_BodyLarge)
        }
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = getItem(position)
        holder.textView.setOnClickListener { view ->
            val at = holder.bindingAdapterPosition
            // NO_POSITION comes while the row is leaving the list; that tap is dropped.
            if (at != RecyclerView.NO_POSITION) onItemClickListener?.invoke(view, at)
        }
    }
}
