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
        // Construction fails if the saved state has no "request_bean".
        val request = savedState.get<RequestBean>("request_bean")!!
        requestId = request.id
        requestKey = request.name
    }

    val items = arrayListOf<CacheEntry2>()

    /** The page title: the warehouse's name. */
    val title: String get() = requestKey

    /** Clears the cached files of every comic of the warehouse, then queries the sizes again. */
    fun clearCache() {
        viewModelScope.launch {
            for (entry in items.toList()) MhCacheManager.cleanupDirectory(entry.comic.id, true, true)
            queryCache()
        }
    }

    suspend fun queryCache() {
        val dao = MHDatabase.instance.mhCacheDao()
        val list = dao.queryCacheItems(requestId)
        // Reset before summing, so repeated queries do not accumulate sizes.
        totalSize = 0
        list.forEach { cache ->
            totalSize += cache.cacheSize
        }
        items.clear()
        items.addAll(list)
    }
}
