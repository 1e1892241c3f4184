package com.zenrevo.mhview.widget.file

import android.content.Context
import android.net.Uri
import com.zenrevo.mhview.widget.http.MHDownloadData
import dalvik.annotation.optimization.FastNative
import java.io.File
import unnamed.Checks
import unnamed.MhDataRepository
import unnamed.FileDownloadRetryCoroutine
import unnamed.MhCacheManager
import unnamed.ProgressCallback

object MHFile {
    suspend fun loadUri(
        context: Context,
        uri: Uri,
        url: String? = null,
        pr: ProgressCallback? = null,
        ds: suspend (String, String) -> Unit,
        dn: suspend (String, String) -> Unit,
        de: suspend (String, String, String) -> Unit
    ) {
        // pr is passed both to runDownload and to the retry coroutine.
        Checks.runDownload(
            uri,
            context, pr,
            FileDownloadRetryCoroutine(
                ds, url,
                pr, context,
                de,
                dn
            )
        )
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
                        "${MhCacheManager.cacheDirectory.value}${File.separator}${warehouseId}${File.separator}${comicId}${File.separator}${childId}"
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
