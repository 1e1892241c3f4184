package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R

/**
 * The detail page's chapter card (DetailFragment, filled by ActionDispatcher 4): the chapters shown
 * (all of them, or a window of three around the current one), the current one activated; a tap
 * tells [onClick] the row and its position in the window (ActionHandler 3).
 */
class ItemAdapter(private val onClick: (View, Int) -> Any?) : RecyclerView.Adapter<ItemAdapter.Holder>() {

    class Holder(val text: MaterialTextView) : RecyclerView.ViewHolder(text)

    var items: List<ScanRecord> = emptyList()
        private set

    private var current = -1

    fun setItems(list: List<ScanRecord>) {
        items = list
        notifyDataSetChanged()
    }

    fun setPosition(position: Int) {
        current = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_child, parent, false) as MaterialTextView
        val holder = Holder(view)
        view.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onClick(it, at)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].name
        holder.text.isActivated = position == current
    }
}
