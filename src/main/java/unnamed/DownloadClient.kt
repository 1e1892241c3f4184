package unnamed

import com.zenrevo.mhview.widget.file.MHFile
import com.zenrevo.mhview.widget.http.MHDownloadBlock
import com.zenrevo.mhview.widget.http.MHDownloadData
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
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
        val DEFAULT: RangeFetcher by lazy { RangeFetcher(OkHttpClient()) }
    }
}

/** Bytes downloaded per task, for the statistics. */
object DownloadStats {
    val bytesByTask = ConcurrentHashMap<Long, Long>()

    fun record(taskId: Long, bookId: Long, chapterId: Long, bytes: Long) {
        bytesByTask.merge(taskId, bytes, Long::plus)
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
    /** True when every block group was fetched and written. [url] replaces data.path when given. */
    suspend fun download(data: MHDownloadData, url: String?, listener: DownloadListener?): Boolean = coroutineScope {
        val channel = Channel<Long>(Channel.UNLIMITED)
        val progress = launch { DownloadManager.collectProgress(channel, data.allDownloadSize(), data.toString()) }
        var ok = true
        try {
            DownloadManager.groupBlocks(data, 8).forEachIndexed { i, group ->
                if (ok) ok = DownloadManager.downloadRange(url ?: data.path, data.mhFile, data.comicId, data.childId, data.mhFile, group, i, channel, listener)
            }
        } finally {
            channel.close()
            progress.join()
        }
        ok
    }
}
