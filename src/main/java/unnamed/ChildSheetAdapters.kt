/*
 * Backs the sheet's one RecyclerView with two adapters that share a row holder and row layout.
 * Each reports no rows unless its shown flag is set, so the sheet switches lists by flipping the
 * flags. A tap first posts the row as a fragment result, then calls the adapter's callback.
 * Bookmark rename and delete go through the sheet's view model before the adapter's position
 * callbacks run.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R

/*
 * The two lists of the chapter sheet (ChildBookmarkFragment), shown one at a time: a tap hands the
 * picked row to ComicActivity as the sheet's result (REQUEST_KEY_FOR_CHILD_BOTTOM_SHEET, read by
 * CallbackDispatcher 8 / ComicEventHandler 1), then tells the sheet ([FolderItemAdapter.onPick],
 * [BookmarkItemAdapter.filter]), which closes.
 */

private fun Fragment.sendChildResult(row: android.os.Parcelable) {
    // The result is set on the tapped fragment's parent manager, where a listener under the
    // request key receives the row.
    val result = Bundle()
    result.putParcelable("RESULT_KEY_FOR_CHILD_BOTTOM_SHEET", row)
    parentFragmentManager.setFragmentResult("REQUEST_KEY_FOR_CHILD_BOTTOM_SHEET", result)
}

class RowHolder(val text: MaterialTextView) : RecyclerView.ViewHolder(text)

private fun rowView(parent: ViewGroup): MaterialTextView =
    LayoutInflater.from(parent.context).inflate(R.layout.item_child, parent, false) as MaterialTextView

/** The comic's chapters, the current one activated. */
class FolderItemAdapter(private val onPick: (ScanRecord) -> Unit) : RecyclerView.Adapter<RowHolder>() {
    var items: List<ScanRecord> = emptyList()
    /**
     * The default of -1 matches no position, so no row is activated until setItems gives a current
     * index.
     */
    var location = -1
    var shown = false
        set(value) {
            // Redrawing happens only on a real change, and getItemCount then gives either the
            // whole list or 0.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    fun setItems(list: List<ScanRecord>, current: Int) {
        items = list
        location = current
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (shown) items.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val holder = RowHolder(rowView(parent))
        holder.text.setOnClickListener { view ->
            val row = items.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
            // findFragment walks up from the tapped view to the fragment hosting the list, whose
            // parent manager receives the result.
            FragmentManager.findFragment<Fragment>(view).sendChildResult(row)
            onPick(row)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.text.text = items[position].name
        // For example, a location of 2 activates the third row only.
        holder.text.isActivated = position == location
    }
}

/**
 * The comic's bookmarks: chapter, page and note. A long press offers rename (a new note) and
 * delete; [listeners] is told the row renamed, [includeAll] the row deleted.
 */
class BookmarkItemAdapter(initial: List<BookMarksResult>?) : RecyclerView.Adapter<RowHolder>() {
    var items: List<BookMarksResult> = initial ?: emptyList()
        private set
    var filter: ((Attachment) -> Unit)? = null
    var listeners: ((Int) -> Unit)? = null
    var includeAll: ((Int) -> Unit)? = null
    var shown = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    fun setItems(list: List<BookMarksResult>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (shown) items.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val holder = RowHolder(rowView(parent))
        holder.text.setOnClickListener { view ->
            val bookmark = items.getOrNull(holder.bindingAdapterPosition)?.bookMarksBean ?: return@setOnClickListener
            FragmentManager.findFragment<Fragment>(view).sendChildResult(bookmark)
            filter?.invoke(bookmark)
        }
        holder.text.setOnLongClickListener { view ->
            val position = holder.bindingAdapterPosition
            val bookmark = items.getOrNull(position)?.bookMarksBean ?: return@setOnLongClickListener false
            val sheet = FragmentManager.findFragment<ChildBookmarkFragment>(view)
            val menu = PopupMenu(view.context, view)
            // Item ids 1 and 2 are what the click listener tests; any id other than 1 is treated
            // as delete.
            menu.menu.add(0, 1, 0, R.string.rename)
            menu.menu.add(0, 2, 1, R.string.delete)
            menu.setOnMenuItemClickListener { item ->
                if (item.itemId == 1) {
                    // The dialog starts from the current note; renameBookmark stores an empty
                    // answer as null.
                    MhHelper.showInputDialog(view.context, view.context.getString(R.string.rename), null, bookmark.note, { note ->
                        sheet.getViewModel().renameBookmark(bookmark, note)
                        listeners?.invoke(position)
                    }, 0)
                } else {
                    sheet.getViewModel().deleteBookmark(bookmark)
                    includeAll?.invoke(position)
                }
                true
            }
            menu.show()
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = items[position]
        val bookmark = row.bookMarksBean
        val note = bookmark.note
        // Pages are stored from 0 and shown from 1, so page 4 reads "· 5". The note goes on a
        // second line only when it is not null or empty.
        holder.text.text = "${row.childName} · ${bookmark.page + 1}" + if (note.isNullOrEmpty()) "" else "\n$note"
    }
}
