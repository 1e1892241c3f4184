package com.zenrevo.mhview.utils.filehelper

import android.content.Context
import android.net.Uri
import com.zenrevo.mhview.databean.other.MHFileChildBean
import com.zenrevo.mhview.databean.other.MHNativeFile
import com.zenrevo.mhview.widget.file.MHFile
import dalvik.annotation.optimization.FastNative
import unnamed.AppUtils

object MHMobiHelper {

    @FastNative
    private external fun m2133i(mobi: Long): Long

    @FastNative
    private external fun m2154i(rec: Long): Long

    @FastNative
    private external fun m2165i(rec: Long): String?

    @FastNative
    private external fun m2675i(mobi: Long): Long

    @FastNative
    private external fun m3133i(file: Long): Long

    @FastNative
    private external fun m3833i(mobi: Long)

    @FastNative
    private external fun m7121i(rawML: Long)

    @FastNative
    private external fun m7221i(mobi: Long, isFindChildInfo: Boolean): Long

    @FastNative
    private external fun m7342i(rawML: Long): Array<MHNativeFile>?

    @FastNative
    private external fun m7441i(rec: Long): MHNativeFile?

    @FastNative
    private external fun m7541i(rawML: Long): Array<MHFileChildBean>?

    /**
     * Hands the first child record whose name matches to [fn].
     */
    @JvmStatic
    fun forEachChild(
        fn: (recId: Long, childId: Long) -> Unit,
        mobi: Long
    ) {
        // recId never changes; every callback gets the handle passed in as mobi.
        var recId = mobi
        var childId = m2133i(recId)
        // A zero id ends the chain: m2133i gives the first id and m2154i the next, so a handle
        // with no records never calls fn.
        while (childId != 0L) {
            val fileName = m2165i(childId)
            // Records without a name are skipped rather than treated as a mismatch that stops the
            // walk.
            if (fileName != null && AppUtils.isSupportedImageFormat(fileName)) {
                fn(recId, childId)
                // Only the first matching record is handed on; later matches are never visited.
                return
            }
            childId = m2154i(childId)
        }
    }

    @JvmStatic
    fun release(mobi: Long) {
        m3833i(mobi)
    }

    @JvmStatic
    fun getRecordIdOrNull(record: Long): Long? {
        val recordId = m3133i(record)
        // Zero from the native side means no id, so callers never see 0 here.
        return if (recordId == 0L) null else recordId
    }

    /**
     * Open a mobi or azw document.
     *
     * @param context Android context
     * @param uri Document uri
     * @param progressHandler Optional callback passed on to the file opener
     * @param handler Called with the native mobi handle
     */
    suspend fun openFile(
        context: Context,
        uri: Uri,
        progressHandler: ((progress: Float) -> Unit)?,
        handler: (mobi: Long) -> Unit
    ) {
        // The file becomes a mobi handle (m3133i); a remote file that is not there yet is
        // downloaded and opened again, and the mobi handle is released after the handler.
        MHFile.loadUri(
            context,
            uri,
            ds = { file -> getRecordIdOrNull(file) },
            dn = { mobi -> release(mobi) },
            de = { mobi, _ -> handler(mobi) }
        )
    }

    /**
     * Extract mobi file list, and optional childinfo data
     *
     * @param context Android context
     * @param uri Document uri
     * @param isFindChildInfo Whether the child info is read as well
     * @param progressHandler Passed on to the file opener
     */
    suspend fun loadFiles(
        context: Context,
        uri: Uri,
        isFindChildInfo: Boolean,
        progressHandler: ((progress: Float) -> Unit)?
    ): Pair<ArrayList<MHNativeFile>, List<MHFileChildBean>?> {
        // Both results are filled inside the handler, so if it is never called the caller gets an
        // empty list and null.
        var childInfos: List<MHFileChildBean>? = null
        val fileList = ArrayList<MHNativeFile>()
        openFile(
            context,
            uri,
            progressHandler
        ) { mobi ->
            var fileData: Pair<Array<MHNativeFile>, Array<MHFileChildBean>?>? = null
            val rawML = m7221i(mobi, isFindChildInfo)
            if (rawML != 0L) {
                val files = m7342i(rawML)
                if (!files.isNullOrEmpty()) {
                    val childInfo = if (isFindChildInfo) {
                        m7541i(rawML)
                    } else {
                        null
                    }
                    // Both branches call m7121i only after every read from rawML, so files and
                    // child info are fetched before it.
                    m7121i(rawML)
                    fileData = Pair(files, childInfo)
                } else {
                    m7121i(rawML)
                }
            }
            if (fileData != null) {
                val f = fileData.first
                val childInfo = fileData.second
                fileList.addAll(f)
                // An empty child array leaves childInfos null, so null stands for both "not asked
                // for" and "none found".
                if (!childInfo.isNullOrEmpty()) {
                    childInfos = childInfo.toList()
                }
            }
        }
        return Pair(fileList, childInfos)
    }

    /**
     * Extract mobi data
     *
     * @param context Android context
     * @param uri Document uri
     */
    suspend fun readFile(context: Context, uri: Uri): Pair<MHNativeFile, String>? {
        var fileInfo: Pair<MHNativeFile, String>? = null
        openFile(
            context,
            uri,
            null
        ) { mobi ->
            val recId = m2675i(mobi)
            // Returns null when the record id is 0, the name is null or m7441i yields null.
            if (recId != 0L) {
                val fileName = m2165i(recId)
                if (fileName != null) {
                    m7441i(recId)?.also {
                        fileInfo = Pair(it, fileName)
                    }
                }
            }
        }
        return fileInfo
    }

}
