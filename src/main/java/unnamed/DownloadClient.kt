package unnamed

import com.zenrevo.mhview.MH
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.widget.file.MHFile
import com.zenrevo.mhview.widget.http.MHDownloadBlock
import com.zenrevo.mhview.widget.http.MHDownloadData
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

// The download helpers DownloadManager calls; the first commit has no copy of them, so they are
// written from DownloadManager's calls: a ranged HTTP GET per block group, its bytes written block
// by block into the native cache file (MHFile.writeChunk), progress sent as byte counts on a channel.

/** Told when a download run ends. */
interface DownloadListener {
    /** [costMillis]: time from start to end of the run. */
    fun onComplete(costMillis: Long) {}
}

/** Fetched bytes not yet written; a block is written once all its bytes are here. */
class ChunkBuffer {
    private val out = ByteArrayOutputStream()

    fun write(chunk: ByteArray) = out.write(chunk)

    /** Writes [block] into the cache file [handle]; false while its bytes are incomplete or the write fails. */
    fun flushBlock(block: MHDownloadBlock, handle: Long, fileIndex: Int): Boolean {
        val size = block.size.toInt()
        if (out.size() < size) return false
        val all = out.toByteArray()
        out.reset()
        out.write(all, size, all.size - size)
        return MHFile.writeChunk(handle, block.index, all.copyOf(size), block.size)
    }
}

/** One ranged GET: bytes [start, start + size) of [url], handed on in chunks. */
class RangeFetcher(private val client: OkHttpClient) {
    suspend fun fetch(url: HttpUrl?, start: Long, size: Long, listener: DownloadListener?, onChunk: suspend (ByteArray) -> Unit) {
        if (url == null) return
        val request = Request.Builder().url(url).header("Range", "bytes=$start-${start + size - 1}").build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return
            val input = response.body?.byteStream() ?: return
            val buf = ByteArray(8192)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                if (n > 0) onChunk(buf.copyOf(n))
            }
        }
    }

    companion object {
        /** On the app's shared client (MH.clientLazy), whose interceptor signs WebDAV requests. */
        val DEFAULT: RangeFetcher by lazy { RangeFetcher(MH.clientLazy.value) }
    }
}

/**
 * Bytes downloaded per task (the file handle), for the statistics. What a download wrote into the
 * block cache of chapter [chapterId] of comic [bookId] is added to the chapter's cache size (its
 * mh_child row, which the cache screens sum; MhCacheManager.recordCacheUsage's bookkeeping) and to
 * the running total, which trims the cache past its limit, keeping this comic.
 */
object DownloadStats {
    val bytesByTask = ConcurrentHashMap<Long, Long>()

    suspend fun record(taskId: Long, bookId: Long, chapterId: Long, bytes: Long) {
        bytesByTask.merge(taskId, bytes, Long::plus)
        val cached = MHDatabase.getInstance().mhChildDao().queryById(chapterId)?.cacheFileSize ?: 0L
        MHDatabase.getInstance().mhCacheDao().updateCacheSize(chapterId, cached + bytes, System.currentTimeMillis())
        MhCacheManager.trimToSize(bytes, bookId)
    }
}

/** Progress of the running downloads by key; speed in bytes per second. */
object DownloadProgress {
    class Progress(val totalSize: Long, val downloaded: Long, val speed: Long)

    val progressMap = ConcurrentHashMap<String, Progress>()

    /** A null [speed] keeps the last one. */
    fun update(key: String, totalSize: Long, downloaded: Long, speed: Long?) {
        progressMap[key] = Progress(totalSize, downloaded, speed ?: progressMap[key]?.speed ?: 0L)
    }
}

/** Downloads all blocks of [MHDownloadData] into its cache file. */
class DownloadClient {
    /**
     * True when every block was fetched and written from data.path. [url] is the key its progress
     * is kept under (the callers pass a page's or entry's key, PdfPrefetchCoroutine "ALL"). One task
     * a download data (DownloadBlockLambda with the registry DownloadManager.stats): a call whose
     * blocks a running download covers waits for that one's result.
     */
    suspend fun download(data: MHDownloadData, url: String?, listener: DownloadListener?): Boolean = coroutineScope {
        DownloadBlockLambda(data, url ?: data.toString()) {}.invoke(this)
    }
}

/** The progress and speed of the download of [data], kept under [key] (DownloadManager.collectProgress). */
suspend fun monitorSpeed(channel: Channel<Long>, data: MHDownloadData, key: String) =
    DownloadManager.collectProgress(channel, data.allDownloadSize(), key)

/** A download task of the registry (DownloadRegistry): its data and, once it ends, whether it wrote every block. */
class DownloadResult(@JvmField val data: MHDownloadData) {
    @JvmField
    val completion = CompletableDeferred<Boolean>()
}

/** What DownloadRegistry.getOrCreateTask gave: a new task, which the caller runs, or a running one, which it waits for. */
enum class DownloadStatus { CREATOR, WAITER }
