package unnamed

import com.zenrevo.mhview.databean.room.MHDatabase

class CacheQueryTask(savedState: StateHandle) : BaseViewModel() {
    var totalSize = 0L
    val requestId: Long
    val requestKey: String

    init {
        // Construction fails if the saved state has no "request_bean".
        val request = savedState.get<RequestBean4>("request_bean")!!
        requestId = request.id
        requestKey = request.key
    }

    val items = arrayListOf<CacheEntry2>()

    suspend fun queryCache() {
        val dao = MHDatabase.instance.mhCacheDao()
        val list = dao.queryCaches(requestId)
        // Reset before summing, so repeated queries do not accumulate sizes.
        totalSize = 0
        // Running download ids are snapshotted once, so every cache is checked against the same
        // set.
        val downloadingKeys = DownloadTasks.ids.toList()
        list.forEach { cache ->
            cache.status?.also {
                if (it.isValid()) {
                    cache.downloadId?.toLong()?.also { id ->
                        cache.idle = !downloadingKeys.contains(id)
                    }
                }
            }
            totalSize += cache.size
        }
        items.clear()
        items.addAll(list)
    }
}
