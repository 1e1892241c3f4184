/*
 * Keeps a comic request restored from saved state, plus a list of its cached entries sorted
 * largest first and their summed size. loadSortedItems rebuilds both. clearCache deletes on
 * viewModelScope and then reloads, so onDone sees the updated items and totalSize.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RequestItemsViewModel(handle: SavedStateHandle) : ViewModel() {
    /**
     * The !! makes construction throw when the saved state has no request_bean.
     */
    val requestBean = handle.get<ComicRequestBean>("request_bean")!!

    val items = ArrayList<CacheSizeHolder>()
    var totalSize = 0L

    /**
     * 加载大小大于 0 的缓存项，排序后更新列表及总大小
     */
    suspend fun loadSortedItems() {
        val requestBean = requestBean
        val itemSequence = MhDataRepository.queryChildren(requestBean.id, false)
        val filteredList = ArrayList<CacheSizeHolder>()
        for (element in itemSequence) {
            // The cast throws if a child is not a CacheSizeHolder.
            val holder = element as CacheSizeHolder
            if (holder.cacheFileSize > 0L) {
                filteredList.add(holder)
            }
        }
        // Example: sizes 5, 0 and 12 filter to 5 and 12, sort to 12 then 5, and totalSize becomes
        // 17.
        val sortedList = filteredList.sortedByDescending { it.cacheFileSize }
        var totalSize = 0L
        for (holder in sortedList) {
            totalSize += holder.cacheFileSize
        }
        this.totalSize = totalSize
        val itemsList = this.items
        // The same list object is refilled rather than replaced.
        itemsList.clear()
        itemsList.addAll(sortedList)
    }

    /** Clears the cached files of [chapter], or of the whole comic when null, loads again, then [onDone]. */
    fun clearCache(chapter: CacheSizeHolder? = null, onDone: () -> Unit = {}) {
        viewModelScope.launch {
            // The cache folders are cacheDirectory/warehouse id/comic id/chapter id (MHFile.cacheFile).
            if (chapter == null) {
                MhCacheManager.deleteCachedEntry(requestBean.warehouseId, requestBean.id, true)
            } else {
                MhCacheManager.deleteCachedFile(requestBean.warehouseId, chapter)
            }
            loadSortedItems()
            onDone()
        }
    }
}
