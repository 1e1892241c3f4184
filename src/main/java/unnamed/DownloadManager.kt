/*
 * Fetches comic file blocks over HTTP and reports progress. startDownload replaces any running job
 * with one that calls tryDownload, which retries client.download on the IO dispatcher.
 * awaitBlocksComplete uses groupBlocks to split blocks into runs and hands each run to
 * downloadRange. downloadRange fetches one byte range and flushes blocks to the file as the
 * buffered bytes complete them. downloadRange sends byte counts into a Channel<Long>, and
 * collectProgress drains such a channel into DownloadProgress under a key.
 */
package unnamed

import com.zenrevo.mhview.widget.http.MHDownloadBlock
import com.zenrevo.mhview.widget.http.MHDownloadData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

object DownloadManager {
    /**
     * Last job launched by startDownload; each new start cancels and joins it before replacing it.
     */
    var downloadJob: Job? = null

    val client: DownloadClient by lazy { DownloadClient() }

    /** The running downloads by their data (DownloadBlockLambda: one task a download data). */
    val stats = DownloadRegistry()

    /**
     * Downloads [blocks] of the file at [url] into the native file [mhFile] (the block cache of
     * chapter [childId] of comic [comicId] in warehouse [warehouseId]), one ranged request a run of
     * consecutive blocks ([groupBlocks]); byte counts go to [channel] when there is one, and
     * [callback] runs after each run is written. True when every block was written.
     */
    suspend fun awaitBlocksComplete(
        url: String,
        warehouseId: Long,
        comicId: Long,
        childId: Long,
        mhFile: Long,
        blocks: List<MHDownloadBlock>,
        fileIndex: Int,
        channel: Channel<Long>?,
        callback: suspend () -> Unit
    ): Boolean {
        // With no caller channel the counts go to an unlimited channel nobody reads, so the sends
        // in downloadRange never suspend.
        val progress = channel ?: Channel(Channel.UNLIMITED)
        // Runs hold at most 8 blocks with consecutive indexes. The first failed run returns false,
        // leaving earlier runs written and later ones untried.
        for (group in groupBlocks(MHDownloadData(url, warehouseId, comicId, childId, mhFile, blocks), 8)) {
            if (!downloadRange(url, warehouseId, comicId, childId, mhFile, group, fileIndex, progress, null)) return false
            callback()
        }
        return true
    }

    suspend fun downloadRange(
        url: String,
        taskId: Long,
        bookId: Long,
        chapterId: Long,
        fileOffset: Long,
        blocks: List<MHDownloadBlock>,
        fileIndex: Int,
        channel: Channel<Long>,
        listener: DownloadListener?
    ): Boolean {
        if (blocks.isEmpty()) return true

        // The request starts at the first block's position and spans the summed sizes, so it
        // covers the blocks only if they lie back to back in the file.
        val start = blocks.first().position

        val totalSize = blocks.sumOf { it.size }
        if (totalSize <= 0L) return true

        var finishedCount = 0
        var pendingBytes = 0L
        val buffer = ChunkBuffer()
        val fetcher = RangeFetcher.DEFAULT
        val httpUrl = url.toHttpUrlOrNull()

        fetcher.fetch(httpUrl, start, totalSize, listener) { chunk: ByteArray ->
            buffer.write(chunk)
            pendingBytes += chunk.size
            // Each chunk's size is sent before any flush, so progress counts bytes received, not
            // bytes written.
            channel.send(chunk.size.toLong())
            // Every block the buffer now completes is flushed, and the count never passes blocks.size.
            while (finishedCount < blocks.size && buffer.flushBlock(blocks[finishedCount], fileOffset, fileIndex)) {
                finishedCount++
            }
        }

        // 还有未统计的字节时记录下来
        if (pendingBytes > 0L) {
            // pendingBytes is never reset, so this records every byte of the range once, after
            // fetch returns.
            DownloadStats.record(taskId, bookId, chapterId, pendingBytes)
        }

        // False when the fetch ended before the buffer completed every block, e.g. 3 of 4 blocks
        // flushed.
        return finishedCount == blocks.size
    }

