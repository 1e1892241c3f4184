package unnamed

import android.content.Context
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchListViewModel : ViewModel() {
    val itemsPagingFlow: Flow<PagingData<ComicBundle>> = Pager(
        PagingConfig(PAGE_SIZE, initialLoadSize = PAGE_SIZE), null, { DataSourceLoader(searchData.value, viewModelScope).also { currentSource = it } }
    ).flow.cachedIn(
        viewModelScope
    )

    var actionModeCallback: ActionMode? = null

    // Stored show type, falling back to the configured default when nothing was saved yet
    val showType = MutableLiveData(
        (MMKV.mmkvWithID("app_config").decodeParcelable("search_comic_list_show_type", MHTabShowTypeBean::class.java)
            ?: AppConfig.searchComicListShowTypeConfig.defaultValue) as MHTabShowTypeBean
    )

    val highlightKeywords = MutableLiveData<Any?>(null)
    val stateEvent = MutableLiveData<Any>()

    /**
     * With prepare false the cached instance is dropped. Otherwise an existing instance is reused,
     * and a new one is stored only after preInit has finished on the IO dispatcher.
     */
    suspend fun prepareCache(context: Context, prepare: Boolean) {
        if (!prepare) {
            watchStar = null
            return
        }
        if (watchStar != null) {
            return
        }
        val mHWatchStar = MHWatchStar(16)
        withContext(Dispatchers.IO) {
            mHWatchStar.preInit(activity = context)
        }
        watchStar = mHWatchStar
    }

    var watchStar: MHWatchStar? = null

    val listEvent = MutableLiveData<Any>()
    val appendListEvent = MutableLiveData<Any>()
    val selectionEvent = MutableLiveData<Any>()
    val selectionChangeEvent = MutableLiveData<Any>()
    val refreshEvent = MutableLiveData<Any>()
    val tabEvent = MutableLiveData<Any>()

    /** The search in force; every change makes the list load again (through [listRefresher]). */
    val searchData = MutableLiveData<SearchData?>()

    // SearchFragment's names for the values of the search page.
    val nullLiveData get() = searchData

    /** True while there is no search to show (MAIN mode without a query): the history shows instead. */
    val keywordLiveData = MutableLiveData<Boolean?>()

    /** Read filter and sort order of the search (read type chip, sort chip). */
    val genreLiveData = MutableLiveData<HistoryFilter?>()
    val tagLiveData = MutableLiveData<ComicListSortType?>()

    /** The picked warehouses, tabs and tags, as (name, id). */
    val statusLiveData = MutableLiveData<MutableList<Pair<String, Long>>?>()
    val sortLiveData = MutableLiveData<MutableList<Pair<String, Long>>?>()
    val authorLiveData = MutableLiveData<MutableList<Pair<String, Long>>?>()

    val showTypeLiveData = MutableLiveData<ComicItemViewType>()
    val filterLiveData = MutableLiveData<SearchResultType>()

    /** Set by the page while its list exists: refreshes the list (for its other callers; a new search needs no call). */
    var listRefresher: (() -> Unit)? = null

    /** The paging source in use; it reads the search data when it is made. */
    private var currentSource: DataSourceLoader? = null

    /** A new search drops the paging source, so the list loads again from a new one. */
    private val searchDataObserver = Observer<SearchData?> { currentSource?.invalidate() }

    init {
        searchData.observeForever(searchDataObserver)
    }

    override fun onCleared() {
        searchData.removeObserver(searchDataObserver)
        super.onCleared()
    }

    fun updateSelectedList(liveData: MutableLiveData<MutableList<Pair<String, Long>>?>, item: Pair<String, Long>?, add: Boolean) =
        updateItemList(liveData, item, add)

    /** Hands every page of the search results to [submit] (the list) while the caller's scope lives. */
    suspend fun getAllItems(submit: suspend (PagingData<ComicBundle>) -> Unit) {
        itemsPagingFlow.collectLatest { submit(it) }
    }

    companion object {
        const val PAGE_SIZE = 30

        @JvmStatic
        fun updateItemList(
            liveData: MutableLiveData<MutableList<Pair<String, Long>>?>,
            item: Pair<String, Long>?,
            add: Boolean
        ) {
            // A null item clears the value. The existing list is changed in place and stored
            // again, and a list left empty is stored as null, so observers never receive an empty
            // list.
            val list = liveData.value ?: ArrayList()
            liveData.value = if (item == null) {
                null
            } else {
                if (add) {
                    list.add(item)
                } else {
                    list.remove(item)
                }
                if (list.isEmpty()) {
                    null
                } else {
                    list
                }
            }
        }
    }
}
