package unnamed

import android.content.Context
import android.net.Uri
import com.zenrevo.mhview.databean.other.MHChildAppendInfo
import com.zenrevo.mhview.databean.other.MHPdfNativeFile
import com.zenrevo.mhview.databean.other.MHZipNativeFile
import com.zenrevo.mhview.utils.filehelper.MHPdfHelper
import com.zenrevo.mhview.utils.filehelper.MHZipFastHelper
import com.zenrevo.mhview.widget.file.MHFile
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import me.zhanghai.android.libarchive.ArchiveEntry

// The names FileTypeHandler (the chapter readers by format) gives the chapter, page and source
// types, joined to the classes that hold them.

/** A chapter's format (FileEntry.type). */
typealias BookTypes = ChapterFormat

/** The kind of warehouse a chapter is read from (FileTypeHandler's hostedItem; MHView hands on its ScanCallback.type). */
typealias BookSource = WarehouseType

/** A page inside a zip/cbz/epub chapter: uri + image path (+ the entry's place in a zip). */
typealias ChildEntry = ChapterRequest

/** A page of a MOBI/AZW book: the image record, read by MHNativeFile (SourceFetcher 2). */
typealias MobiChildEntry = FileBean

/** A page of a PDF: rendered by MHPdfHelper (SourceFetcher 0). */
typealias PdfChildEntry = PdfFileBean

/** A page file of a folder chapter. */
typealias FolderChildEntry = UriFlagBean

/** A book file of a local warehouse, with its size. */
typealias ChildBookFile = LocalFile

/** The reader of a chapter format (ChildMatchCheck: format.parser()). */
fun ChapterFormat.parser(): FileTypeHandler = when (this) {
    ChapterFormat.DIRECTORY -> FileTypeHandler.FOLDER_SOURCE
    ChapterFormat.ZIP -> FileTypeHandler.ZIP_SOURCE
    ChapterFormat.ZIP_FAST -> FileTypeHandler.ZIP_FAST_SOURCE
    ChapterFormat.EPUB -> FileTypeHandler.EPUB_SOURCE
    ChapterFormat.PDF -> FileTypeHandler.PDF_SOURCE
    ChapterFormat.MOBI -> FileTypeHandler.MOBI_SOURCE
}

val FileItem.uri: Uri get() = getUri()

/** A file name split into its base and its extension ("a.cbz" gives ("a", "cbz")). */
fun String.splitFileName(): Pair<String, String> {
    val dot = lastIndexOf('.')
    return if (dot <= 0) Pair(this, "") else Pair(substring(0, dot), substring(dot + 1))
}

/** A book file's name as its chapter shows it: without the extension. */
fun String.toDisplayName(): String = splitFileName().first

/** Whether the chapter's warehouse is a remote (WebDAV) one. */
fun isRemote(source: BookSource?): Boolean = source == WarehouseType.WEBDAV

/** The first page of a remote book, which is not read at scan time. */
class RemotePlaceholder

/** The chapter file itself, as the scan's file type (a local file, or a remote one's WebDavFile). */
suspend fun FileEntry.toFileItem(context: Context, source: BookSource?, progress: CallbackAdapter?): FileItem? {
    // A remote book is the WebDAV file at its url, read through MHFile's block cache (as
    // ActionTask's file-resolving default builds it, staged in ActionTaskPending.java).
    if (isRemote(source) || path.isWebFile) return WebDavFile(path.toString(), path.lastPathSegment.orEmpty(), null, 120)
    return try {
        LocalFile.open(context, path)
    } catch (e: Exception) {
        progress?.invoke(e.message)
        null
    }
}

/** The chapter with one volume of a multi-volume zip chosen (its MHChildAppendInfo as JSON, as MHZipFastHelper.getChildren reads it). */
fun FileEntry.withAppendInfo(info: MHChildAppendInfo): FileEntry = toChild(info)

/** The zip entry named [name], or null. */
suspend fun MHZipFastHelper.findFile(context: Context, file: FileItem, name: String): MHZipNativeFile? {
    var found: MHZipNativeFile? = null
    loadZipUri(context, file.getUri(), null) { if (found == null && it.name == name) found = it }
    return found
}

/**
 * A callback handed to the file readers (a progress or a handle callback; their parameter types
 * differ only in the argument, so one (Any?) -> Unit serves them all): kind 26 hands the value on
 * to [target].
 */
class CallbackAdapter(val kind: Int, val target: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (kind == 26) (target as (Any?) -> Unit).invoke(value)
    }
}

/** Marks [found] once a reader reports what it looked for (kind 0: a MOBI book opened). */
class FoundFlagSetter(val found: Ref.BooleanRef, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        found.element = true
    }
}

