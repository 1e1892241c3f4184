/*
 * Deduplicates downloads: a request either reuses a registered task whose range covers it or
 * registers a new one. The returned status tells the caller whether it created the task or should
 * wait on an existing one.
 */
package unnamed

import com.zenrevo.mhview.widget.http.MHDownloadData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DownloadRegistry {

    /**
     * Keyed by MHDownloadData.toString(); removeTask drops an entry only when given data with the
     * same string.
     */
    val entries = ConcurrentHashMap<String, DownloadResult>()
    val mutex = Mutex()

    /**
     * Takes no lock itself; getOrCreateTask calls it under the mutex. Tries the exact key first,
     * then any task for the same path, warehouse, comic and child whose first and last block
     * indexes enclose the new ones: existing 0..9 covers new 3..5 but not 5..12. Both block lists
     * must be non-empty, since first() and last() throw otherwise.
     */
    fun findMatchingTask(data: MHDownloadData): DownloadResult? {
        val key = data.toString()
        val exactMatch = entries[key]
        if (exactMatch != null) return exactMatch

        val taskList = entries.values
        for (i in taskList) {
            val existingData = i.data
            if (existingData.path == data.path &&
                existingData.warehouseId == data.warehouseId &&
                existingData.comicId == data.comicId &&
                existingData.childId == data.childId
            ) {
                val newStartIndex = data.block.first().index
                val existStartIndex = existingData.block.first().index
                val newEndIndex = data.block.last().index
                val existEndIndex = existingData.block.last().index

                // 已有任务的区间完全覆盖新任务的区间
                val coversStart = existStartIndex <= newStartIndex
                val coversEnd = existEndIndex >= newEndIndex

                if (coversStart && coversEnd) {
                    return i
                }
            }
        }
        return null
    }

    suspend fun getOrCreateTask(data: MHDownloadData): Pair<DownloadResult, DownloadStatus> {
        // Holding the mutex across lookup and insert keeps two concurrent callers with the same
        // data from both becoming CREATOR.
        mutex.withLock {
            val task = findMatchingTask(data)

            return if (task != null) {
                Pair(task, DownloadStatus.WAITER)
            } else {
                val newTask = DownloadResult(data)
                entries[data.toString()] = newTask
                Pair(newTask, DownloadStatus.CREATOR)
            }
        }
    }

    suspend fun removeTask(data: MHDownloadData) {
        mutex.withLock {
            entries.remove(data.toString())
        }
    }
}
