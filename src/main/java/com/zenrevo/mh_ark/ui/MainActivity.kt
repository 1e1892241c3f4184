/*
 * Runs the main screen. createBinding looks up the views of activity_main, and the overridden
 * hooks that follow read that binding, so it must already exist when they run. Those hooks
 * register LiveData observers and fragment-result listeners, then set up the views: back
 * callbacks, window insets, the HOME and TAB fragments, the app bar, the search bar and search
 * view, four speed-dial actions and the navigation bar. Most observed values are handed to
 * MainActivityAction with a numeric kind. Helpers below find or create the tab fragments by tag,
 * and push refresh states or new comics into the HOME list and the search results list.
 */
package com.zenrevo.mh_ark.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.room.util.performSuspending
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigationrail.NavigationRailView
import com.google.android.material.search.SearchBar
import com.google.android.material.search.SearchView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.snackbar.Snackbar
import com.leinardi.android.speeddial.SpeedDialOverlayLayout
import com.leinardi.android.speeddial.SpeedDialView
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.SearchFragment
import com.zenrevo.mh_ark.widget.view.MHAppBarLayout
import com.zenrevo.mh_ark.widget.view.lottie.MHEmptyView
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AnalyticsLogger
import unnamed.AppComponent
import unnamed.AppSettings
import unnamed.AppUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.BackPressObserver
import unnamed.ChapterLauncher
import unnamed.ComicBundle
import unnamed.BaseBindingActivity
import unnamed.BaseFragment
import unnamed.DialActionSelectedListener
import unnamed.DialChangeListener
import unnamed.EditorActionListener
import unnamed.ErrorReporter
import unnamed.FabStateLazy
import unnamed.FocusListener
import unnamed.FragmentSearchBinding
import unnamed.HomeBinding
import unnamed.HomeFragment
import unnamed.HomeTab
import unnamed.InsetsLifecycleObserver
import unnamed.ListUpdateBus
import unnamed.MHDaoImpl
import unnamed.MainActivityAction
import unnamed.MainActivityListener
import unnamed.MainBackPressObserver
import unnamed.MainBinding
import unnamed.MainDrawerViewModel
import unnamed.MenuItemRunnable
import unnamed.DatabaseQueryDispatcher as QueryBlock
import unnamed.SearchMode
import unnamed.SearchResult
import unnamed.Status
import androidx.core.os.BundleCompat
import unnamed.SearchViewListener
import unnamed.SetUtil
import com.leinardi.android.speeddial.SpeedDialActionItem.Builder as SpeedDialActionBuilder
import unnamed.TabFragment
import kotlin.Pair as TrackPair
import unnamed.showPage

class MainActivity : BaseBindingActivity<MainBinding>() {

    /**
     * Holds the flag last passed to selectTab. It is assigned before selectedItemId changes, so
     * anything that the selection triggers can already read it.
     */
    var suppressTabSelection = false

