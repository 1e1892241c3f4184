/*
 * Drives a comic search screen: the search text from the host activity's search view and a row of
 * filter chips become one SearchData value in a fragment-scoped view model, and LiveData observers
 * then switch the list between history, loading, results and the empty view. Chip taps open child
 * bottom sheets, whose fragment results are written back into the view model's lists before
 * performSearch runs again. Which activity hosts the fragment (main, search or manage) decides
 * which chips show, whether history is kept and which fixed filter is applied at start. runSetup
 * wires the views and runObservers subscribes them, and both read the binding, so they need a
 * created view.
 */
package com.zenrevo.mh_ark.ui.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.BundleCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.room.RoomSQLiteQuery
import androidx.room.util.performSuspending
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.search.SearchView
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.Constants
import com.zenrevo.mh_ark.R
import unnamed.MainBinding
import com.zenrevo.mh_ark.ui.activity.SearchComicActivity
import com.zenrevo.mh_ark.ui.activity.manage.ManageComicActivity
import com.zenrevo.mh_ark.widget.view.MHSearchHistoryView
import com.zenrevo.mh_ark.widget.view.comic.BaseComicListView
import com.zenrevo.mh_ark.widget.view.lottie.MHSearchEmptyView
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import kotlinx.coroutines.launch
import unnamed.BaseFragment
import unnamed.ComicIdItem
import unnamed.ComicItemViewType
import unnamed.ComicListAdapter
import unnamed.ComicListSortType
import unnamed.ChapterLauncher
import unnamed.FragmentSearchBinding
import unnamed.HistoryFilter
import unnamed.InsetsLifecycleObserver
import unnamed.ListShowTypeBottomSheet
import unnamed.ComicQueryBuilder
import unnamed.MhDaoImpl
import unnamed.QueryType
import unnamed.RadioBtnBottomSheet
import unnamed.MainActivityAction
import com.zenrevo.mh_ark.ui.MainActivity
import unnamed.SearchBottomSheet
import unnamed.SearchData
import unnamed.SearchListViewModel
import unnamed.SearchMode2 as SearchMode
import unnamed.SearchResult
import unnamed.SearchResultType
import unnamed.ShowIndexResult
import unnamed.ListType
import unnamed.LoadEvent
import unnamed.MHTag
import unnamed.SearchSource

open class SearchFragment : BaseFragment<FragmentSearchBinding>() {

    val viewModel by viewModels<SearchListViewModel>()

    /**
     * Chosen once from the host activity type and then fixed; any activity that is neither
     * SearchComicActivity nor ManageComicActivity counts as MAIN.
     */
    private val sourceMode by lazy { when (activity) { is SearchComicActivity -> SearchMode.SEARCH; is ManageComicActivity -> SearchMode.MANAGE; else -> SearchMode.MAIN } }

    companion object {

        @JvmStatic
        fun resetSearchState(fragment: SearchFragment, flags: Int) {
            // Bit 1 clears the chips and filter lists; bit 2 keeps the chip row where it is. For
            // example, flags 3 clears all filters but does not scroll back.
            val resetChip = (flags and 1) != 0
            val resetToTop = (flags and 2) == 0

            // Turned off first so that clearing the filters does not flash the empty view;
            // performSearch turns it back on once new data is set.
            fragment.binding.listV.setCanShowEmptyUI(false)
            if (resetChip) {
                fragment.binding.apply {
                    randomChip.isChecked = false
                    favoriteChip.isChecked = false
                    bookmarksChip.isChecked = false
                    stChip.isChecked = false
                }

                fragment.viewModel.apply {
                    genreLiveData.value = null
                    tagLiveData.value = null
                    updateSelectedList(statusLiveData, null, false)
                    updateSelectedList(sortLiveData, null, false)
                    updateSelectedList(authorLiveData, null, false)
                }
            }
            if (resetToTop) {
                fragment.binding.chipRootLy.scrollTo(0, 0)
            }
            // Clearing SearchData fires the nullLiveData observer, which recomputes the empty flag
            // and hides or reloads the list.
            fragment.viewModel.nullLiveData.value = null
        }

        /** Runs the search again after the filters changed (LastReadCoroutine variant 3). */
        @JvmStatic
        fun refresh(fragment: SearchFragment, flags: Int) {
            fragment.performSearch(false)
        }

        @JvmStatic
        fun applyChipText(chip: Chip, label: String, list: List<Pair<String, Long>>?) {
            // Material Chip ignores setChecked while it is not checkable, so checkability is
            // switched on only for this update. Afterwards a tap opens a sheet and does not flip
            // the chip.
            chip.isCheckable = true
            val chipText = StringBuilder(label)

            // An empty list is treated like null: the chip shows only its label and is unchecked.
            val isChecked = !list.isNullOrEmpty()

            if (isChecked) {
                var text = list!!.first().first
                // Only the first picked name is shown, cut to four characters. For example, label
                // "Tag" with [("Adventure", 3), ("Drama", 4)] gives "Tag : Adve...", then the
                // formatted extra-count string with 1.
                text = if (text.length > 4) "${text.take(4)}..." else text
                chipText.append(" : $text")

                if (list.size > 1) {
                    chipText.append(String.format(chip.resources.getString(R.string.chip_double_select_str), list.size - 1))
                }
            }

            chip.isChecked = isChecked
            chip.text = chipText
            chip.isCheckable = false
        }
    }

