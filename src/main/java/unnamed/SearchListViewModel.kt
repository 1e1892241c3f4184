package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchListViewModel : ViewModel() {
    val itemsPagingFlow: do2 = ki1.f(
        qd2(c8({ SearchListPageSource(this) }, null, 3), ke2(true)).e,
        viewModelScope
    )

    var actionModeCallback: a8? = null

    // Stored show type, falling back to the configured default when nothing was saved yet
    val showType = r62(
        (MMKV.mmkvWithID("app_config").decodeParcelable("search_comic_list_show_type", MHTabShowTypeBean::class.java)
            ?: SearchListConfig.showTypeDelegate.defaultValue) as MHTabShowTypeBean
    )

    val highlightKeywords = r62<Any?>(null)
    val stateEvent = r62<Any>()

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

    val listEvent = r62<Any>()
    val appendListEvent = r62<Any>()
    val selectionEvent = r62<Any>()
    val selectionChangeEvent = r62<Any>()
    val refreshEvent = r62<Any>()
    val tabEvent = r62<Any>()

    companion object {
        @JvmStatic
        fun updateItemList(
            liveData: r62<MutableList<ff2>?>,
            item: ff2?,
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
