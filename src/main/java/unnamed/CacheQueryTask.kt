/*
 * Loads one request's cache entries from the database, keeps them in [items] and sums their sizes
 * into [totalSize]. [clearCache] empties the cache directory, queries again and then calls back.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.launch

class CacheQueryTask(savedState: SavedStateHandle) : ViewModel() {
    var totalSize = 0L
    val requestId: Long
    val requestKey: String

    init {
        // The SavedStateHandle must hold a RequestBean under "request_bean"; otherwise !! throws
        // and the ViewModel cannot be created.
        val request = savedState.get<RequestBean>("request_bean")!!
        requestId = request.id
        requestKey = request.name
    }

    val items = arrayListOf<CacheEntry2>()

    /** The page title: the warehouse's name. */
    val title: String get() = requestKey

    /** Clears the warehouse's cache folder (cacheDirectory/warehouse id), queries the sizes again, then [onDone]. */
    fun clearCache(onDone: () -> Unit = {}) {
        viewModelScope.launch {
            MhCacheManager.cleanupDirectory(requestId, true, true)
            queryCache()
            onDone()
        }
    }

    suspend fun queryCache() {
        val dao = MHDatabase.instance.mhCacheDao()
        val list = dao.queryCacheItems(requestId)
        // Reset before summing so a repeated query starts from zero; e.g. sizes 100 and 250 give
        // 350.
        totalSize = 0
        list.forEach { cache ->
            totalSize += cache.cacheSize
        }
        items.clear()
        items.addAll(list)
    }
}
