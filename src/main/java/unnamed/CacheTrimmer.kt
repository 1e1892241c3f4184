package unnamed

import com.zenrevo.mhview.databean.room.MHDatabase

/**
 * Pages are fetched again on each pass, so entries deleted in the previous pass do not come back.
 */
class CacheTrimmer(private val tabId: Long?) {
    suspend operator fun invoke() {
        // Deletes cached entries page by page until the cache is below 30% of its maximum size
        val targetSize = MhCacheManager.getMaxCacheBytes() * 0.3
        while (MhCacheManager.cacheSizeBytes >= targetSize) {
            val batch =
                MHDatabase.getInstance().mhCacheDao().getRecentChildren(tabId ?: -1L)
            for (cached in batch) {
                val deleted = MhCacheManager.deleteCachedFile(cached.id, cached.info)
                if (deleted) {
                    // The tracked size only drops when the file was actually deleted.
                    MhCacheManager.cacheSizeBytes -= cached.info.size
                }
                if (MhCacheManager.cacheSizeBytes < targetSize) return
            }
            // A page shorter than 40 means there is nothing more to delete
            if (batch.size < 40) break
        }
    }
}
