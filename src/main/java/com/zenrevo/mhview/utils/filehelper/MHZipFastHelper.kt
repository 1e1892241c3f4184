/*
 * Reads zip archives through native calls: they count the entries, fetch each entry's metadata,
 * and read an entry's bytes into a ByteBuffer. loadZipUri is the shared scan loop; the entry
 * counters, fetchNodes and the child-list builders all drive it with their own per-entry
 * callbacks. fetchNodes groups entries into a flat list of directory nodes, which getRootChildren
 * and getChildren turn into sorted entry lists. streamEntry and streamChunks read one entry, and
 * when the native read fails they fetch the data through the handle's download info and retry. A
 * native pointer is only valid while its loadUri or openZip call is running.
 */
package com.zenrevo.mhview.utils.filehelper

import android.content.Context
import android.net.Uri
import com.zenrevo.mhview.databean.other.MHChildAppendInfo
import com.zenrevo.mhview.databean.other.MHFileChildBean
import com.zenrevo.mhview.databean.other.MHZipNativeFile
import com.zenrevo.mhview.widget.file.MHFile
import com.zenrevo.mhview.widget.http.MHDownloadData
import dalvik.annotation.optimization.FastNative
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.isActive
import unnamed.CacheSizeHolder
import unnamed.DownloadManager
import unnamed.FileItem
import unnamed.MoshiProvider
import unnamed.AppUtils
import unnamed.ZipHandle
import unnamed.ZipNode
import unnamed.getParentPath
import unnamed.openZip

object MHZipFastHelper {

    @JvmStatic
    fun getEntryCount(native: Long): Long{
        return m7463x(native)
    }

    @JvmStatic
    fun getNativeFile(native: Long,index: Long): MHZipNativeFile?{
        return m7413x(native,index)
    }

    @JvmStatic
    fun closeZip(native: Long){
        m7538s(native)
    }

    /**
     * A reported size of 0 is returned as null, so callers can't tell an empty file from one with
     * no size.
     */
    @JvmStatic
    fun getFileSizeOrNull(native: Long): Long?{
        val fileSize = m7588s(native)
        return if(fileSize == 0L)
            null
        else
            fileSize
    }

    /**
     * Entries whose indexData size is 0 fail this check even with an image extension, so empty
     * files are never counted or flagged.
     */
    @JvmStatic
    fun isImageEntry(entry: MHZipNativeFile): Boolean{
        return AppUtils.isSupportedImageFormat(entry.name) && entry.indexData.size > 0
    }

    /**
     * Counts image entries whose name begins with dirPath; an empty dirPath matches every image
     * entry.
     */
    suspend fun scanZipEntryCount(context: Context,
                                  fileItem: FileItem,
                                  dirPath: String): Int{
        var count = 0
        loadZipUri(
            context,
            fileItem.getUri(),
            null
        ) {
            if (isImageEntry(it) && it.name.startsWith(dirPath)) {
                count += 1
            }
        }
        return count
    }

    /**
     * Reads the whole entry into one heap buffer of totalSize bytes and, if the read succeeds,
     * hands the backing array to onChunkReady once.
     */
    suspend fun streamChunks(
        handle: ZipHandle,
        fileIndex: Long,
        totalSize: Long,
        entryKey: String,
        onChunkReady: (ByteArray) -> Unit
    ) {
        // ByteBuffer.allocate takes an Int, so negative sizes and sizes above Int.MAX_VALUE are
        // dropped before the cast.
        if (totalSize < 0L || totalSize > Int.MAX_VALUE.toLong()) return
        val buffer = ByteBuffer.allocate(totalSize.toInt())
        if (!buffer.hasArray()) return
        var retry = true
        var success = false
        // The loop repeats only after a download reports success while the coroutine is still
        // active; a missing download info, a failed download or cancellation ends it with success
        // false.
        while (retry) {
            retry = false
            if (m8111i(
                    handle.pointer,
                    fileIndex,
                    totalSize,
                    buffer,
                )
            ) {
                success = true
            } else {
                (buffer as Buffer).clear()
                // the entry data is not available yet: download it and read again
                val downloadInfo: MHDownloadData? = MHFile.getDownloadInfo(handle.key)
                if(downloadInfo != null){
                    val result = DownloadManager.download(
                        downloadData = downloadInfo,
                        url = entryKey
                    )
                    // A failed download leaves retry false, so a failing source is tried once per
                    // call and never loops.
                    if(result){
                        retry = coroutineContext.isActive
                    }
                }
            }
        }

        // On cancellation nothing is delivered, even when the read finished.
        if (success && coroutineContext.isActive) {
            (buffer as Buffer).rewind()
            onChunkReady(buffer.array())
        }
    }

