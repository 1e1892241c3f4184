/*
 * Maps each list position to a title or to a section entry through rowAt, which both
 * getItemViewType and onBindViewHolder consult. Titles become padded text views and entries become
 * outlined buttons; binding then fills in the text, the icon and the tap handler. Entries are read
 * from the sections at every count and every bind.
 */
package unnamed

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * The TAB page's list (HomeTabFragment): its rows in order are [head], the entries of [categories],
 * [historyTitle], then the entries of [history]. Titles are text rows, entries buttons with the
 * entry's icon that call their section's listener.
 */
class DrawerAdapter(
    private val head: DrawerItem,
    private val categories: DrawerSection,
    private val historyTitle: DrawerItem,
    private val history: DrawerSection,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class Holder(view: android.view.View) : RecyclerView.ViewHolder(view)

    /**
     * The 2 counts the head and the history title, so 3 categories and 2 history entries give 7
     * rows.
     */
    override fun getItemCount(): Int = 2 + categories.items.size + history.items.size

    /** The row at [position]: a DrawerItem, or the section and the entry's index in it. */
    private fun rowAt(position: Int): Any {
        // Positions are walked in row order; with 3 categories, position 4 lands on the history
        // title (4 - 1 - 3 = 0) and position 6 on history entry 1.
        var index = position
        if (index == 0) return head
        index -= 1
        if (index < categories.items.size) return categories to index
        index -= categories.items.size
        if (index == 0) return historyTitle
        return history to index - 1
    }

    override fun getItemViewType(position: Int): Int = if (rowAt(position) is DrawerItem) TYPE_TITLE else TYPE_ENTRY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_TITLE) {
            MaterialTextView(parent.context).apply {
                // This is 16dp in pixels (32 at density 2), with half that below the title.
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding / 2)
            }
        } else {
            MaterialButton(parent.context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle).apply {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
            }
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rowAt(position)) {
            is DrawerItem -> (holder.itemView as MaterialTextView).apply {
                text = row.title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (row.isHeader) 22f else 16f)
            }
            is Pair<*, *> -> {
                // rowAt only builds pairs of a DrawerSection and an Int index, so these casts
                // hold.
                val section = row.first as DrawerSection
                val index = row.second as Int
                val entry = section.items[index]
                (holder.itemView as MaterialButton).apply {
                    text = entry.name
                    // Views are reused, so an entry without an icon has to clear any icon left by
                    // an earlier entry.
                    if (entry.icon != null) setIconResource(entry.icon) else icon = null
                    // The listener is looked up at tap time, while the index is the one captured
                    // at this bind.
                    setOnClickListener { section.listener?.invoke(index, entry) }
                }
            }
        }
    }

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_ENTRY = 1
    }
}
