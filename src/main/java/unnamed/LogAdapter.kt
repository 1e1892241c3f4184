package unnamed

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rows of MHLogView: one [LogEntry] a row, "time level message"; warnings and errors coloured.
 * Without [showAll] a row shows one line only. A tap on a row goes to [actionHandler] (view,
 * position).
 */
class LogAdapter(val showAll: Boolean) : RecyclerView.Adapter<LogAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text) {
        val defaultColor: Int = text.currentTextColor
    }

    /** The rows shown. */
    var items: List<Any> = emptyList()
        private set

    var actionHandler: ((View, Int) -> Unit)? = null

    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.ROOT)

    /** Shows [list], updating the rows [diff] names. */
    fun submitItems(list: List<Any>, diff: DiffUtil.DiffResult) {
        items = ArrayList(list)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (!showAll) {
            text.maxLines = 1
        }
        val holder = Holder(text)
        text.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                actionHandler?.invoke(view, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = items[position] as? LogEntry ?: return
        holder.text.text = timeFormat.format(Date(entry.time)) + " " + entry.level.name + " " + entry.message
        holder.text.setTextColor(
            when (entry.level) {
                LogLevel.E -> Color.RED
                LogLevel.W -> Color.rgb(0xE6, 0x8A, 0x00)
                else -> holder.defaultColor
            }
        )
    }
}