    /**
     * Looks the entry up by name and, if it exists and has indexData, streams it by index and
     * size; an unknown name returns without calling onChunkReady.
     */
    suspend fun streamEntry(
        handle: ZipHandle,
        fileName: String,
        entryKey: String,
        onChunkReady: (ByteArray) -> Unit
    ) {
        m8112i(handle.pointer, fileName)
            ?.indexData
            ?.let { entryData ->
                streamChunks(
                    handle,
                    entryData.index,
                    entryData.size,
                    entryKey,
                    onChunkReady
                )
            }
    }


    /**
     * The flag is true only when the first entry handed over is an image; later entries are still
     * visited but ignored.
     */
    suspend fun scanZipEntryFlag(context: Context,
                                     fileItem: FileItem): Boolean{
        var wait = true
        var value = false
        loadZipUri(
            context,
            fileItem.getUri(),
            null
        ) {
            // only the first entry decides the result
            if(wait){
                if (isImageEntry(it))
                    value = true
                wait = false
            }
        }
        return value
    }

    @JvmStatic
    suspend fun loadZipUri(context: Context,
                           uri: Uri,
                           listener: ((Int) -> Unit)?,
                           onEntry: suspend (MHZipNativeFile) -> Unit){
        // The file is the zip handle. A remote zip whose directory is not downloaded yet has no
        // entries, so its blocks are fetched and the count asked again. listener gets the
        // percentage of entries handed on.
        MHFile.loadUri(
            context,
            uri,
            ds = { file -> file.takeIf { getEntryCount(it) > 0L } },
            dn = { zip -> closeZip(zip) },
            de = { zip, _ ->
                val count = getEntryCount(zip)
                var index = 0L
                while (index < count) {
                    // A null entry is skipped but still advances the progress, so the listener
                    // reaches 100 even then; with 4 entries it gets 25, 50, 75 and 100.
                    getNativeFile(zip, index)?.let { onEntry(it) }
                    index++
                    listener?.invoke((index * 100 / count).toInt())
                }
            },
        )
    }

    /**
     * Builds one node per directory, each holding the entries whose parent path equals that
     * directory's name; directories are not nested in each other.
     */
    suspend fun fetchNodes(
        context: Context,
        fileItem: FileItem,
        listener: ((Int) -> Unit)?
    ):List<ZipNode>{
        val currentNodes = mutableMapOf<String, ZipNode>()
        val waitParent = mutableMapOf<String, MutableList<ZipNode>>()
        val waitFile = mutableListOf<ZipNode>()
        loadZipUri(context,fileItem.getUri(),listener) { entry ->
            if (entry.isDir) {
                val name = entry.name.removeSuffix("/")
                val node = ZipNode(entry)
                waitParent.remove(name)?.let { node.childNode?.addAll(it) }
                currentNodes[name] = node
            } else {
                // Files whose directory has no node yet wait in waitParent; files with an empty
                // parent path go to waitFile.
                val parentPath = getParentPath(entry.name).first
                when {
                    currentNodes.containsKey(parentPath) -> {
                        currentNodes[parentPath]?.childNode?.add(ZipNode(entry))
                    }
                    parentPath.isEmpty() -> {
                        waitFile.add(ZipNode(entry))
                    }
                    else -> {
                        waitParent.getOrPut(parentPath) { mutableListOf() }.add(ZipNode(entry))
                    }
                }
            }
        }
        // directories without an own entry get generated nodes with negative indices
        if(waitParent.isNotEmpty()){
            // Generated directories get -1, -2 and so on, so they never share an index with a real
            // entry and getChildren can still find them by index.
            var index = -1L
            for ((key, children) in waitParent) {
                if(children.isNotEmpty()){
                    val node = ZipNode(MHZipNativeFile(key + "/", index, 0L, false))
                    node.childNode?.addAll(children)
                    currentNodes[key] = node
                    index += -1L
                }
            }
            waitParent.clear()
        }
        val nodes = mutableListOf<ZipNode>()
        // Directory nodes without children are dropped, and the rest are sorted by name.
        nodes.addAll(currentNodes.mapNotNull {
            if (it.value.file.isDir && it.value.childNode?.isEmpty() == true) null else it.value
        }.sortedWith { first, second -> first.file.name.compareTo(second.file.name) })
        // Top-level files get a "/" root node with index Long.MIN_VALUE only when no directory
        // node is left; otherwise they are not in the result.
        if(waitFile.isNotEmpty() && nodes.isEmpty()){
            val root = ZipNode(MHZipNativeFile("/", Long.MIN_VALUE, 0L, false))
            root.childNode?.addAll(waitFile)
            nodes.add(root)
        }
        return nodes
    }

