/*
 * Splits a download's blocks into groups and feeds them through a bounded channel to `threads` IO
 * workers, while one Default-dispatcher coroutine reads the shared finish channel. The order is:
 * send all groups, close the task channel, join the workers, close finish, then join the reader.
 */
package unnamed

import com.zenrevo.mhview.widget.http.MHDownloadData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * 启动N个协程消化任务，将Block分组后逐组发送给下载协程
 */
suspend inline fun CoroutineScope.downloadChunks(
    threads: Int,
    data: MHDownloadData,
    overByteSize: Long,
    noinline dbTask: DbTask,
) {
    // Capacity equals the worker count, so send suspends once that many groups are waiting.
    val task = Channel<List<MHBlock>>(threads)
    val finish = Channel<Any>(Channel.UNLIMITED)
    val asyncTask = launch(Dispatchers.Default) {
        MultiStepCoroutine(finish, data, null)
    }
    val downloads = ArrayList<Job>(threads)
    repeat(threads) {
        downloads += launch(Dispatchers.IO) {
            DownloadTaskContinuation(task, data, it, finish, dbTask)
        }
    }

    try {
        val blocks = data.block
        val blockSize = blocks.size
        //每组的Block数, 按线程数向上取整
        val blockCount = if (blockSize > threads) {
            val div = blockSize / threads
            val mod = blockSize % threads
            if (mod > 0) {
                div + 1
            } else {
                div
            }
        } else {
            1
        }
        BlockGrouper.groupBlocks(data, blockCount).forEach { task.send(it) }
    } finally {
        // Closing in finally lets workers stop after draining, even if grouping or sending throws.
        task.close()
    }

    //彻底结束所有
    downloads.joinAll()
    // Closed only after every worker has joined, so the reader gets all their messages before its
    // channel ends.
    finish.close()
    asyncTask.join()
    System.currentTimeMillis()
}