    final override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchBinding {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // id always holds the view being looked up, so when a lookup fails, the exception after
        // the block names exactly that view.
        var id = R.id.bookmarks_chip
        run {
            val bookmarksChip = ViewBindings.findChildViewById<Chip>(view, id) ?: return@run
            id = R.id.chip_group
            // chip_group and search_history_tv are checked for existence but not stored; a layout
            // without them still fails here.
            ViewBindings.findChildViewById<ChipGroup>(view, id) ?: return@run
            id = R.id.chip_root_ly
            val chipRootLy = ViewBindings.findChildViewById<HorizontalScrollView>(view, id) ?: return@run
            id = R.id.empty_view
            val emptyView = ViewBindings.findChildViewById<MHSearchEmptyView>(view, id) ?: return@run
            id = R.id.favorite_chip
            val favoriteChip = ViewBindings.findChildViewById<Chip>(view, id) ?: return@run
            id = R.id.more_btn
            val moreBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.random_chip
            val randomChip = ViewBindings.findChildViewById<Chip>(view, id) ?: return@run
            id = R.id.read_type_chip
            val readTypeChip = ViewBindings.findChildViewById<Chip>(view, id) ?: return@run
            id = R.id.search_clear_history_bt
            val searchClearHistoryBt = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.search_history_group
            val searchHistoryGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = R.id.search_history_tv
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.search_history_v
            val searchHistoryV = ViewBindings.findChildViewById<MHSearchHistoryView>(view, id) ?: return@run
            id = R.id.search_list_v
            val listV = ViewBindings.findChildViewById<BaseComicListView>(view, id) ?: return@run
            id = R.id.sort_chip
            val sortChip = ViewBindings.findChildViewById<Chip>(view, id) ?: return@run
            id = R.id.st_chip
            val stChip = ViewBindings.findChildViewById<Chip>(view, id) ?: return@run
            id = R.id.tab_chip
            val tabChip = ViewBindings.findChildViewById<Chip>(view, id) ?: return@run
            id = R.id.tag_chip
            val tagChip = ViewBindings.findChildViewById<Chip>(view, id) ?: return@run
            id = R.id.warehouse_chip
            val warehouseChip = ViewBindings.findChildViewById<Chip>(view, id) ?: return@run
            // Returning from inside run skips the throw; any missing view ends the run block early
            // and reaches the exception below.
            return FragmentSearchBinding(
                view as ConstraintLayout, bookmarksChip,
                chipRootLy, emptyView, favoriteChip, moreBtn, randomChip,
                readTypeChip, searchClearHistoryBt, searchHistoryGroup, searchHistoryV, listV,
                sortChip, stChip, tabChip, tagChip, warehouseChip
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Uses the host activity's root height when that binding exists, otherwise this fragment's own
     * root.
     */
    fun getContentHeight(): Int = bindingActivity?.binding?.root?.height ?: binding.root.height

    open fun setupListCallbacks(adapter: ComicListAdapter) {
        // Any list scroll closes the search view; with no MainBinding host, getSearchView is null
        // and nothing happens.
        adapter.scrollCallback = {
            getSearchView()?.hide()
        }
        // In MANAGE mode taps are left to the adapter's selection handling, so no open-on-click is
        // installed.
        if (sourceMode != SearchMode.MANAGE) {
            // A result opens the comic, as a HOME tap does (ChapterLauncher, the reader's request bean).
            adapter.onItemClick = {
                ChapterLauncher.open(requireActivity(), viewLifecycleOwner.lifecycleScope, unnamed.SearchMode.SEARCH, it,
                    viewModel.nullLiveData.value?.sortType ?: ComicListSortType.NAME_UP, 0, 0, 224)
            }
        }

        // Only the main screen hides the search view on nested scrolls; the callback returns null.
        if (sourceMode == SearchMode.MAIN) {
            adapter.nestedScrollCallback = {
                getSearchView()?.hide()
                null
            }
        }
    }

    /**
     * keywordLiveData holds a Boolean that is true when the main screen has no query and should
     * show history instead of results. With reset true it is only filled when still unset, so a
     * recreated view keeps the earlier value.
     */
    fun refreshEmptyFlag(reset: Boolean) {
        val it = viewModel
        if (!reset || it.keywordLiveData.value == null) {
            it.keywordLiveData.value = (it.nullLiveData.value?.queryStr.isNullOrEmpty()
                    && sourceMode == SearchMode.MAIN)
        }
    }

    /**
     * This is the one place that sets SearchData. A null queryStr clears the search, and a null
     * sortType falls back to NAME_UP.
     */
    open fun setSearchData(
        queryStr: String?,
        subQuery: String?,
        isRandom: Boolean,
        historyFilter: HistoryFilter?,
        sortType: ComicListSortType?,
        warehouseIds: List<Long>?,
        tabIds: List<Long>?,
        tagIds: List<Long>?,
        isFavorite: Boolean,
        isBookmarks: Boolean,
        isSkipDecrypt: Boolean,
        unAddedTagId: Long?,
        isStrict: Boolean
    ) {
        viewModel.nullLiveData.value = if (queryStr != null) {
            SearchData(
                queryStr, subQuery, isRandom, historyFilter, sortType ?: ComicListSortType.NAME_UP,
                warehouseIds, tabIds, tagIds, isFavorite, isBookmarks, isSkipDecrypt, unAddedTagId, isStrict
            )
        } else null
    }

    /**
     * The tags picked in the tag sheet (TagResult) become the TAG filter (LastReadCoroutine
     * variant 3); returns at once.
     */
    fun applyItems(items: List<MHTag>, replace: Boolean, completion: Any?): Any? {
        // Each tag becomes a (name, id) pair, replacing any earlier list; the authorLiveData
        // observer then redraws the tag chip.
        viewModel.authorLiveData.value = items.map { it.name to it.id }.toMutableList()
        return Unit
    }

    /**
     * fromHistory is true for every call made by chips, sheets and history items; only those calls
     * may search with empty text.
     */
    fun performSearch(fromHistory: Boolean) {
        val binding = binding
        val currentText = getSearchView()?.editText?.text?.toString()
            ?: ""

        // 1. 校验空搜索
        if (!fromHistory && TextUtils.isEmpty(currentText)) {
            getSearchView()?.clearFocusAndHideKeyboard()
            showFragmentToast(R.string.search_empty_tip)
            return
        }

        // The filters are read from two places: the toggle chips' checked state, and the view
        // model's lists and single values for the sheet-driven chips.
        val isRandom = binding.randomChip.isChecked
        val readType = viewModel.genreLiveData.value
        val sortType = viewModel.tagLiveData.value
        val warehIds = viewModel.statusLiveData.value?.map { it.second }
        val tabIds = viewModel.sortLiveData.value?.map { it.second }
        val tagIds = viewModel.authorLiveData.value?.map { it.second }
        val isFav = binding.favoriteChip.isChecked
        val isBookmarks = binding.bookmarksChip.isChecked
        val isSkipDecrypt = binding.stChip.isChecked

        // isSkipDecrypt is not part of this test, so an empty query with only that chip checked is
        // still treated as no search.
        if (currentText.isEmpty()
            && !isRandom
            && readType == null
            && sortType == null
            && warehIds.isNullOrEmpty()
            && tabIds.isNullOrEmpty()
            && tagIds.isNullOrEmpty()
            && !isFav
            && !isBookmarks
        ) {
            // Flags 3 clears every filter without scrolling the chip row; refreshEmptyFlag then
            // brings back the history view on the main screen.
            resetSearchState(this, 3)
            refreshEmptyFlag(false)
            return
        }
        getSearchView()?.clearFocusAndHideKeyboard()

        viewLifecycleOwner.lifecycleScope.launch {
            setSearchData(
                currentText, null, isRandom, readType, sortType, warehIds, tabIds, tagIds,
                isFav, isBookmarks, false, null, isSkipDecrypt
            )
            // Only the main search keeps its queries (SearchResultLoader: MAIN mode only).
            if (sourceMode == SearchMode.MAIN) binding.searchHistoryV.addSearchHistory(viewLifecycleOwner.lifecycleScope, currentText)
            // Enabled only after the new SearchData is set, so an empty result from this search
            // may show the empty UI.
            binding.listV.setCanShowEmptyUI(true)
        }
    }

    /**
     * Routes a picked item into the list for its source, then searches again. multi is passed to
     * updateSelectedList, and MOVE_TAB adds no filter.
     */
    fun addFilterItem(uiData: SearchSource, nm: String, id: Long, multi: Boolean) {
        when (uiData) {
            SearchSource.TAB ->  {
                viewModel.updateSelectedList(viewModel.sortLiveData, Pair(nm, id), multi)
                performSearch(true)
            }
            SearchSource.TAG ->  {
                viewModel.updateSelectedList(viewModel.authorLiveData, Pair(nm, id), multi)
                performSearch(true)
            }
            SearchSource.WAREHOUSE -> {
                viewModel.updateSelectedList(viewModel.statusLiveData, Pair(nm, id), multi)
                performSearch(true)
            }
            SearchSource.MOVE_TAB -> {}
        }
    }

    /**
     * Non-null only when the host activity's binding is MainBinding; in other hosts every
     * search-view call in this class does nothing.
     */
    fun getSearchView(): SearchView? =
        (bindingActivity?.binding as? MainBinding)?.searchView

    override suspend fun runObservers() {
        // The page's sheets are its children: MainActivity and the HOME page listen for the same
        // request keys in the activity's fragment manager, where the last listener set takes them.
        childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_FOR_LIST_SHOW_TYPE_BOTTOM_SHEET", this
        ) { _, bundle ->
            val position = bundle.getInt(Constants.ListType.POSITION)
            // The position is used directly as an index into the enum's values.
            val newListType = ComicItemViewType.values()[position]
            viewModel.showTypeLiveData.value = newListType
            // The sheet sends the whole show type too (card, cover, name size, paddings).
            BundleCompat.getParcelable(bundle, "request_bean", MHTabShowTypeBean::class.java)?.let {
                viewModel.showType.value = it
                binding.listV.setTabShowType(it)
            }
        }
        childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_FOR_RADIO_BTN_BOTTOM_SHEET", this
        ) { _, bundle ->
            // The radio sheet sends ShowIndexResult (ActionHandler kind 8): which list and the picked index.
            val result = BundleCompat.getParcelable(bundle, "RESULT_KEY_FOR_RADIO_BTN_BOTTOM_SHEET", ShowIndexResult::class.java) ?: return@setFragmentResultListener
            val position = result.index
            // The radio sheet is opened with kind 0 for read type and 1 for sort type; any result
            // that is not SEARCH_READ_TYPE is taken as a sort index.
            if (result.showType == ListType.SEARCH_READ_TYPE) viewModel.genreLiveData.value = RadioBtnBottomSheet.READ_TYPES[position]
            else viewModel.tagLiveData.value = RadioBtnBottomSheet.SORT_TYPES[position]
            performSearch(true)
        }

        childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_FOR_SEARCH_BOTTOM_SHEET", this
        ) { _, bundle ->
            // The picker sends SearchResult: what was picked, its name and id, and whether it is now picked.
            val result = BundleCompat.getParcelable(bundle, "RESULT_KEY_FOR_SEARCH_BOTTOM_SHEET", SearchResult::class.java) ?: return@setFragmentResultListener
            // The tab picked for a comic to move to is the main screen's to ask about (MainActivityAction 5).
            if (result.type == SearchSource.MOVE_TAB) {
                // This casts the host to MainActivity, so a MOVE_TAB result is only expected when
                // that activity hosts the page.
                MainActivityAction(activity as MainActivity, 5).invoke(result)
                return@setFragmentResultListener
            }
            // A missing name becomes an empty string; flag is used as the multi-select switch.
            addFilterItem(
                result.type,
                result.query ?: "",
                result.id,
                result.flag
            )
        }
        viewModel.apply {
            showTypeLiveData.observe(viewLifecycleOwner) { showType ->
                binding.listV.changeViewLayoutManager(showType)
            }
            keywordLiveData.observe(viewLifecycleOwner) {
                // A null value counts as false, so the list is shown until the flag is first
                // computed.
                val hasKey = it == true
                binding.apply {
                    listV.setCanShowEmptyUI(hasKey)
                    searchHistoryGroup.isVisible = hasKey
                    // While history is showing, both the list and the empty view are hidden, so
                    // only the history group is visible.
                    if (hasKey) {
                        listV.hideEmpty()
                        listV.hiddenList()
                    } else listV.showList()
                }
            }
            // This runs after every SearchData change. With no query on the main screen the list
            // is hidden; otherwise the list is shown with its loading state until the load event
            // arrives.
            nullLiveData.observe(viewLifecycleOwner) {
                refreshEmptyFlag(false)
                if (it?.queryStr.isNullOrEmpty() && sourceMode == SearchMode.MAIN) {
                    binding.listV.hiddenList()
                } else {
                    binding.listV.showList()
                    binding.listV.showLoading()
                }
            }
            // The skip chip is offered only for NOVEL results; other result types leave its
            // visibility unchanged. In every case the search runs again for the new type.
            filterLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    SearchResultType.MANGA -> binding.stChip.isVisible = false
                    SearchResultType.NOVEL -> binding.stChip.isVisible = true
                    else -> {}
                }
                performSearch(true)
            }
            // tagLiveData holds the sort type; the chip only shows whether one is set, using the
            // same checkable switch as applyChipText.
            tagLiveData.observe(viewLifecycleOwner) {
                binding.sortChip.apply {
                    isCheckable = true
                    isChecked = it != null
                    isCheckable = false
                }
            }
            // genreLiveData holds the read type, reflected on the read-type chip the same way.
            genreLiveData.observe(viewLifecycleOwner) {
                binding.readTypeChip.apply {
                    isCheckable = true
                    isChecked = it != null
                    isCheckable = false
                }
            }
            statusLiveData.observe(viewLifecycleOwner) {
                applyChipText(binding.warehouseChip, getString(R.string.warehouse), it)
            }
            sortLiveData.observe(viewLifecycleOwner) {
                applyChipText(binding.tabChip, getString(R.string.tab), it)
            }
            authorLiveData.observe(viewLifecycleOwner) {
                applyChipText(binding.tagChip, getString(R.string.tag), it)
            }
        }

        // Suspends for as long as getAllItems keeps delivering, handing each value to the list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getAllItems { binding.listV.loadData(it) }
        }

        // In SEARCH and MANAGE mode the host activity supplies one fixed filter (source, title,
        // id). MAIN, or a host of another type, returns here.
        val switchSearchBack = when (sourceMode) {
            SearchMode.MAIN -> null
            SearchMode.SEARCH -> (activity as? SearchComicActivity)?.let {
                val filter = it.searchMode.filter
                Triple(filter.source, filter.title, filter.id)
            }
            SearchMode.MANAGE -> (activity as? ManageComicActivity)?.let {
                // Only ordinals 0 and 1 are mapped; any other source type throws.
                val sourceType = when (it.viewModel.source.type.ordinal) {
                    0 -> SearchSource.TAB
                    1 -> SearchSource.TAG
                    else -> throw NoWhenBranchMatchedException()
                }
                Triple(sourceType, it.viewModel.source.title, it.viewModel.source.id)
            }
        } ?: return

        val (type, name, value) = switchSearchBack
        // The fixed filter is added as multi-select, which also starts the first search.
        addFilterItem(type, name, value, true)
        // The chip for the fixed filter is hidden, so the filter cannot be changed from this
        // screen.
        when (type) {
            SearchSource.WAREHOUSE -> binding.warehouseChip.isGone = true
            SearchSource.TAB -> binding.tabChip.isGone = true
            SearchSource.TAG -> binding.tagChip.isGone = true
            SearchSource.MOVE_TAB -> {}
        }
    }

    override suspend fun runSetup(recreate: Boolean) {
        val root = binding.root
        val owner = viewLifecycleOwner
        // Pads the list's bottom by the system bar inset, so the last rows are not covered by the
        // navigation bar.
        val onInsets: (View, WindowInsetsCompat) -> Unit = { _, insets ->
            binding.listV.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        }
        // Drop the observer left by an earlier view before registering a new one
        (root.getTag(R.id.view_insets_lifecycle_observer) as? InsetsLifecycleObserver)?.release()
        // The insets are returned unconsumed, so child views still receive them.
        val insetsListener = OnApplyWindowInsetsListener { view, insets ->
            onInsets(view, insets)
            insets
        }
        // Stored in a view tag so that the next setup on the same root can release it first.
        root.setTag(R.id.view_insets_lifecycle_observer, InsetsLifecycleObserver(root, owner))
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener)

        binding.apply {
            moreBtn.setOnClickListener {
                ListShowTypeBottomSheet().show(childFragmentManager, null)
            }
            // The history keyword is written into the search view, then searched with fromHistory
            // true.
            searchHistoryV.setOnHistoryItemClick { keyword ->
                getSearchView()?.setText(keyword)
                performSearch(true)
            }

            // reset is true here, so a value already held by the view model survives recreation.
            refreshEmptyFlag(true)

            searchClearHistoryBt.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch { searchHistoryV.clearHistory() }
                // Hidden at once, without waiting for the coroutine to finish clearing.
                searchHistoryGroup.isVisible = false
            }
            // One listener for the four toggle chips: any check change runs the search with all
            // current filters.
            val listener = CompoundButton.OnCheckedChangeListener { _, _ ->
                performSearch(true)
            }
            randomChip.setOnCheckedChangeListener(listener)
            favoriteChip.setOnCheckedChangeListener(listener)
            bookmarksChip.setOnCheckedChangeListener(listener)
            stChip.setOnCheckedChangeListener(listener)

            readTypeChip.setOnClickListener {
                // With no read type set, indexOf returns -1, which is passed on as the current
                // selection.
                RadioBtnBottomSheet.newInstance(0, RadioBtnBottomSheet.READ_TYPES.indexOf(viewModel.genreLiveData.value)).show(childFragmentManager, null)
            }
            sortChip.setOnClickListener {
                RadioBtnBottomSheet.newInstance(1, RadioBtnBottomSheet.SORT_TYPES.indexOf(viewModel.tagLiveData.value)).show(childFragmentManager, null)
            }

            warehouseChip.setOnClickListener {
                // The sheet receives the ids already picked, so it can mark them.
                SearchBottomSheet.newInstance(SearchSource.WAREHOUSE, getString(R.string.warehouse), viewModel.statusLiveData.value?.map { it.second }).show(childFragmentManager, null)
            }
            tabChip.setOnClickListener {
                SearchBottomSheet.newInstance(SearchSource.TAB, getString(R.string.tab), viewModel.sortLiveData.value?.map { it.second }).show(childFragmentManager, null)
            }
            tagChip.setOnClickListener {
                SearchBottomSheet.newInstance(SearchSource.TAG, getString(R.string.tag), viewModel.authorLiveData.value?.map { it.second }).show(childFragmentManager, null)
            }
        }

        val listView = binding.listV
        viewLifecycleOwner.lifecycleScope.launch {
            listView.observeLoadState()
        }
        // Lets the view model ask for a reload without holding the view itself.
        viewModel.listRefresher = { listView.refresh() }
        // The layout kept for the search list (MMKV app_config, the show-type sheet writes it).
        viewModel.showType.value?.let { listView.setTabShowType(it) }
        setupListCallbacks(listView.comicAdapter)
        if (sourceMode == SearchMode.MAIN) {
            // The main screen turns off nested scrolling for the list.
            listView.setComicListNestedScrollingEnabled(false)
        }
        listView.setOnEventListener { event ->
            // The list reports every load event: only the outcome of a search hides the history,
            // and a search that found nothing shows the search empty view.
            when (event) {
                // The empty view appears only when a search is active; a load with no SearchData
                // stays blank.
                LoadEvent.EmptyData -> binding.emptyView.isVisible = viewModel.nullLiveData.value != null
                LoadEvent.SucceedData -> {
                    binding.emptyView.isVisible = false
                    if (viewModel.nullLiveData.value != null) binding.searchHistoryGroup.isVisible = false
                }
                else -> {}
            }
        }
        // The search host hides the skip and bookmarks chips, and the manage host also hides
        // random; the main screen keeps all chips.
        when (sourceMode) {
            SearchMode.MAIN -> {}
            SearchMode.SEARCH -> {
                binding.stChip.visibility = View.GONE
                binding.bookmarksChip.visibility = View.GONE
            }
            SearchMode.MANAGE -> {
                binding.randomChip.visibility = View.GONE
                binding.stChip.visibility = View.GONE
                binding.bookmarksChip.visibility = View.GONE
            }
        }
    }

    /**
     * Toggles selection of every comic matching the current search: if all matching ids are
     * already selected they are removed, otherwise every one is added. With no SearchData this
     * returns at once.
     */
    suspend fun updateSelectedItems() {
        val data = viewModel.nullLiveData.value ?: return
        val dao = MHDatabase.getInstance().mhDao()
        val sql = ComicQueryBuilder.buildQuery(
            QueryType.LIST_ID, 0, 0, false,
            data.isFavorite, data.tabList, data.tagList, data.sortType, data.warehouseList,
            data, data.isUnAddedTab, data.unAddedTagId, data.isBookmarks, false
        )
        // The builder returns the SQL text and its bind arguments as a pair; they are copied into
        // a Room raw query so its binding function can be used on the prepared statement.
        val query = RoomSQLiteQuery.copyFrom(SimpleSQLiteQuery(sql.first.toString(), sql.second as Array<Any?>)).toRoomRawQuery()
        val sqlText = query.sql
        // Runs on the Room database through the DAO's implementation; every row gives column 0 as
        // the id and column 1 as the name.
        val items: List<ComicIdItem> = performSuspending((dao as MhDaoImpl).db, true, false) { connection ->
            val statement = connection.prepare(sqlText)
            try {
                query.getBindingFunction().invoke(statement)
                val result = ArrayList<ComicIdItem>()
                while (statement.step()) {
                    result.add(ComicIdItem(statement.getLong(0), statement.getText(1)))
                }
                result
            } finally {
                // The statement is closed even when binding or stepping throws.
                statement.close()
            }
        }

        // No matching rows leaves the selection as it was, and no callback fires.
        if (items.isNotEmpty()) {
            val adapter = binding.listV.comicAdapter
            val selectedItems = adapter.selectedItems
            // For example, matches {1, 2} with selection {1, 2, 5} leave {5}, while selection {1}
            // becomes {1, 2}.
            if (selectedItems.keys.containsAll(items.map { item -> item.id })) {
                items.forEach { item -> selectedItems.remove(item.id) }
            } else {
                items.forEach { item ->
                    selectedItems[item.id] = item.name
                }
            }

            // Every row is redrawn with the same payload, since any of them may have changed
            // state.
            adapter.notifyItemRangeChanged(0, adapter.itemCount, 1861)
            // Reports the new selection count to the adapter's listener, if one is set.
            adapter.selectionChanged?.invoke(selectedItems.size)
        }
    }
}
