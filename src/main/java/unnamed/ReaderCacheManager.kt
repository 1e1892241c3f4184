package unnamed

import android.content.Context
import android.net.Uri
import com.zenrevo.mhview.utils.filehelper.MHPdfHelper
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max

object ReaderCacheManager {

    @JvmField
    var ready: Boolean = true

    @JvmField
    var cacheEnabled: Boolean = false

    @JvmField
    val entries: ConcurrentHashMap<String, CacheEntry> = ConcurrentHashMap()

    @JvmStatic
    fun reset() {
        val downloadJob: kotlinx.coroutines.Job? = DownloadManager.downloadJob
        // A finished job is only dropped; a running job is cancelled, and its reference stays set.
        if (downloadJob != null) {
            if (downloadJob.isCompleted) {
                DownloadManager.downloadJob = null
            } else {
                downloadJob.cancel(null)
            }
        }
        MHPdfHelper.close(false)
        entries.clear()
        ready = true
        cacheEnabled = false
    }

    @JvmStatic
    fun recordEntry(key: String, size: Long, offset: Long, timestamp: Long?) {
        // Entries are recorded only between checkAndCache and reset; calls outside that window are
        // ignored.
        if (!cacheEnabled) {
            return
        }
        var entry = entries[key]
        if (entry == null) {
            val newEntry = CacheEntry(size, 0L, 0L)
            // If another thread inserts first, putIfAbsent returns its entry, so both callers
            // update the same object.
            entry = entries.putIfAbsent(key, newEntry)
            if (entry == null) {
                entry = newEntry
            }
        }
        entry.offset = offset
        // A null timestamp keeps the previous value.
        if (timestamp != null) {
            entry.timestamp = timestamp
        }
    }

    suspend fun checkAndCache(
        context: Context,
        scope: CoroutineScope4,
        sizeHolder: CacheSizeHolder,
        bookEntity: WarehouseEntity,
        handler: EpubNavHandler?
    ) {
        // These run before the early returns, so local or directory books still leave recording on
        // with an empty map.
        ready = true
        entries.clear()
        cacheEnabled = true

        val format: ChapterFormat = sizeHolder.type
        if (bookEntity.type == WarehouseType.LOCAL || format == ChapterFormat.DIRECTORY) {
            return
        }

        // The remote cache check and preview load wait in ReaderCacheManagerPending.kt (for
        // PageRequest and hj1, the block download, not in the build): until then a remote chapter
        // is read as a stream, each page's blocks downloaded into MHFile's cache as it is read.
    }
}
