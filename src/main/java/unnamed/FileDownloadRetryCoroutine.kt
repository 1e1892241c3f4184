package unnamed

import android.content.Context
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.widget.file.MHFile
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

suspend fun fileDownloadRetryCoroutine(openReader: suspend (Long) -> Long?, file: Long, isWebFile: Boolean, url: String, onError: ((String) -> Unit)?, context: Context, onOpened: suspend (Long, Long) -> Unit, closeReader: suspend (Long) -> Unit) {
    var reader: Long? = null
    try {
        // Each pass asks openReader again, so after a successful download the next pass can open
        // the reader. Without a continue, the loop ends after one pass.
        while (true)
        {
            reader = openReader.invoke(file)
            if (reader != null)
            {
                onOpened.invoke(reader, file)
            }
            else if (isWebFile)
            {
                val downloadData = MHFile.getDownloadInfo(file)
                if (downloadData != null)
                {
                    // 处理成功且协程仍处于活动状态时重新查询
                    if (DownloadManager.tryDownload(downloadData, url = url) && coroutineContext.isActive)
                    {
                        // Retries only while the coroutine is still active, so cancellation stops
                        // the loop.
                        continue
                    }
                }
                else if (onError != null)
                {
                    onError.invoke(context.getString(R.string.file_open_error))
                }
            }
            else
            {
                throw Exception("mobi read error")
            }

            break
        }
    } finally {
        // Exceptions pass on to the caller. reader holds the last openReader result, so a null on
        // the final pass skips closeReader.
        if (reader != null)
        {
            closeReader.invoke(reader)
        }
    }
}
