package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * The diff of the warehouse lists (SettingsListFragmentBase.submitList): rows are the same row when
 * their ids match, and unchanged when title, summary, data and position are equal. [onChanged]
 * and [kind] are kept from the caller.
 */
class DiffTask(
    private val oldList: List<MenuItem2>,
    private val newList: List<MenuItem2>,
    private val onChanged: Function2<*, *, *>,
    private val kind: Int,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.title == new.title && old.summary == new.summary && old.position == new.position &&
            old.groupSize == new.groupSize && old.data == new.data
    }
}
