package com.zenrevo.mhview.widget.file

import android.content.Context
import android.net.Uri
import com.zenrevo.mhview.widget.http.MHDownloadData
import dalvik.annotation.optimization.FastNative
import java.io.File
import com.zenrevo.mh_ark.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.FileDescriptorHelper
import unnamed.MhCacheManager
import unnamed.MhDataRepository
import unnamed.fileDownloadRetryCoroutine
import unnamed.isWebFile

object MHFile {
    /**
     * Opens uri as a native file and runs the format reader on it: ds turns the file handle into
     * the reader's handle (null when it cannot yet), de gets (reader handle, file handle) and dn
     * releases the reader handle. For a remote file a null from ds downloads the blocks the reader
     * asked for and tries again (fileDownloadRetryCoroutine). pr gets the error message shown when
     * the file cannot be opened; url is the download key (the uri by default). The file handle is
     * closed at the end.
     */
    suspend fun loadUri(
        context: Context,
        uri: Uri,
        url: String? = null,
        pr: ((String) -> Unit)? = null,
        ds: suspend (Long) -> Long?,
        dn: suspend (Long) -> Unit,
        de: suspend (Long, Long) -> Unit
    ) {
        val file = openUri(context, uri)
        if (file == null) {
            pr?.invoke(context.getString(R.string.file_open_error))
            return
        }
        try {
            // pr is passed on to the retry coroutine, which reports a failed download with it.
            fileDownloadRetryCoroutine(ds, file, uri.isWebFile, url ?: uri.toString(), pr, context, de, dn)
        } finally {
            closeFile(file)
        }
    }

    /**
     * A remote (web) uri is opened through its block cache, any other through its file
     * descriptor. Null when it cannot be opened.
     */
    suspend fun openUri(context: Context, uri: Uri): Long? {
        if (uri.isWebFile) {
            return cacheFile(uri)
        }
        return withContext(Dispatchers.IO) {
            FileDescriptorHelper.open(context, uri, null)?.use { pfd ->
                openFile(pfd.fd, uri.toString()).takeIf { it != 0L }
            }
        }
    }

    fun closeFile(handle: Long) {
        mieh032(handle)
    }

    fun openFile(fd: Int, url: String): Long {
        // The native takes the url first and the fd second, the reverse of this method's
        // parameters.
        return mieh031(url, fd)
    }

    /**
     * Returns null when there is no record for the url, when its size is missing or not positive,
     * or when the directory cannot be made. Otherwise it returns the native handle.
     */
    suspend fun cacheFile(uri: Uri): Long? {
        val url = uri.toString()
        return MhDataRepository.getChild(url)?.let { child ->
            val fileSize = child.fileSize?.toLong() ?: -1L
            if (fileSize > 0L) {
                child.run {
                    File(
                        "${MhCacheManager.cacheDirectory}${File.separator}${warehouseId}${File.separator}${comicId}${File.separator}${childId}"
                    )
                }.let {
                    // An existing directory is reused and mkdirs creates missing parents. If both
                    // fail, the chain yields null and no native call is made.
                    if (it.exists() || it.mkdirs()) it
                    else null

                }?.let {
                    child.run {
                        mieh987(
                            url,
                            it.path,
                            fileSize,
                            warehouseId,
                            comicId,
                            childId
                        )
                    }
                }
            } else null
        }
    }

    fun getDownloadData(handle: Long): MHDownloadData {
        return mieh025(handle)
    }

    fun getDownloadInfo(handle: Long): MHDownloadData {
        return mieh024(handle)
    }

    fun getFileSize(url: String): Long {
        return miea987(url)
    }

    fun writeChunk(handle: Long, offset: Long, bytes: ByteArray, size: Long): Boolean {
        return mies032(handle, offset, bytes, size)
    }

    @FastNative
    private external fun miea987(path: String): Long
    @FastNative
    private external fun mieh024(file: Long): MHDownloadData
    @FastNative
    private external fun mieh025(file: Long): MHDownloadData
    @FastNative
    private external fun mieh031(path: String, fd: Int): Long
    @FastNative
    private external fun mieh032(file: Long): Unit

    @FastNative
    private external fun mieh987(
        path: String,
        cacheDirPath: String,
        fileSize: Long,
        warehouseId: Long,
        comicId: Long,
        childId: Long,
    ): Long

    private external fun mies032(
        file: Long,
        index: Long,
        data: ByteArray,
        dataSize: Long
    ): Boolean
}
