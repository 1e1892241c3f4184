package unnamed

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.zenrevo.mh_ark.R

abstract class SettingListPresenter : SettingsListFragment() {

    abstract fun loadData2()

    override suspend fun setupSuspend() {
        loadData2()
    }

    final override fun showsFab(): Boolean = true

    /** The FAB of SettingActivity runs this page's add action. */
    override fun onPageChanged() {
        onReset()
    }

    open fun onReset() {}

    /** Rows are the same row when their ids match. */
    open fun isSameItem(oldItem: MenuItem2, newItem: MenuItem2): Boolean = oldItem.id == newItem.id

    fun submitList(list: ArrayList<MenuItem2>) {
        // The loading indicator stays on while the submitted list is empty.
        getSettingActivity()?.setLoading(list.isEmpty())
        updateList(
            list,
            DiffUtil.calculateDiff(
                ListDiffCallback(items, list, { oldItem, newItem -> isSameItem(oldItem, newItem) }, 0)
            )
        )
    }

    final override fun onItemClick(view: View, position: Int, item: MenuItem2) {
        // Only items whose data is an IconButtonData react to clicks; the rest are ignored.
        val setting = item.data as? IconButtonData ?: return
        // Taps on the icon button go only to onIconClick; any other view goes to onOtherClick.
        if (view.id == R.id.icon_btn) {
            onIconClick(view, item, setting)
            return
        }
        onOtherClick(view, item, setting)
    }

    abstract fun onIconClick(view: View, item: MenuItem2, setting: IconButtonData): Unit
    open fun onOtherClick(view: View, item: MenuItem2, setting: IconButtonData): Unit {}

    final override fun createState(): Any = emptyList<Any>()
}