    /**
     * Without the renamed getter, this property's getViewModel and the fun getViewModel below
     * would have the same JVM signature. viewModels() creates the view model lazily, scoped to
     * this activity.
     */
    @get:JvmName("viewModelProperty") // getViewModel() below is the JVM getter Java callers use
    val viewModel: MainDrawerViewModel by viewModels()
    /**
     * Lazy, so the observer is built on its first use in setupViews, once the activity instance
     * exists.
     */
    private val lifecycleObserver: MainBackPressObserver by lazy { MainBackPressObserver(this) }
    private val backPressObserver: BackPressObserver by lazy { BackPressObserver(this) }
    /** The settings badge (MainActivityAction 2 sets its count); searchStateLazy below is its value. */
    @JvmField
    val fabState: Lazy<FabStateLazy> = lazy { FabStateLazy(this) }
    /**
     * Delegates to fabState. The first read creates the FabStateLazy, and every later read returns
     * the instance that fabState also exposes.
     */
    private val searchStateLazy: FabStateLazy by fabState

    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity is started. Results go to MainActivityListener.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MainActivityListener(this)
    )

    /**
     * Inflates without a parent, then checks the required views in order. missingId is updated
     * before each lookup, so the exception names the first view that is absent. app_icon_ly,
     * bottom_navigation_v and navigation_rail may be null and are passed through unchecked.
     * play_action_btn_overlay and search_fragment are only checked for presence and are not kept.
     * The root view is cast to ConstraintLayout.
     */
    override fun createBinding(): MainBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        var missingId = R.id.app_bar_ly
        val appBar = ViewBindings.findChildViewById<MHAppBarLayout>(view, R.id.app_bar_ly)
        if (appBar != null) {
            val appIcon = ViewBindings.findChildViewById<FrameLayout>(view, R.id.app_icon_ly)
            val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottom_navigation_v)
            missingId = R.id.empty_view
            val emptyView = ViewBindings.findChildViewById<MHEmptyView>(view, R.id.empty_view)
            if (emptyView != null) {
                missingId = R.id.fragment_ly
                val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_ly)
                if (fragmentContainer != null) {
                    val navigationRail = ViewBindings.findChildViewById<NavigationRailView>(view, R.id.navigation_rail)
                    missingId = R.id.play_action_btn
                    val playActionButton = ViewBindings.findChildViewById<SpeedDialView>(view, R.id.play_action_btn)
                    if (playActionButton != null) {
                        missingId = R.id.play_action_btn_overlay
                        if (ViewBindings.findChildViewById<SpeedDialOverlayLayout>(view, R.id.play_action_btn_overlay) != null) {
                            missingId = R.id.root_ly
                            val rootLayout = ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.root_ly)
                            if (rootLayout != null) {
                                missingId = R.id.search_bar
                                val searchBar = ViewBindings.findChildViewById<SearchBar>(view, R.id.search_bar)
                                if (searchBar != null) {
                                    missingId = R.id.search_fragment
                                    if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.search_fragment) != null) {
                                        missingId = R.id.search_v
                                        val searchView = ViewBindings.findChildViewById<SearchView>(view, R.id.search_v)
                                        if (searchView != null) {
                                            return MainBinding(
                                                view as ConstraintLayout, appBar, appIcon, bottomNavigation, emptyView,
                                                fragmentContainer, navigationRail, playActionButton, rootLayout, searchBar,
                                                searchView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails. For example, if search_bar is absent, missingId is
        // R.id.search_bar, and its resource name goes into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The snackbar is always made on the root CoordinatorLayout. When the layout uses the
     * navigation rail instead of bottom navigation, it gets no anchor.
     */
    override fun showSnackbar(view: View, textRes: Int) {
        val rootLayout = binding.rootLayout
        val snackbar = Snackbar.make(rootLayout, rootLayout.resources.getText(textRes), Snackbar.LENGTH_SHORT)
        // 有底部导航时, 显示在 fab 上方
        if (binding.bottomNavigation != null) {
            snackbar.anchorView = binding.playActionButton
        }
        snackbar.show()
    }

    /**
     * Each observer is tied to this activity's lifecycle, so it only receives values while the
     * activity is at least started, and it is removed on destroy. A theme or font-size change
     * recreates the activity, which runs these registrations again on the new instance.
     */
    override suspend fun observeViewModels() {
        // 观察主题
        AppSettings.themeLive.observe(this) { recreate() }
        // 观察字体大小
        AppSettings.fontSizeLive.observe(this) { recreate() }

        // 监听Error
        AnalyticsLogger.errorLive.observe(this, Observer {
            ErrorReporter.report(it)
        })
        // 监听Loading
        AnalyticsLogger.loadingLive.observe(this, Observer {
            showLoading(MHDIALOG, it)
        })
        // 监听Message
        AnalyticsLogger.messageLive.observe(this, Observer {
            showToast(it)
        })
        // 监听页面切换
        viewModel.position.observe(this) {
            // Every position value, including a repeated one, calls showIntroDialog with
            // skipIfShown true. The page is therefore skipped for a tab that SetUtil already
            // contains.
            this@MainActivity.showIntroDialog(true)
        }
        // The other observed values, handled by MainActivityAction by kind: the privacy answer (6:
        // null shows the privacy dialog), the settings badge count (2), the tabs once loaded (8:
        // the default tab is selected, then the scan-changes dialog) and list updates (0).
        AppSettings.policyGrantedLiveData.value.observe(this) { MainActivityAction(this@MainActivity, 6).invoke(it) }
        viewModel.badgeCount.observe(this) { MainActivityAction(this@MainActivity, 2).invoke(it) }
        viewModel.menuItems.observe(this) { MainActivityAction(this@MainActivity, 8).invoke(it) }
        ListUpdateBus.updateEvent.observe(this) { MainActivityAction(this@MainActivity, 0).invoke(it) }
        // A tab's comics changed on another screen (AnalyticsLogger.log): 1 reloads that tab and HOME.
        AnalyticsLogger.changeLive.observe(this) { MainActivityAction(this@MainActivity, 1).invoke(it) }
        // A comic tapped in the HOME list or the TAB page's history opens in the reader (ComicActivity).
        viewModel.openComic.observe(this) { rootId ->
            if (rootId != null) {
                // Clearing the value first makes the request one-shot. The observer then receives
                // null and ignores it, and a later redelivery cannot open the same comic twice.
                viewModel.openComic.value = null
                lifecycleScope.launch {
                    // The lookup runs in lifecycleScope, so it is cancelled if the activity is
                    // destroyed. A rootId with no stored record returns null, and nothing opens.
                    // The reader gets the current tab's sortType.
                    val comic = MHDatabase.getInstance().mhDao().queryRootRecord(rootId) ?: return@launch
                    ChapterLauncher.open(this@MainActivity, lifecycleScope, SearchMode.LIST, ComicBundle(comic), viewModel.getCurrentTab().sortType, 0, 0, 224)
                }
            }
        }
        // 监听页面状态
        viewModel.pageState.observe(this) { _ ->
            // MainActivityAction 3 shows the page asked for and hides the other one.
            MainActivityAction(this@MainActivity, 3).invoke(viewModel.pageState.value)
        }
    }

    /**
     * Both listeners are keyed by request key and bound to this activity's lifecycle. The
     * FragmentManager keeps a result until a started listener for its key receives it. For the
     * password sheet, a null from disablePasswordDialog means nothing further happens.
     */
    override suspend fun registerResultListeners() {
        // 接收密码dialog的结果
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_FOR_PASSWORD_BOTTOM_SHEET", this
        ) { _, bundle ->
            viewModel.disablePasswordDialog(bundle)?.let { MainActivityAction(this, 4).invoke(it) }
        }
        // 接收搜索dialog的结果
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_FOR_SEARCH_BOTTOM_SHEET", this
        ) { _, bundle ->
            // The tab picked for a comic to move to (the picker's SearchResult, Status.MOVE_TAB).
            BundleCompat.getParcelable(bundle, "RESULT_KEY_FOR_SEARCH_BOTTOM_SHEET", SearchResult::class.java)
                ?.takeIf { it.type == Status.MOVE_TAB }?.let { MainActivityAction(this, 5).invoke(it) }
            // selectedItems is read separately from the SearchResult, so one bundle can carry both
            // a move-tab result and a list of items. A bundle without that key, or with a
            // non-ArrayList value, adds nothing.
            if (bundle.getSerializable("selectedItems") is ArrayList<*>) {
                val list = bundle.getSerializable("selectedItems") as ArrayList<*>?
                viewModel.addSelectedItem(list)
            }
        }
    }

    /**
     * Back callbacks, insets, fragments, app bar and search widgets are set up first. The four
     * speed-dial actions are then each inserted at the current actionItems.size, which gives the
     * order random read, random read for tab, last read, last read for tab. Finally the navigation
     * bar gets its saved page back while its listener is cleared. Restoring that selection
     * therefore does not reach MainActivityListener, which is attached only afterwards.
     */
    override suspend fun setupViews(isRecreate: Boolean) {
        // 注册返回键回调
        onBackPressedDispatcher.addCallback(this, lifecycleObserver)
        // Added second, so while it is enabled the dispatcher offers it each back press before
        // lifecycleObserver. Both callbacks are removed when this activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressObserver)

        /**
         * -Window Insets-
         */
        val rootView: View = binding.root
        // Only the top and right margins follow the system bars. Left and bottom are set to zero.
        // A root whose layout params are not MarginLayoutParams is left unchanged.
        val applyInsets = { view: View, insets: WindowInsetsCompat ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, bars.top, bars.right, 0)
        }
        // 释放之前绑定在该 View 上的观察者
        (rootView.getTag(R.id.view_insets_lifecycle_observer) as? InsetsLifecycleObserver)?.release()
        val insetsListener = OnApplyWindowInsetsListener { view, insets ->
            applyInsets(view, insets)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Any observer left on the root by an earlier setup is released just above. The new one is
        // stored under the same tag, so at most one is attached at a time.
        rootView.setTag(R.id.view_insets_lifecycle_observer, InsetsLifecycleObserver(rootView, this))
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener)

        /**
         * -Fragment-
         */
        getOrAddFragment(HomeTab.HOME)
        // Both fragments are found or created up front, so HOME and TAB exist in the container
        // from the start. After a state restore, the FragmentManager already holds them under
        // their tags, and nothing new is added.
        getOrAddFragment(HomeTab.TAB)

        /**
         * -App App Bar-
         */
        // 状态栏颜色
        binding.appBar.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(this))

        // 指定 LiftOnScroll 的目标 View
        binding.appBar.liftOnScrollTargetViewId = R.id.list_view

        /**
         * -Search Bar-
         */
        // 搜索bar, 点击菜单监听
        binding.searchBar.setOnMenuItemClickListener(MainActivityListener(this@MainActivity))

        // 等搜索栏布局完成后再处理设置菜单项
        binding.searchBar.menu.findItem(R.id.action_settings)?.let { menuItem ->
            binding.searchBar.post(MenuItemRunnable(binding.searchBar, menuItem.itemId, searchStateLazy))
        }

        /**
         * -Search View-
         */
        // 搜索view的edittext
        binding.searchView.editText.apply {
            onFocusChangeListener =
                FocusListener(2, this@MainActivity)
            setOnEditorActionListener(EditorActionListener(this@MainActivity))
        }
        // 搜索view
        binding.searchView.addTransitionListener(SearchViewListener(this@MainActivity))

        /**
         * -Speed Dial Views-
         */
        val mDial = binding.playActionButton

        // 监听切换item
        mDial.setOnChangeListener(DialChangeListener(binding, this))
        // 监听点击actionItem
        mDial.setOnActionSelectedListener(DialActionSelectedListener(binding, this))
        // 添加本地漫画全随机item
        mDial.addActionItem(
            (
                SpeedDialActionBuilder(R.id.random_read, R.drawable.ic_random)
                    .setLabel(mDial.resources.getString(R.string.random_read))
                    .setFabBackgroundColor(mDial.resources.getColor(R.color.mh_color_5, theme, ))
                    .setFabImageTintColor(mDial.resources.getColor(R.color.black, theme, ))
            ).create(),
            mDial.actionItems.size,
            true
        )
        // 添加本地漫画TAB随机item
        mDial.addActionItem(
            (
                SpeedDialActionBuilder(R.id.random_read_for_tab, R.drawable.ic_random)
                    .setLabel(mDial.resources.getString(R.string.random_read_for_tab))
                    .setFabBackgroundColor(mDial.resources.getColor(R.color.mh_color_4, theme, ))
                    .setFabImageTintColor(mDial.resources.getColor(R.color.black, theme, ))
            ).create(),
            mDial.actionItems.size,
            true
        )
        // 添加本地漫画历史item
        mDial.addActionItem(
            (
                SpeedDialActionBuilder(R.id.last_read, R.drawable.ic_history)
                    .setLabel(mDial.resources.getString(R.string.last_read))
                    .setFabBackgroundColor(mDial.resources.getColor(R.color.mh_color_2, theme, ))
                    .setFabImageTintColor(mDial.resources.getColor(R.color.black, theme, ))
            ).create(),
            mDial.actionItems.size,
            true
        )
        // 添加本地漫画TAB历史item
        mDial.addActionItem(
            (
                SpeedDialActionBuilder(R.id.last_read_for_tab, R.drawable.ic_history)
                    .setLabel(mDial.resources.getString(R.string.last_read_for_tab))
                    .setFabBackgroundColor(mDial.resources.getColor(R.color.mh_color_1, theme, ))
                    .setFabImageTintColor(mDial.resources.getColor(R.color.black, theme, ))
            ).create(),
            mDial.actionItems.size,
            true
        )

        // 添加底部导航/侧边导航监听
        (binding.bottomNavigation ?: binding.navigationRail)?.apply {
            // 先清除监听
            setOnItemSelectedListener(null)
            // 恢复之前选中的页面
            viewModel.pageState.value?.first?.let { tab ->
                selectTab(tab, false)
            }
            // 设置监听
            this.setOnItemSelectedListener(MainActivityListener(this@MainActivity))
        }
    }

    /**
     * With skipIfShown false, the page is shown on every call. With true, it is skipped once
     * SetUtil contains the current tab. The callback acts only when an item comes back. It then
     * passes the sheArray entry at position2 together with the item to collectSubComic, so
     * position2 must be non-null in that case or the !! throws.
     */
    fun showIntroDialog(skipIfShown: Boolean) {
        if (skipIfShown && SetUtil.contains(viewModel.currentTab)) {
            return
        }
        viewModel.apply {
            this@MainActivity.showPage(supportFragmentManager, binding.root, currentTab, null) { _, position2, item ->
                if (item != null) {
                    collectSubComic(sheArray[position2!!], item)
                }
            }
        }
    }

    /**
     * Looks up the tab's tag first, so repeated calls and restored state reuse the existing
     * fragment. A new one is created, added and shown only when nothing under that tag is a
     * BaseFragment. commit schedules the transaction instead of running it at once, so the method
     * returns the new instance directly rather than looking it up again.
     */
    fun getOrAddFragment(tab: HomeTab): BaseFragment<*>? {
        val fragmentTag = tab.tag
        var fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as? BaseFragment<*>
        if (fragment == null) {
            // 将tab转换为fragment
            fragment = when(tab) {
                // 首页
                HomeTab.HOME -> HomeFragment()
                // TAB页面
                HomeTab.TAB -> TabFragment()
            }
            // 添加fragment
            supportFragmentManager.commit {
                add(binding.fragmentContainer.id, fragment, fragmentTag)
                // 显示fragment(默认显示)
                show(fragment)
            }
        }
        return fragment
    }

    /**
     * Goes through getOrAddFragment, so asking for HOME adds it if it is missing. The result is
     * null only when the HOME-tagged fragment is not a HomeFragment.
     */
    fun getHomeFragment() = getOrAddFragment(HomeTab.HOME) as? HomeFragment
    fun getViewModel() = viewModel

    // The names other classes use for the view model, the pages and the HOME refresh.
    val mainViewModel: MainDrawerViewModel get() = viewModel
    fun getMainModel() = viewModel
    fun getTabFragment(tab: HomeTab) = getOrAddFragment(tab)
    /**
     * Resolves to the companion's refreshHome(activity) overload, passing this activity.
     */
    fun refreshHome() = refreshHome(this)

    /**
     * Found by the container id rather than by tag. The result is null when that container holds
     * no fragment, or a fragment of another type.
     */
    fun getSearchFragment() = supportFragmentManager.findFragmentById(R.id.search_fragment) as? SearchFragment

    /**
     * Any tab other than HOME maps to navigation_tab. If the layout has neither a bottom
     * navigation nor a rail, only the flag changes.
     */
    fun selectTab(tab: HomeTab, suppressSelection: Boolean) {
        suppressTabSelection = suppressSelection
        val navBar = (binding.bottomNavigation ?: binding.navigationRail)
        navBar?.selectedItemId = if(tab == HomeTab.HOME) R.id.navigation_home
        else R.id.navigation_tab
    }

    /**
     * LIST touches only the HOME list. SEARCH gives the search results and the HOME list the same
     * refreshing state. Whichever fragment is missing is skipped.
     */
    fun setListRefreshing(type: SearchMode, isRefreshing: Boolean) {
        when(type) {
            SearchMode.LIST -> {
                // The cast expects a HomeFragment's binding to be a HomeBinding and throws
                // ClassCastException otherwise.
                getHomeFragment()?.let { (it.binding as HomeBinding).comicList }
                    ?.requestRefresh(false, isRefreshing)
            }
            SearchMode.SEARCH -> {
                // 更新搜索页面和首页的加载状态
                getSearchFragment()?.let { (it.binding as FragmentSearchBinding).resultList }
                    ?.requestRefresh(false, isRefreshing)
                getHomeFragment()?.let { (it.binding as HomeBinding).comicList }
                    ?.requestRefresh(false, isRefreshing)
            }
        }
    }

    /**
     * When a list's isPagingReady is true, the comic and its position are queued into
     * selectedItems and the adapter is left alone. Otherwise the adapter takes the comic directly.
     * For SEARCH with position 3, the search list gets the comic at index 3, while the HOME list
     * gets it with a null position, or appended at its end.
     */
    fun addComicItem(item: AppComponent) {
        when (item.kind) {
            SearchMode.LIST -> {
                getHomeFragment()?.let { (it.binding as HomeBinding).comicList }?.let { reyclerView ->
                    if (reyclerView.isPagingReady) {
                        reyclerView.selectedItems.add(
                            TrackPair(item.comic, item.position)
                        )
                    } else {
                        reyclerView.pagingAdapter.insertAt(
                            item.position,
                            item.comic
                        )
                    }
                }
            }
            SearchMode.SEARCH -> {
                getSearchFragment()?.let { (it.binding as FragmentSearchBinding).resultList }?.let { reyclerView ->
                    if (reyclerView.isPagingReady) {
                        reyclerView.selectedItems.add(
                            TrackPair(item.comic, item.position)
                        )
                    } else {
                        reyclerView.pagingAdapter.insertAt(
                            item.position,
                            item.comic
                        )
                    }
                }
                // HOME is updated here as well, but never at item.position: the pair carries null
                // and the adapter appends.
                getHomeFragment()?.let { (it.binding as HomeBinding).comicList }?.let { reyclerView ->
                    if (reyclerView.isPagingReady) {
                        reyclerView.selectedItems.add(
                            TrackPair(item.comic, null)
                        )
                    } else {
                        reyclerView.pagingAdapter.append(
                            item.comic
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
        /**
         * Key passed to showLoading for the loading dialog driven by AnalyticsLogger.loadingLive.
         */
        const val MHDIALOG = "MHDIALOG"

        /**
         * 显示历史漫画dialog
         */
        suspend fun showHistoryIfAny(activity: MainActivity) {
            // 查询数量
            val historyCount = performSuspending(
                (MHDatabase.getInstance().mhDao() as MHDaoImpl).db, true, false, QueryBlock(20)
            )
            // The result is cast to Number, so any numeric return type works. A count of zero or
            // less shows nothing.
            if ((historyCount as Number).toInt() > 0) {
                // The dialog is shown on the main dispatcher, because the query may complete on
                // another thread.
                withContext(Dispatchers.Main) {
                    AppUtil.showHistoryDialog(activity.viewModel, activity, activity) {
                        // Items picked in the history dialog take the same path as the search
                        // sheet's selectedItems: the view model's addSelectedItem.
                        activity.viewModel.addSelectedItem(it)
                    }
                }
            }
        }

        /** The loading dialog of launchHomeRefresh is up: the HOME list reloads under it. */
        @JvmStatic
        fun onLoadingShown(activity: MainActivity) {
            refreshHome(activity)
        }

        /** A locked tab was unlocked (MainActivityAction 4): the HOME list shows its comics now. */
        @JvmStatic
        fun onUnlocked(activity: MainActivity) {
            refreshHome(activity)
        }

        /**
         * 强制刷新
         */
        fun refreshHome(activity: MainActivity) {
            // getHomeFragment adds HOME first if it is missing, and nothing happens when it is not
            // a HomeFragment. requestRefresh gets (true, false) here, whereas setListRefreshing
            // passes false with the requested state.
            activity.getHomeFragment()?.let { (it.binding as HomeBinding).comicList }
                ?.requestRefresh(true, false)
        }
    }

}