    /**
     * Publishes progress for key until the channel is closed or the coroutine is cancelled, then
     * drops the key's entry.
     */
    suspend fun collectProgress(channel: Channel<Long>, totalSize: Long, key: String) {
        var lastTickTime = System.currentTimeMillis()
        val speedInterval = 500L
        val tickInterval = 20L
        var downloaded = 0L
        var bytesSinceSpeed = 0L
        var lastSpeedTime = lastTickTime
        try {
            while (coroutineContext.isActive) {
                // Waiting at most one speed interval keeps updates flowing while no bytes arrive;
                // a timeout only yields null.
                val received = withTimeoutOrNull(speedInterval) { channel.receive() }
                if (received != null) {
                    bytesSinceSpeed += received
                    downloaded += received
                }
                val now = System.currentTimeMillis()
                val elapsed = now - lastSpeedTime
                // E.g. 250,000 bytes over 500 ms gives 500,000 bytes/s; elapsed is at least 500
                // here, so the division never hits zero.
                if (elapsed >= speedInterval) {
                    // 每个统计周期计算一次速度（字节/秒）
                    val speed = bytesSinceSpeed * 1000L / elapsed
                    DownloadProgress.update(key, totalSize, downloaded, speed)
                    lastSpeedTime = now
                    bytesSinceSpeed = 0L
                } else if (now - lastTickTime >= tickInterval) {
                    // Between speed updates, at most one update per 20 ms carries the running
                    // total with no speed.
                    DownloadProgress.update(key, totalSize, downloaded, null)
                    lastTickTime = now
                }
            }
        } catch (e: ClosedReceiveChannelException) {
        } finally {
            // Runs on close, on cancellation or on any other error.
            DownloadProgress.progressMap.remove(key)
        }
    }

    /**
     * Splits block.block, in its given order, into runs whose indexes rise by exactly one and hold
     * at most maxGroupSize blocks; e.g. indexes 1,2,3,5 with max 2 give [1,2],[3],[5]. Input is
     * not sorted, so indexes 3,2 give two groups.
     */
    fun groupBlocks(block: MHDownloadData, maxGroupSize: Int): ArrayList<ArrayList<MHDownloadBlock>> {
        val groups = ArrayList<ArrayList<MHDownloadBlock>>()
        var currentGroup = ArrayList<MHDownloadBlock>()

        for (mhBlock in block.block) {
            if (currentGroup.isEmpty()) {
                // 第一个必须加入
                currentGroup.add(mhBlock)
                continue
            }

            val last = currentGroup.last()
            // A maxGroupSize of 0 or less makes this false every time, so each block gets its own
            // group.
            val sameGroup = currentGroup.size < maxGroupSize && (mhBlock.index - last.index == 1L)
            if (sameGroup) {
                currentGroup.add(mhBlock)
            } else {
                // 开新组
                groups.add(currentGroup)
                currentGroup = arrayListOf(mhBlock)
            }
        }

        // 加入最后一个组
        if (currentGroup.isNotEmpty()) {
            groups.add(currentGroup)
        }

        for (group in groups) {
            val indexes = group.map { it.index }
            indexes.toList().toString()
        }

        return groups
    }

    suspend fun startDownload(
        scope: CoroutineScope,
        data: MHDownloadData,
        maxGroupSize: Int,
        wait: Boolean,
        listener: DownloadListener?
    ) {
        val startTime = System.currentTimeMillis()
        // 先取消并等待上一个下载任务结束
        downloadJob?.cancelAndJoin()
        val job = scope.launch {
            // True whenever data.block is non-empty, whatever maxGroupSize is; the groups
            // themselves are not used here.
            if (groupBlocks(data, maxGroupSize).isNotEmpty()) {
                tryDownload(data, listener = listener)
            }
            // Runs even when nothing was tried or the download failed. The time is in ms since
            // startDownload was called, including the wait for the previous job.
            listener?.onComplete(System.currentTimeMillis() - startTime)
        }
        downloadJob = job
        if (wait) {
            job.join()
        }
    }

    /** The form the PDF helpers call: [tryDownload] with the retry count first. */
    suspend fun download(
        retryCount: Int = 3,
        listener: DownloadListener? = null,
        downloadData: MHDownloadData,
        url: String? = null
    ): Boolean = tryDownload(downloadData, retryCount, url, listener)

    suspend fun tryDownload(
        data: MHDownloadData,
        retryCount: Int = 3,
        url: String? = null,
        listener: DownloadListener? = null
    ): Boolean {
        try {
            // A retryCount of 0 or less makes no attempt and returns false.
            repeat(retryCount) { attempt ->
                val success = withContext(Dispatchers.IO) {
                    client.download(data, url, listener)
                }
                if (success) return true
                if (!coroutineContext.isActive) return false
                // The pause grows by 10 ms an attempt, 0, 10 and 20 ms for the default 3. After
                // the last failed try it still waits before returning false.
                delay(attempt * 10L)
            }
        } catch (e: CancellationException) {
            // Cancellation ends the retries and propagates to the caller.
            throw e
        } catch (e: Exception) {
            // Any other error, including one thrown by client.download, ends all retries at once.
            return false
        }
        return false
    }
}
