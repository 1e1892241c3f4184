package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.zenrevo.mh_ark.App
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.config.MHTabConfigBean
import com.tencent.mmkv.MMKV
import androidx.lifecycle.MutableLiveData as LiveValue
import kotlin.Pair as TrackPair

class MainDrawerViewModel(application: Application) : AndroidViewModel(application) {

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

    val pendingTab: LiveValue<WarehouseItem> = LiveValue()


    val tabListener = ActionHandler('\t'.code, this)

    val pageState = LiveValue(TrackPair(HomeTab.HOME, false))

    val drawerState = LiveValue<Boolean>()

    val refreshTrigger = LazyValue(ViewModelInitializer(this, 0))

    var ready = true

    /** The selected tab as LiveData (MainListFragment observes it; MainActivity's intro check reads it). */
    val currentTab: LiveValue<WarehouseItem>
        get() = selectedTab

    /** Number shown on the search bar's settings badge (MainActivityAction 6 and 7). */
    val badgeCount = LiveValue(0)

    var pendingConfig: AppComponent? = null

    lateinit var navigator: DispatchingInvoker

    /**
     * Until a tab has been selected, the first entry in tabs is used.
     */
    fun getCurrentTab(): WarehouseItem = selectedTab.value ?: tabs[0]

    fun isHomePage(): Boolean = pageState.value?.first == HomeTab.HOME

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
        return (ScanUtils.tabStore.updateSortType(
            getCurrentTab().id,
            SortTypeFilter(29, sortType),
            SortTypeUpdater(sortType, null, 3),
        ) as Boolean).also {
            // The in-memory sortType changes only when the store reports success, so it never runs
            // ahead of the persisted value.
            if (it) {
                getCurrentTab().sortType = sortType
            }
        }
    }
}