    /**
     * Concatenates the sorted children of every node into one list and records, for each node, the
     * range it fills.
     */
    suspend fun getRootChildren(
        context: Context,
        fileItem: FileItem,
        listener: ((Int) -> Unit)?
    ): Pair<List<MHZipNativeFile>, List<MHFileChildBean>>{
        val allEntries = mutableListOf<MHZipNativeFile>()
        val parents = mutableListOf<MHFileChildBean>()
        val nodeList = fetchNodes(context,fileItem,listener)
        nodeList.forEach {
            val childNode = it.childNode
            if(childNode != null){
                val currentSize = allEntries.size
                // The range is [currentSize, endSize): with nodes of 3 and 2 children the ranges
                // are 0..3 and 3..5.
                val endSize = childNode.size + currentSize
                allEntries.addAll(
                    childNode.sortedWith { first, second -> first.file.name.compareTo(second.file.name) }
                        .map { child -> child.file }
                )
                parents.add(
                    MHFileChildBean(
                        getParentPath(it.file.name).first,
                        currentSize,
                        endSize
                    )
                )
            }
        }
        return Pair(allEntries,parents)
    }

    /**
     * Every non-root path rescans the whole archive through fetchNodes before picking out one
     * node.
     */
    suspend fun getChildren(
        context: Context,
        fileItem: FileItem,
        fileFull: CacheSizeHolder,
        listener: ((Int) -> Unit)?
    ): Pair<List<MHZipNativeFile>, List<MHFileChildBean>>{
        // A null or "/" path means the root view, the only one that returns parent ranges. The
        // path is the chapter's append info (MHChildAppendInfo JSON).
        if(fileFull.appendInfo == null || fileFull.appendInfo == "/"){
            return getRootChildren(context,fileItem,listener)
        }
        val nodeList = mutableListOf<MHZipNativeFile>()
        val path = fileFull.appendInfo ?: return Pair(nodeList, emptyList())
        // A JSON parse failure is printed and gives an empty child list, not an exception.
        val currentInfo: MHChildAppendInfo? = try {
            MoshiProvider.moshi.adapter(MHChildAppendInfo::class.java).fromJson(path)
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
        if (currentInfo != null) {
            val nodes = fetchNodes(context,fileItem,listener)
            // value1 of the append info is matched against the node's indexData.index, which for
            // generated directories is their negative index.
            val node = nodes.find {
                it.file.indexData.index == currentInfo.value1
            }
            val childNode = node?.childNode
            if(childNode != null)
                nodeList.addAll(
                    childNode.map { it.file }
                        .sortedWith { first, second -> first.name.compareTo(second.name) }
                )
        }
        // Non-root views always return an empty parent list.
        return Pair(nodeList, emptyList())
    }

    /** The EPUB readers' name for openZip: runs [block] on the zip at [uri] while it is open. */
    suspend fun forEachEntry(context: Context,
                             uri: Uri,
                             listener: ((String) -> Unit)?,
                             block: suspend (ZipHandle) -> Unit) = openZip(context, uri, listener, block)

    /** Reads the entry named [path] of the open zip and hands its bytes to [onRead]; a missing entry hands nothing. */
    suspend fun readEntry(zip: ZipHandle,
                          path: String,
                          url: String?,
                          onRead: (ByteArray) -> Unit){
        // Without a url, the entry path itself is used as the key passed on to the download.
        streamEntry(zip, path, url ?: path, onRead)
    }

    /** readEntry for a hand-written coroutine frame ([completion] resumed when it suspended). */
    @JvmName("readEntryFrom")
    fun readEntry(zip: ZipHandle, path: String?, url: String?, onRead: (ByteArray) -> Unit, completion: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { readEntry(zip, path ?: "", url, onRead) }.startCoroutineUninterceptedOrReturn(completion)

    @FastNative
    private external fun m7413x(zip: Long, index: Long): MHZipNativeFile?

    @FastNative
    private external fun m7463x(zip: Long): Long

    @FastNative
    private external fun m7538s(zip: Long)

    @FastNative
    private external fun m7588s(file: Long): Long

    /**
     * Reports success as a Boolean; streamChunks treats false as data that is not available yet.
     */
    private external fun m8111i(zip: Long, index: Long, size: Long, buffer: ByteBuffer): Boolean

    private external fun m8112i(zip: Long, fileName: String): MHZipNativeFile?

}
