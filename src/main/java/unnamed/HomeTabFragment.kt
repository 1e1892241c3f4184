/*
 * Builds the main tab page as a two-column drawer list with a head title, the warehouse
 * categories, a clear-history entry and the recently read comics. inflateBinding creates the
 * binding, then onSetupContent pads the root for the system bars, wires the clear button and fills
 * the adapter from the activity-scoped MainDrawerViewModel. observeViewModel redraws the whole
 * adapter when drawerState or menuItems changes, and onResume and onHiddenChanged reload the
 * recent history. A tapped category is handed to MainActivity, and a tapped history entry opens
 * that comic's detail.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.widget.view.BaseListView

/**
 * Main tab page: a list with the warehouse categories and a second drawer section.
 */
class HomeTabFragment : SpeedDialFragment<FragmentMainTabBinding>() {

    private val viewModel by activityViewModels<MainDrawerViewModel>()

    override fun shouldShowFab(): Boolean = false

    /**
     * Looks up the three child views in turn, and id always holds the one being checked. The title
     * text view must exist but is not kept in the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainTabBinding {
        val view = inflater.inflate(R.layout.fragment_main_tab, container, false)
        var id = R.id.list_more_bt
        val listMoreBt = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (listMoreBt != null) {
            id = R.id.list_title_tv
            if (ViewBindings.findChildViewById<MaterialTextView>(view, id) != null) {
                id = R.id.list_view
                val listView = ViewBindings.findChildViewById<BaseListView>(view, id)
                if (listView != null) {
                    return FragmentMainTabBinding(view as ConstraintLayout, listMoreBt, listView)
                }
            }
        }
        // Reached only when a lookup failed. If list_view is absent, for example, id still holds
        // R.id.list_view, so the message names that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override suspend fun onSetupContent(initial: Boolean) {
        val root = binding!!.root
        val owner = viewLifecycleOwner
        // Only the bottom system-bar inset is applied, as bottom padding on the root, and the top
        // value is ignored.
        val onInsets = { view: View, _: Int, bottom: Int -> view.updatePadding(bottom = bottom) }
        // Replace an insets observer left on this view by an earlier setup
        (root.getTag(R.id.view_insets_lifecycle_observer) as? ViewInsetsLifecycleObserver)?.release()
        val insetsListener = OnApplyWindowInsetsListener { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            onInsets(view, bars.top, bars.bottom)
            insets
        }
        // The new observer is stored under the same tag, so the next setup can find it and release
        // it.
        root.setTag(R.id.view_insets_lifecycle_observer, ViewInsetsLifecycleObserver(root, owner))
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener)

        binding!!.listMoreBt.setOnClickListener {
            viewModel.clearAllHistory()
        }

        binding!!.listView.apply {
            // The list has two columns. With exactly three adapter items, position 0 gets
            // spanCount (2) and fills the first row, while positions 1 and 2 take one column each.
            // With any other count, every item takes one column.
            onCountSpanCountCallback = { 2 }
            onCountSpanSizeCallback = { position, spanCount ->
                if (adapter?.itemCount == 3 && position == 0) spanCount else 1
            }
            setItemWidthForDP(180f)

            val headTitleItem = DrawerItem(resources.getString(R.string.main_drawer_item_1), true)
            val clearHistoryItem = DrawerItem(resources.getString(R.string.main_drawer_item_5), false)

            // Category section
            val categorySection = DrawerSection(null)
            // The built-in tabs are read once, at setup, but menuItems is read inside the source
            // lambda each time it runs.
            val categories = viewModel.tabs
            // The built-in tabs with ids -1 to -4 get fixed icons. Any other tab gets no icon.
            // The custom tabs (menuItems) follow the built-in ones, read at each redraw (the menuItems observer).
            categorySection.source = { (categories + viewModel.menuItems.value.orEmpty()).map { tab ->
                val icon = when (tab.id) {
                    -1L -> R.drawable.ic_all
                    -2L -> R.drawable.ic_favorite_border
                    -3L -> R.drawable.ic_history
                    -4L -> R.drawable.ic_bookmarks
                    else -> null
                }
                DrawerItemData(tab.id, tab.name, icon)
            } }
            // The tapped id is looked up again, and if no tab has it the tap does nothing.
            categorySection.listener = { _, item ->
                viewModel.getTabById(item.id)?.let { onCategorySelected(it) }
            }

            val historySection = DrawerSection(null)
            // The comics read last (the view model loads them; drawerState redraws the page).
            historySection.source = { viewModel.recentHistory }
            historySection.listener = { _, item ->
                viewModel.openMangaDetail(item.id)
            }

            adapter = DrawerAdapter(headTitleItem, categorySection, clearHistoryItem, historySection)
        }
    }

    override suspend fun observeViewModel() {
        // Both observers ignore the emitted value and refresh the whole adapter. binding is read
        // null-safely.
        viewModel.drawerState.observe(viewLifecycleOwner) { _ ->
            binding?.listView?.adapter?.notifyDataSetChanged()
        }

        viewModel.menuItems.observe(viewLifecycleOwner) { _ ->
            binding?.listView?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Category tapped: switches the main activity to the home tab showing this warehouse.
     */
    fun onCategorySelected(warehouse: WarehouseItem) {
        // Does nothing when the host is not a MainActivity. Otherwise it switches to the home tab,
        // sets the warehouse as the current tab, refreshes home and then shows the intro dialog,
        // in that order.
        val main = activity as? MainActivity
        if (main != null) {
            main.selectTab(HomeTab.HOME, true)
            main.mainViewModel.setCurrentTab(warehouse, true)
            main.refreshHome()
            main.showIntroDialog(true)
        }
    }

    /** The recent history is read again each time the page comes back (e.g. from the reader) or is shown. */
    override fun onResume() {
        super.onResume()
        viewModel.loadRecentHistory()
    }

    /**
     * Hide and show do not call onResume again, so history is also reloaded here, only when the
     * fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) viewModel.loadRecentHistory()
    }

    override fun onVisibilityChanged(visible: Boolean, animate: Boolean) {
        super.onVisibilityChanged(visible, animate)
        // List state is reset only on non-animated visibility changes.
        if (!animate) binding?.listView?.resetState()
    }
}
