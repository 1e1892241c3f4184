package unnamed

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.zenrevo.mh_ark.R

abstract class SettingsListFragmentBase : SettingsListFragment() {

    // 提交列表
    fun submitList(list: ArrayList<SettingItem>) {
        // An empty list shows the loading state, and any non-empty list hides it.
        getSettingActivity()?.setLoading(list.isEmpty())
        val oldList = items
        val callback = ActionHandler(1, this)
        val task = DiffTask(oldList, list, callback, 1)
        // The diff is taken against the current items before the new list replaces them.
        updateList(list, DiffUtil.calculateDiff(task))
    }

    abstract fun onDataChanged()

    /** SettingActivity's add button (DispatchingInvoker 6): the page's add action. */
    override fun onPageChanged() {
        onDataChanged()
    }

    abstract fun onEmptyState()

    /** The list's adapter (ScanRefreshCoroutine redraws a toggled card through it). */
    fun currentAdapter() = adapter

    /** The rows on show (the add limit counts them). */
    fun currentItems(): List<MenuItem2> = items

    /** A card's menu whose choice goes to a [DeleteTask] (kinds 5 and 21); every choice is taken. */
    fun showPopupMenu(menuRes: Int, anchorView: View, onMenuPrepared: ((android.view.Menu) -> Unit)?, onItemSelected: DeleteTask) =
        showPopupMenu(menuRes, anchorView, onMenuPrepared) { onItemSelected.invoke(it); true }

    // 自定义更多按钮点击
    abstract fun onMoreClick(view: View, item: MenuItem2, string: MDCardItemData)

    // 加载数据
    abstract fun loadData3()

    /**
     * Only MDCardItemData payloads respond. Clicks on other view ids, or with other payload types,
     * do nothing.
     */
    final override fun onItemClick(view: View, position: Int, item: MenuItem2) {
        val data = item.payload
        when (data) {
            is MDCardItemData -> {
                // 分发点击事件
                when (view.id) {
                    R.id.root_ly -> {
                        val entity = data.bean
                        CoroutineLauncher.launch(
                            lifecycleScope = requireActivity().getLifecycleScope2(),
                            block = ScanLaunchCoroutine(position, this, null, entity),
                        )
                    }

                    R.id.left_btn -> {
                        CoroutineLauncher.launch(
                            lifecycleScope = requireActivity().getLifecycleScope2(),
                            block = SuspendLambdaTask(this, data, null, 5),
                            // The compiled default mask (context and start defaulted): it keeps this call on the
                            // launch that runs SuspendLambdaTask through its own two-argument invoke.
                            mask = 3,
                        )
                    }

                    // The more button is handled by the subclass, not dispatched here.
                    R.id.more_btn -> {
                        onMoreClick(view, item, data)
                    }
                }
            }

        }
    }

    final override fun setupToolbar(layout: AppBarLayout, toolbar: MaterialToolbar) {
        super.setupToolbar(layout, toolbar)
        toolbar.inflateMenu(R.menu.warehouse_setting_bar)
        toolbar.setOnMenuItemClickListener(CallbackDispatcher(0, this))
    }

    final override fun showsFab(): Boolean {
        return true;
    }

    final override fun onRefresh() {
        CoroutineLauncher.launch(
            lifecycleScope = requireActivity().getLifecycleScope2(),
            block = MultiCaseCoroutine(this, null, 4),
        )
    }

    final override fun getHorizontalSpacing(): Int? {
        return resources.getDimensionPixelSize(R.dimen.padding_large)
    }

    final override fun getVerticalSpacing(): Int? {
        return resources.getDimensionPixelSize(R.dimen.floatingActionButtonMargin)
    }

    /**
     * This starts loading and always returns an empty list as the initial state.
     */
    final override fun createState(): Any {
        // 加载数据
        loadData3()
        return emptyList<SettingItem>()
    }
}
