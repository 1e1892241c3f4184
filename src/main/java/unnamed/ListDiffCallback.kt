package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of two row lists: rows are the same when [sameItem] says so, and their contents the same
 * when title, summary, enabled state and data are equal. [kind] is kept from the caller.
 */
class ListDiffCallback(
    private val oldList: List<MenuItem2>,
    private val newList: List<MenuItem2>,
    private val sameItem: (MenuItem2, MenuItem2) -> Boolean,
    private val kind: Int,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        sameItem(oldList[oldItemPosition], newList[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.title == new.title && old.summary == new.summary && old.enable == new.enable &&
            old.position == new.position && old.groupSize == new.groupSize && old.data == new.data
    }
}