/** The pages of a PDF chapter (FileTypeHandler.listChildItems, on Dispatchers.IO): one MHPdfNativeFile each. */
class PdfPageLoadBlock(
    val context: Context,
    val uri: Uri,
    val progress: CallbackAdapter?,
    completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> List<MHPdfNativeFile> {
    override suspend fun invoke(scope: CoroutineScope): List<MHPdfNativeFile> {
        var pages: List<MHPdfNativeFile> = emptyList()
        MHPdfHelper.mutex.withLock {
            MHPdfHelper.openDocument(context, uri, progress) { pages = MHPdfHelper.pages.toList() }
            // A close asked for meanwhile (the reader left) runs now, still inside the lock.
            if (MHPdfHelper.closePending) {
                MHPdfHelper.closePending = false
                MHPdfHelper.close(true)
            }
        }
        return pages
    }
}

/** The archive reader (rar, 7z, tar, zip through libarchive) of the ZIP chapter kind. */
val ScanUtils.Companion.ZIP_SCANNER: ScanUtils get() = zipScanner

private val zipScanner = ScanUtils(0)

/** The image entries of an archive chapter, in name order (ScanUtils.listArchiveImages). */
@Suppress("UNCHECKED_CAST")
suspend fun ScanUtils.listImagePaths(context: Context, file: DocFile): List<String> =
    listArchiveImages(context, file) as List<String>

/** ScanUtils.listArchiveImages' collector: primary names to its first list, the others to its second (ActionHandler2's default kind). */
class ImageNameCollector(primary: ArrayList<String>, kind: Int, secondary: ArrayList<String>) : (String, Boolean) -> Boolean {
    private val handler = ActionHandler2(primary, kind, secondary)

    override fun invoke(name: String, primary: Boolean): Boolean = handler.invoke(name, primary) as Boolean
}

/**
 * The entry walk of ScanUtils.scanDirectoryEntries: an image entry at the archive's root, or in a
 * folder named like the archive ([baseName]), is handed to [callback] as primary; images in other
 * folders are grouped by folder in [groups] ([current] is the last folder seen), for the caller to
 * replay when there is only one. [stopped] is set when the callback asks to stop.
 */
class ArchiveEntryCollector(
    val stopped: Ref.BooleanRef,
    val callback: (String, Boolean) -> Boolean,
    val current: Ref.ObjectRef<Any?>,
    val baseName: String,
    val groups: LinkedHashMap<String, List<String>>,
) : (Long, Long) -> Boolean {
    override fun invoke(archive: Long, entry: Long): Boolean {
        val path = ArchiveEntry.pathname(entry)?.let { String(it, Charsets.UTF_8) } ?: ArchiveEntry.pathnameUtf8(entry) ?: return true
        if (path.endsWith("/") || !FileNames.isImage(path)) return true
        val folder = path.substringBeforeLast('/', "")
        if (folder.isEmpty() || folder == baseName) {
            if (!callback(path, true)) {
                stopped.element = true
                return false
            }
        } else {
            current.element = folder
            groups[folder] = (groups[folder] ?: emptyList()) + path
        }
        return true
    }
}

object FileNames {
    fun isImage(path: String): Boolean = isImageName(path)

    fun sorted(names: List<String>, comparator: Comparator<String>): List<String> = names.sortedWith(comparator)
}

/** Orders file names (kind 4: case ignored, runs of digits by their value, so "2.jpg" before "10.jpg"). */
class NameComparator(val kind: Int) : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        val x = Regex("\\d+|\\D+").findAll(a.lowercase()).map { it.value }.toList()
        val y = Regex("\\d+|\\D+").findAll(b.lowercase()).map { it.value }.toList()
        for (i in 0 until minOf(x.size, y.size)) {
            val p = x[i]; val q = y[i]
            val c = if (p[0].isDigit() && q[0].isDigit()) p.toBigInteger().compareTo(q.toBigInteger()) else p.compareTo(q)
            if (c != 0) return c
        }
        return x.size - y.size
    }
}

object PathHelpers {
    /** A file name without its extension. */
    fun baseName(name: String): String = name.splitFileName().first

    /** The segments of an archive path ("OEBPS/Text/a.xhtml" gives [OEBPS, Text, a.xhtml]). */
    fun segments(path: String): List<String> = PathUtil.splitPath(path)

    /** The folder segments of an archive file's path ("OEBPS/content.opf" gives [OEBPS]). */
    fun split(path: String?): List<String> = PathUtil.splitPath(path ?: "").dropLast(1)
}

/** The open zip ZipFastLoader reads in (MHZipFastHelper.openZip). */
typealias LoaderScope = ZipHandle

/** Opens [uri] as a fast zip and runs [block] on it, as loadZipUri does; [pr] gets the open error. */
suspend fun MHZipFastHelper.openZip(context: Context, uri: Uri, pr: ((String) -> Unit)?, block: suspend (LoaderScope) -> Unit) =
    MHFile.loadUri(context, uri, null, pr, ds = { file -> file.takeIf { getEntryCount(it) > 0L } }, dn = { closeZip(it) }, de = { zip, file -> block(ZipHandle(zip, file)) })

/**
 * Entry [offset] ([length] bytes) of the open zip, handed to [callback] ready to read (streamChunks;
 * [password] is the key a remote file's missing blocks are downloaded under). Nothing when the
 * entry cannot be read.
 */
suspend fun MHZipFastHelper.load(session: LoaderScope, offset: Long, length: Long, password: String, callback: ResultCallback) {
    var bytes: ByteArray? = null
    streamChunks(session, offset, length, password) { bytes = it }
    bytes?.let { callback.onResult(ByteBuffer.wrap(it)) }
}
