package unnamed

import android.view.View
import com.zenrevo.mh_ark.R

abstract class SettingListPresenter<T> : SettingsListFragment() {

    abstract fun loadData2()

    override suspend fun runSuspend() {
        loadData2()
    }

    final override fun showsFab(): Boolean = true

    override fun onReset() {}

    fun submitList(list: ArrayList<T>) {
        // The loading indicator stays on while the submitted list is empty.
        settingActivity()?.setLoading(list.isEmpty())
        updateList(
            list,
            DiffCalculator.calculate(
                ListDiffCallback(currentList(), list, { oldItem, newItem -> isSameItem(oldItem, newItem) }, 0)
            )
        )
    }

    final override fun onItemClick(view: View, position: Int, item: MenuItem2) {
        // Only items whose data is a SettingItem react to clicks; the rest are ignored.
        val setting = item.data as? SettingItem ?: return
        // Taps on the icon button go only to onIconClick; any other view goes to onOtherClick.
        if (view.id == R.id.icon_btn) {
            onIconClick(view, item, setting)
            return
        }
        onOtherClick(view, item, setting)
    }

    abstract fun onIconClick(view: View, item: MenuItem2, setting: SettingItem): Unit
    open fun onOtherClick(view: View, item: MenuItem2, setting: SettingItem): Unit {}

    final override fun createState(): Any = emptyList<Any>()
}
