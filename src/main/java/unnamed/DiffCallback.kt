package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of two lists whose rows are the same object when they are the same row (MHLogView's log:
 * a line once written is never replaced).
 */
class DiffCallback(
    private val oldList: List<*>,
    private val newList: List<*>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] === newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
