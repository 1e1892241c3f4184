/*
 * Shows the comic list for the tab selected in the shared MainDrawerViewModel. It builds its view
 * binding by hand and feeds the view model's paging data into the list view. Load events keep the
 * refresh spinner, the empty-state button, nested scrolling and the speed dial in step with the
 * list. observeData routes tab and pending-count changes to updateCount, which sets the title and
 * count labels. setupFragmentResults applies select-all, unselect-all and cancel results from a
 * bottom sheet to the list's selection.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.comic.BaseComicListView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MainListFragment :
    SpeedDialFragment<FragmentMainBinding>() {

    /**
     * Scoped to the activity, so this fragment sees the same drawer state, tabs and paging trigger
     * as the rest of the activity.
     */
    val listViewModel by activityViewModels<MainDrawerViewModel>()
    private val sortViewModel by viewModels<ListViewModel>()

    /**
     * Chooses the sort options from the selected tab's id. The ids -1, -2, -3 and -4 each get a
     * fixed list, and any other id gets the ADD_TAB pair followed by the update, name and history
     * pairs. Example: id -4 gives only the two bookmark orders, while id 7 gives eight entries.
     */
    fun getSortTypes(): List<SortType> {
        val id = listViewModel.selectedTab().id
        if (id == -1L) {
            return listOf(
                SortType.UPDATE_DOWN, SortType.UPDATE_UP, SortType.NAME_UP, SortType.NAME_DOWN,
                SortType.ADD_HISTORY_DOWN, SortType.ADD_HISTORY_UP
            )
        }
        if (id == -2L) {
            return listOf(
                SortType.ADD_FAVORITE_DOWN, SortType.ADD_FAVORITE_UP,
                SortType.UPDATE_DOWN, SortType.UPDATE_UP, SortType.NAME_UP, SortType.NAME_DOWN,
                SortType.ADD_HISTORY_DOWN, SortType.ADD_HISTORY_UP
            )
        }
        if (id == -3L) {
            return listOf(
                SortType.ADD_HISTORY_DOWN, SortType.ADD_HISTORY_UP,
                SortType.UPDATE_DOWN, SortType.UPDATE_UP, SortType.NAME_UP, SortType.NAME_DOWN
            )
        }
        if (id == -4L) {
            return listOf(SortType.ADD_BOOKMARKS_DOWN, SortType.ADD_BOOKMARKS_UP)
        }
        return listOf(
            SortType.ADD_TAB_DOWN, SortType.ADD_TAB_UP,
            SortType.UPDATE_DOWN, SortType.UPDATE_UP, SortType.NAME_UP, SortType.NAME_DOWN,
            SortType.ADD_HISTORY_DOWN, SortType.ADD_HISTORY_UP
        )
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the fragment's view is
     * destroyed rather than when the fragment itself is.
     */
    override suspend fun observeData() {
        listViewModel.run {
            drawerState.observe(viewLifecycleOwner) {
            }
            loading.observe(viewLifecycleOwner) {
                // DeleteTask 16: once the start work has picked the tab, its intro (a locked tab's
                // password) is asked for unless already shown.
                if (it == true && !SetUtil.contains(currentTab)) {
                    // view is null-checked, so nothing is posted if the view is already gone; the
                    // callback runs half a second later.
                    view?.postDelayed(PostFrameCallback(17, this@MainListFragment), 500L)
                }
            }
            // A tab switch re-reads the latest pending count, so the title and count follow
            // whichever of the two changes last.
            currentTab.observe(viewLifecycleOwner) {
                updateCount(listViewModel.pendingTab.value)
            }
            pendingTab.observe(viewLifecycleOwner) {
                updateCount(it)
            }

        }

    }

    override suspend fun setupFragmentResults() {
        setFragmentResultListener("REQUEST_KEY_FOR_LIST_SHOW_TYPE_BOTTOM_SHEET") { _, _ ->
        }
        // Any missing or unlisted radio-button value falls through to the empty else branch and
        // leaves the list unchanged.
        setFragmentResultListener("REQUEST_KEY_FOR_RADIO_BTN_BOTTOM_SHEET") { _, b ->
            val state = b.parcelable<RadioBtnTypeEnum>(KEY_RADIO_BTN_TYPE_VIEW_PARAMETER)
            binding.listView.apply {
                when (state) {
                    RadioBtnTypeEnum.UnselectAll -> {
                        notifyAllSelect(false)
                    }

                    RadioBtnTypeEnum.SelectAll -> {
                        notifyAllSelect(true)
                    }

                    RadioBtnTypeEnum.Cancel -> cancel()
                    else -> {}
                }

            }
        }
    }


    override suspend fun setupList(isFirst: Boolean) {
        binding.run {
            refreshLy.setOnRefreshListener {
                // The second lambda turns the swipe spinner off, so the spinner never depends on
                // the list's own load events to stop.
                listViewModel.loadRequest({
                    // The list loads again from its source (the current tab).
                    listView.requestRefresh(true, false)
                }, {
                    binding.refreshLy.isRefreshing = false
                })
            }
            listView.run {
                // The list reports its load states to the listener below, and shows the pages of
                // the view model's pager (a new source for the current tab on each refresh).
                viewLifecycleOwner.lifecycleScope.launch {
                    observeLoadState()
                }
                // collectLatest cancels the previous loadData as soon as a new PagingData arrives,
                // so a refresh never keeps feeding pages from the old source.
                viewLifecycleOwner.lifecycleScope.launch {
                    @Suppress("UNCHECKED_CAST")
                    (listViewModel.refreshTrigger.value as Flow<PagingData<ComicBundle>>).collectLatest {
                        loadData(it)
                    }
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    // Only the source's refresh state is checked, and every emission carrying an
                    // Error shows its own toast.
                    pagingAdapter.loadStateFlow.collect {
                        val source = it.source.refresh
                        if (source is LoadState.Error) {
                            context.getString(R.string.refresh_state_error).toast(context)
                        }
                    }
                }
                // Of the navigator actions, only ActionInDrawModel is handled; it recounts
                // visibility from the current list size.
                listViewModel.navigator = Navigator {
                    when (it) {
                        ActionType.ActionInDrawModel -> {
                            updateVisible(listModel.currentList.size)
                        }

                        else -> {}
                    }
                }
                pagingAdapter.inBar = {
                }
                pagingAdapter.onItemClick = {
                    listViewModel.handleSelection(it)
                }
                // The lambda's value is the last expression of the branch taken. For LoadMore and
                // Refresh that is the negated loading flag, after the spinner has been set to it;
                // unlisted events give false.
                setOnEventListener { it, i ->
                    when (it) {
                        LoadEvent.LoadMore, LoadEvent.Refresh -> {
                            refreshLy.isRefreshing = i.get<Boolean>()
                            !i.get<Boolean>()
                        }

                        LoadEvent.WriteError -> {
                        }

                        // EmptyData and SucceedData are exact opposites: the more button's
                        // visibility, nested scrolling and the speed dial flag are each flipped
                        // between the two.
                        LoadEvent.EmptyData -> {
                            listMoreBt.isVisible = true
                            refreshLy.isNestedScrollingEnabled = false
                            // The speed dial follows the list: "+" (add a warehouse) on the empty All tab.
                            updateSpeedDial(true)
                        }

                        LoadEvent.SucceedData -> {
                            listMoreBt.isVisible = false
                            refreshLy.isNestedScrollingEnabled = true
                            updateSpeedDial(false)
                        }

                        LoadEvent.ListStopped -> {
                            binding.listView.stopScroll()
                        }

                        else -> false
                    }
                }
                setCanShowEmptyUI(true)
            }
            // The empty-state button asks the view model for the list again, passing true.
            listMoreBt.setOnClickListener {
                listViewModel.listRequest(true)
            }
        }
    }

    /**
     * Builds the binding by looking each child up in a fixed order. Before each lookup, id is set
     * to that view, so when the throw is reached it names the first view that was missing.
     * Example: if list_title_tv is absent, id already holds R.id.list_title_tv.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentMainBinding {
        val view = inflater.inflate(R.layout.fragment_main, group, false)
        // Tracks the view being looked up so a missing one can be reported
        var id = R.id.count_tv
        val countTv = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.count_tv)
        if (countTv != null) {
            id = R.id.list_more_bt
            val listMoreBt = ViewBindings.findChildViewById<MaterialButton>(view, R.id.list_more_bt)
            if (listMoreBt != null) {
                id = R.id.list_title_tv
                val listTitleTv = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.list_title_tv)
                if (listTitleTv != null) {
                    id = R.id.list_view
                    val listView = ViewBindings.findChildViewById<BaseComicListView>(view, R.id.list_view)
                    if (listView != null) {
                        id = R.id.refresh_ly
                        val refreshLy = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_ly)
                        if (refreshLy != null) {
                            return FragmentMainBinding(
                                view as ConstraintLayout,
                                countTv,
                                listMoreBt,
                                listTitleTv,
                                listView,
                                refreshLy
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    /**
     * The floating button is wanted only while the list adapter holds no items.
     */
    override fun shouldShowFab(): Boolean {
        return binding.listView.pagingAdapter.itemCount == 0
    }

    /**
     * Stopping the scroll when the fragment is hidden keeps a fling from running on an invisible
     * list.
     */
    override fun onVisibilityChanged(animate: Boolean, visible: Boolean) {
        super.onVisibilityChanged(animate, visible)
        if (!visible) {
            binding.listView.stopScroll()
        }

    }

    /**
     * The count is shown only when the pair belongs to the selected tab. Example: with tab id 5,
     * the pair (5, 12) shows a visible "12", while (3, 12) or null sets "0" and hides the label.
     */
    fun updateCount(tabCount: Pair<Long, Int>?) {
        val tab = listViewModel.selectedTab()
        binding.listTitleTv.text = tab.name
        (tabCount?.takeIf {
            it.first == tab.id
        }?.second ?: 0).also {
            binding.countTv.text = it.toString()
            binding.countTv.isVisible = it > 0
        }
    }
}
