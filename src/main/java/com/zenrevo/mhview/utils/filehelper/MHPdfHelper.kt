package com.zenrevo.mhview.utils.filehelper

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.zenrevo.mhview.databean.other.MHPdfNativeFile
import com.zenrevo.mhview.widget.file.MHFile
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import unnamed.DownloadManager
import unnamed.FileDescriptorHelper
import unnamed.PdfDownloadLoader
import unnamed.isWebFile

object MHPdfHelper {
    /**
     * True when PDF chapters cannot be read here (MHView.loadComicPages then reports status -3):
     * this helper reads them on every supported Android, so never.
     */
    val isPdfUnsupported: Boolean
        get() = false


    private external fun m3847s(): Boolean

    private external fun m4118l(): Boolean

    private external fun m4718l(): Int

    private external fun m4748l(): Long

    private external fun m7483s()

    private external fun m7833i(file: Long): Boolean

    private external fun m7834i(): MHPdfAvailData

    private external fun m7835i(): Long

    private external fun m7836i(page: Int): MHPdfAvailData

    private external fun m7843i(): Array<MHPdfNativeFile>

    private external fun n6786m(
        page: Int,
        index: Int,
        isCover: Boolean,
        dpi: Int,
        isImageARGBColor: Boolean
    ): Bitmap?

    @JvmStatic
    val isReady get() = m4118l()

    @JvmStatic
    val pageCount
        get() = m4718l()

    @JvmStatic
    val pages
        get() = m7843i()

    @JvmStatic
    fun renderPage(
        page: Int,
        index: Int,
        isCover: Boolean,
        dpi: Int,
        isImageARGBColor: Boolean
    ) = n6786m(page, index, isCover, dpi, isImageARGBColor)

    @JvmStatic
    fun getAvailData(page: Int) = m7836i(page)

    @JvmStatic
    fun hasDocument() = m3847s()

    private var currentUri: Uri? = null

    /**
     * Set when a non-forced close arrives while the mutex is held, so the close is deferred
     * instead of run.
     */
    var closePending = false

    val mutex = Mutex()

    @JvmStatic
    suspend fun useDocument(
        context: Context,
        uri: Uri,
        loader: PdfDownloadLoader
    ) {
        // 1. 先关闭旧 document
        close(true)

        // prepareDocument leaves currentUri unchanged here; the loader runs only on success and
        // its exceptions are dropped.
        if (prepareDocument(context, uri, null)) {
            try {
                // 2. 执行 block（使用当前 document 渲染）
                loader()
            } catch (e: Exception) {
                e.message
            }
        }

        // 3. 关闭 document
        m7483s()
    }

    fun close(force: Boolean) {
        // A forced close ignores the mutex and always releases a tracked document.
        if (!force && mutex.isLocked) {
            closePending = true
            return
        }

        // Nothing is released when no document is tracked, so repeated closes are harmless.
        if (currentUri != null) {
            m7483s()
            currentUri = null
        }
    }

    /**
     * Check on the IO dispatcher whether the document is available.
     *
     * @param context Android context
     * @param uri Document uri
     */
    suspend fun checkAvailable(
        context: Context,
        uri: Uri,
    ): Boolean {
        var isAvailable = true
        withContext(Dispatchers.IO) {
            // The descriptor is only opened to test access and is closed at once by use; a null
            // result means unavailable.
            isAvailable = FileDescriptorHelper.open(context, uri, null)?.use { true } ?: false
        }
        return isAvailable
    }

    /**
     * Call rendering engine to create pdf-file id.
     *
     * @param context Android context
     * @param uri Document uri
     * @param time Passed on when a local file is opened
     */
    suspend fun prepareDocument(
        context: Context,
        uri: Uri,
        time: ((Long) -> Unit)?
    ): Boolean {
        var pdfId = 0L
        try {
            if (uri.isWebFile) {
                // web-file
                MHFile.cacheFile(uri)?.also { fid ->
                    // Give up if the engine rejects the web-file.
                    if (!m7833i(fid)) {
                        return false
                    }

                    var isAvail = false
                    // Polls until the document is available; each pass that reports downloadData
                    // downloads it first.
                    while (!isAvail) {
                        // Stop once the coroutine is no longer active.
                        if (!coroutineContext.isActive) {
                            return false
                        }

                        // Getting information about the availability of a web-file.
                        val data = m7834i()
                        isAvail = data.isAvail
                        val downloadData = data.downloadData

                        if (downloadData != null) {
                            // It needs to be downloaded first.
                            if (!DownloadManager.download(
                                    14,
                                    downloadData = downloadData,
                                )
                            ) {
                                // A failed download leaves pdfId at 0, so the method returns
                                // false.
                                break
                            }
                        } else if (isAvail) {
                            // Checked again so no id is created for a cancelled caller.
                            if (!coroutineContext.isActive) {
                                return false
                            }
                            // available
                            pdfId = m7835i()
                        }
                    }
                } ?: throw Exception("create web file error")
            } else {
                // system-file
                FileDescriptorHelper.open(
                    context,
                    uri,
                    time,
                )?.use { res ->
                    // local file
                    if (m7833i(MHFile.openFile(res.detachFd(), uri.toString()))) {
                        if (!coroutineContext.isActive) {
                            return false
                        }
                        pdfId = m7835i()
                    }
                }
            }
        } catch (e: Exception) {
            // Errors, including a null cached web file, are swallowed and end as a false result.
            e.message
        }

        // An id obtained just before cancellation still counts as failure.
        return pdfId != 0L &&
            coroutineContext.isActive
    }

    /**
     * Call rendering engine to open pdf-file.
     *
     * @param context Android context
     * @param uri Document uri
     * @param time Passed on when a local file is opened
     * @param fn This is a lambda function, which is used to deal with the
     * loaded document. It does not have any return value. The work will be
     * performed in the current coroutine task.
     */
    suspend fun openDocument(
        context: Context,
        uri: Uri,
        time: ((Long) -> Unit)?,
        fn: suspend () -> Unit
    ) {
        // A different uri forces the old document closed; the same uri reuses the open one.
        if (currentUri != uri) {
            close(true)
        }

        // Check if document is opened
        if (currentUri == null) {
            if (prepareDocument(context, uri, time)) {
                currentUri = uri
            } else {
                // Failed to prepare the document
                m7483s()
            }
        }

        // On failure currentUri stays null, so fn is never run.
        currentUri ?: return

        // Open documents success
        try {
            fn()
        } catch (e: Exception) {
            e.message
        }
    }

}
