package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R

/** A DiffUtil item callback whose items and contents are the same when [same] says so. */
fun <T : Any> diffCallback(same: (T, T) -> Boolean): DiffUtil.ItemCallback<T> =
    object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = same(oldItem, newItem)

        override fun areContentsTheSame(oldItem: T, newItem: T) = same(oldItem, newItem)
    }

/**
 * The rows of the picker sheet (SearchFragment2), item_multi_select: a check box, shown when
 * [showCheckBox], and the name. A tap hands (name, id, picked before the tap) to [onItemClick].
 */
class SearchAdapter(
    private val showCheckBox: Boolean,
    itemDiffCallback: DiffUtil.ItemCallback<SearchRecord>,
    private val onItemClick: (String, Long, Boolean) -> Unit,
) : ListAdapter<SearchRecord, SearchAdapter.Holder>(itemDiffCallback) {

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_multi_select, parent, false)
    ) {
        val checkBox: MaterialCheckBox = ViewCompat.requireViewById(itemView, R.id.checkbox_v)
        val title: MaterialTextView = ViewCompat.requireViewById(itemView, R.id.title_tv)
    }

    /** Read by ActionHandler kind 11, the merged tap handler of these rows. */
    @JvmField val favoredSelectable = showCheckBox

    @JvmField val listener = onItemClick

    fun getItemAt(position: Int): SearchRecord? = currentList.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = getItem(position)
        holder.title.text = record.name
        holder.checkBox.isVisible = showCheckBox
        holder.checkBox.isChecked = record.checked
        holder.itemView.setOnClickListener {
            onItemClick(record.name, record.id, record.checked)
        }
    }
}
