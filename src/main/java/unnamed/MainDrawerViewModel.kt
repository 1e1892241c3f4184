package unnamed

import android.app.Application
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zenrevo.mh_ark.App
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.config.MHTabConfigBean
import com.tencent.mmkv.MMKV
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData as LiveValue
import kotlin.Pair as TrackPair

class MainDrawerViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /** How many comics the TAB page's recent history lists. */
        const val RECENT_HISTORY_SIZE = 10
    }

    val loading = LiveValue(false)

    /**
     * Built once when the view model is created. Each tab reads its stored config from the
     * "app_config" MMKV store and falls back to its AppConfig default when nothing is stored. List
     * order matters because getCurrentTab() falls back to index 0.
     */
    val tabs: List<WarehouseItem> =
        listOf(
            ((MMKV.mmkvWithID("app_config").decodeParcelable("tab_all_config", MHTabConfigBean::class.java)
                ?: AppConfig.updateTabConfig.defaultValue) as MHTabConfigBean).let { config ->
                WarehouseItem(
                    (getApplication<App>()).resources.getString(R.string.main_drawer_item_2),
                    config.sortType,
                    MHConstants.ALL.id,
                ).apply {
                    applyShowType(config.showTypeBean)
                }
            },
            ((MMKV.mmkvWithID("app_config").decodeParcelable("tab_favorite_config", MHTabConfigBean::class.java)
                ?: AppConfig.favoriteTabConfig.defaultValue) as MHTabConfigBean).let { config ->
                WarehouseItem(
                    (getApplication<App>()).resources.getString(R.string.main_drawer_item_3),
                    config.sortType,
                    MHConstants.FAVORITE.id,
                ).apply {
                    applyShowType(config.showTypeBean)
                }
            },
            ((MMKV.mmkvWithID("app_config").decodeParcelable("tab_history_config", MHTabConfigBean::class.java)
                ?: AppConfig.historyTabConfig.defaultValue) as MHTabConfigBean).let { config ->
                WarehouseItem(
                    (getApplication<App>()).resources.getString(R.string.main_drawer_item_4),
                    config.sortType,
                    MHConstants.HISTORY.id,
                ).apply {
                    applyShowType(config.showTypeBean)
                }
            },
            ((MMKV.mmkvWithID("app_config").decodeParcelable("tab_bookmarks_config", MHTabConfigBean::class.java)
                ?: AppConfig.bookmarksTabConfig.defaultValue) as MHTabConfigBean).let { config ->
                WarehouseItem(
                    (getApplication<App>()).resources.getString(R.string.bookmarks),
                    config.sortType,
                    MHConstants.BOOKMARKS.id,
                ).apply {
                    applyShowType(config.showTypeBean)
                }
            },
        )

    val menuItems = MhDataRepository.tabsLiveData

    val selectedTab = LiveValue<WarehouseItem>()

    val position = LiveValue(0)

    val pendingTab: LiveValue<TrackPair<Long, Int>> = LiveValue()


    val tabListener = ActionHandler('\t'.code, this)

    val pageState = LiveValue(TrackPair(HomeTab.HOME, false))

    val drawerState = LiveValue<Boolean>()

    val refreshTrigger = lazy(DeferredSupplier(this, 0))

    var ready = true
        // The "+" (add a warehouse) replaces the play button while ready: its tap opens the settings.
        set(value) {
            field = value
            showWarehouse = value
        }

    /** The selected tab as LiveData (MainListFragment observes it; MainActivity's intro check reads it). */
    val currentTab: LiveValue<WarehouseItem>
        @JvmName("getCurrentTabLive") get() = selectedTab

    /** Number shown on the search bar's settings badge (MainActivityAction 6 and 7). */
    val badgeCount = LiveValue(0)

    var pendingConfig: AppComponent? = null

    lateinit var navigator: Navigator

    /** The bottom inset the pages pad their lists by (CaseDispatcher posts it; 0 without a bottom bar). */
    val bottomInset = LiveValue(0)

    /** Whether the "+" on the empty All tab opens the local warehouse settings (DialChangeListener.launchSettingsIfNeeded). */
    @JvmField
    var showWarehouse = true

    /** Comic the HOME or TAB page asked to open (a root id), for the reader entry to open (see the speed dial). */
    val openComic = LiveValue<Long?>()

    /** The start work is done (the default tab is selected): until then the speed dial's tap does nothing. */
    fun isReady(): Boolean = loading.value == true

    /** The selected tab (the HOME list's title, count and sort choices). */
    fun selectedTab(): WarehouseItem = getCurrentTab()

    /** The request the HOME list's paging source is built from (DeferredSupplier 1): the current tab. */
    fun currentQuery(): WarehouseItem = getCurrentTab()

    /** A built-in tab or a custom tab of [menuItems] by id; null when it no longer exists. */
    fun getTabById(id: Long): WarehouseItem? =
        tabs.firstOrNull { it.id == id } ?: menuItems.value?.firstOrNull { it.id == id }

    /** The TAB page's recent-history entry: the comic [rootId] is to be opened. */
    fun openMangaDetail(rootId: Long) {
        openComic.value = rootId
    }

    /** A comic tapped in the HOME list (its item is a ComicBundle or a root id). */
    fun handleSelection(item: Any?) {
        when (item) {
            is ComicBundle -> openMangaDetail(item.comic.id)
            is Long -> openMangaDetail(item)
        }
    }

    /** The TAB page's recent history: the comics read last, newest first (loadRecentHistory fills it). */
    @Volatile
    var recentHistory: List<DrawerItemData> = emptyList()

    /** Reads the recent history (as the History tab lists it) and redraws the TAB page (drawerState). */
    fun loadRecentHistory() {
        viewModelScope.launch {
            recentHistory = MHDatabase.getInstance().mhDao()
                .queryList(0, RECENT_HISTORY_SIZE, ComicListSortType.ADD_HISTORY_DOWN, onlyVisible = false, historyOnly = true)
                .map { DrawerItemData(it.comic.id, it.comic.name, null) }
            drawerState.value = true
        }
    }

    /** The TAB page's "clear history" button: every history row goes; the pages redraw. */
    fun clearAllHistory() {
        viewModelScope.launch {
            MHDatabase.getInstance().mhHistoryDao().deleteAll()
            recentHistory = emptyList()
            drawerState.postValue(true)
        }
    }

    /**
     * The HOME list's pull to refresh: the current tab is selected again (the list reloads).
     * [onStart] runs first, [onEnd] once the request is posted.
     */
    fun loadRequest(onStart: () -> Unit, onEnd: () -> Unit) {
        onStart()
        selectedTab.value = getCurrentTab()
        onEnd()
    }

    /** The empty list's "more" button: asks the list to load again ([force] drops the cached state). */
    fun listRequest(force: Boolean) {
        val tab = getCurrentTab()
        if (force) TabStateCache.states.remove(tab.id)
        selectedTab.value = tab
    }

    /** The password sheet's result: tab [id] was unlocked, so it asks no more while the process lives. */
    fun disablePasswordDialog(id: Int) {
        SetUtil.unlockedIds.add(id.toLong())
        getTabById(id.toLong())?.let { setCurrentTab(it, false) }
    }

    /**
     * The password sheet's result (ShowPage, CHECK_PASSWORD): the digits typed for the tab it was
     * asked for, as MainActivityAction 4 checks them; null for any other sheet's result.
     */
    fun disablePasswordDialog(bundle: Bundle): ItemWithTabAlt? {
        val result = BundleCompat.getParcelable(bundle, "RESULT_KEY_FOR_PASSWORD_BOTTOM_SHEET", PasswordResult::class.java) ?: return null
        val tab = result.payload as? WarehouseItem ?: return null
        if (result.mode != PasswordMode.CHECK_PASSWORD) return null
        return ItemWithTabAlt(ItemKind.CHECK_PASSWORD, tab, result.extra as? Int, result.password)
    }

    /** Items picked in a bottom sheet (search or scan changes); they go to the HOME list as a pending selection. */
    fun addSelectedItem(items: List<*>?) {
        pendingItems.value = items?.filterNotNull() ?: emptyList()
    }

    /** The locks a tab's first page (showPage) can open it with, by the position it reports. */
    val sheArray: Array<TabHideType> = TabHideType.values()

    /** showPage's result: [item] was opened with [lock]; a lock that remembers unlocks keeps this one for the process. */
    fun collectSubComic(lock: TabHideType, item: WarehouseItem) {
        if (lock.remembersUnlock()) SetUtil.unlockedIds.add(item.id)
        setCurrentTab(item, false)
    }

    /** The items of the last [addSelectedItem]. */
    val pendingItems = LiveValue<List<Any>>()

    /**
     * Until a tab has been selected, the first entry in tabs is used.
     */
    fun getCurrentTab(): WarehouseItem = selectedTab.value ?: tabs[0]

    fun isHomePage(): Boolean = pageState.value?.first == HomeTab.HOME

    /** The HOME list is out of sight (the TAB page is shown): a tab reloaded now is seen on return (SuspendActionLambda 11 says so). */
    fun needsListUpdate(): Boolean = !isHomePage()

    fun setPage(page: HomeTab, animated: Boolean) {
        val trackPair = pageState
        // Asking for the page that is already current posts nothing, even when the animated flag
        // differs.
        if (page != trackPair.value?.first) {
            trackPair.postValue(TrackPair(page, animated))
        }
    }

    fun setCurrentTab(tab: WarehouseItem, clearPrevious: Boolean) {
        val tvId = selectedTab
        if (clearPrevious) {
            val value = tvId.value
            // With clearPrevious set, only a custom tab with cached state has its entry removed
            // from TabStateCache before the selection moves.
            if (value != null && value.type.isCustom() && value.isCached) {
                TabStateCache.states.remove(value.id)
            }
        }
        // The selection and ThreadLocalCache.currentTabId are always set together, so both name
        // the same tab.
        tvId.value = tab
        ThreadLocalCache.currentTabId = tab.id
    }

    /**
     * Returns whether the store accepted the new sort type for the current tab.
     */
    suspend fun resolveTab(sortType: ComicListSortType): Boolean {
        return (ScanUtils(0).loadTabConfig(
            getCurrentTab().id,
            @Suppress("UNCHECKED_CAST") (DispatchFunction(29, sortType) as (MHTabConfigBean) -> Unit),
            updateSortType(sortType),
        ) as Boolean).also {
            // The in-memory sortType changes only when the store reports success, so it never runs
            // ahead of the persisted value.
            if (it) {
                getCurrentTab().sortType = sortType
            }
        }
    }
}
