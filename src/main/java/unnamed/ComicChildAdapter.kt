package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R

/** The chapters of a comic (ChildListView): one row a chapter name, the selected one checked; a tap is told to [onClick] with its index. */
class ComicChildAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<ComicChildAdapter.Holder>() {

    class Holder(val text: MaterialTextView) : RecyclerView.ViewHolder(text)

    var items: List<FileEntry> = emptyList()
        private set

    /** The index of the chapter shown as selected. */
    var selectedIndex = 0

    fun setItems(list: List<FileEntry>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_child, parent, false) as MaterialTextView
        val holder = Holder(view)
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].name
        holder.text.isActivated = position == selectedIndex
    }

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        // Payload 1 (ChildListView.setSelectedIndex) only redraws the selection.
        if (payloads.contains(1)) {
            holder.text.isActivated = position == selectedIndex
        } else {
            onBindViewHolder(holder, position)
        }
    }
}

/** Told about the chapter tapped in a ChildListView. */
fun interface ChildClickCallback {
    fun onChildClick(index: Int, child: FileEntry)
}
