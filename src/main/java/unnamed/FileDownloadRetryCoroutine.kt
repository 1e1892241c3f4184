package unnamed

import android.content.Context
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.widget.file.MHFile
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

suspend fun fileDownloadRetryCoroutine(resolveId: suspend (Long) -> Long?, bookId: Long, number: Boolean, updatePage: String, pageNum: ((String) -> Unit)?, updateTime: Context, setStatus: suspend (Long, Long) -> Unit, filePath: suspend (Long) -> Unit) {
    var downloadId: Long? = null
    try {
        // Each pass asks resolveId again, so after a successful download the next pass can pick up
        // the new id. Without a continue, the loop ends after one pass.
        while (true)
        {
            downloadId = resolveId.invoke(bookId)
            if (downloadId != null)
            {
                setStatus.invoke(downloadId, bookId)
            }
            else if (number)
            {
                val davsss2 = MHFile.getDownloadInfo(bookId)
                if (davsss2 != null)
                {
                    // 处理成功且协程仍处于活动状态时重新查询
                    if (DownloadManager.tryDownload(davsss2, url = updatePage) && coroutineContext.isActive)
                    {
                        // Retries only while the coroutine is still active, so cancellation stops
                        // the loop.
                        continue
                    }
                }
                else if (pageNum != null)
                {
                    pageNum.invoke(updateTime.getString(R.string.file_open_error))
                }
            }
            else
            {
                throw Exception("mobi read error")
            }

            break
        }
    } catch (exception: Exception) {
        // Exceptions are passed on to the caller.
        throw exception
    } finally {
        // downloadId holds the last resolveId result, so a null on the final pass skips filePath.
        if (downloadId != null)
        {
            filePath.invoke(downloadId)
        }
    }
}
