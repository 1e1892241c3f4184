package unnamed

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.sqlite.SQLiteConnection
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.MH
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.RoomRows.change
import java.io.File
import java.io.InputStream
import java.text.Collator
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipInputStream
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

// The scan's names (ScanUtilsScan, MediaSyncTask) for classes the build holds under other names,
// and the small merged-lambda cases of the scan that the first commit lacks, written from their
// call sites.

/** A comic of the warehouse as a rescan compares it (mhDao.queryRootSummaries). */
typealias ComicEntry = RootSummary
typealias SeriesSummary = RootSummary

/** A chapter row (mh_child). */
typealias ChildInfo = CacheSizeHolder
typealias ScanState = RootState
typealias ScanType = RootState
typealias ComicDaoImpl = RoomHolder
typealias SeriesDaoImpl = RoomHolder
typealias SeriesDao = MhDao
typealias PageDaoImpl = ChildDao_Impl
typealias PageDao = ChildDao
typealias CoverFile = MHBaseImageBean

/** The web comic's placeholder cover ("WebCoverImage"), never searched again. */
typealias DefaultCover = UriBean
typealias ChapterOptions = PageMatcher
typealias ScanStep = FileSupplier
typealias ScanRequest = FirstChildLoader
typealias SeriesTypeUpdate = ScanStateUpdate

var ChildInfo.title: String
    get() = name
    set(value) {
        name = value
    }
val ChildInfo.uri: Uri get() = path
var ChildInfo.seriesId: Long
    get() = rootId
    set(value) {
        rootId = value
    }
val ChildInfo.source: ChapterFormat get() = type

fun ChapterFormat.coverFinder(): CoverFinder = CoverFinder(this)

fun MHBaseImageBean.uri(): Uri = when (this) {
    is UriBean -> uri
    is UriFlagBean -> uri
    is ChapterRequest -> uri
    is FileBean -> uri
    is PdfFileBean -> uri
    else -> Uri.EMPTY
}

fun FileItem.uri(): Uri = getUri()

/** Drops the children listed for this file once the scan is done with it. */
fun FileItem.release() = clearChildren()

/** A book file found as a comic of its own is shown without its extension. */
fun FileItem.shouldClean(): Boolean = isFile()

fun PathUtil.cleanName(name: String): String = parse(name).first

internal fun isImageName(name: String): Boolean =
    PathUtil.getExtension(name) in setOf("BMP", "GIF", "HEIC", "JPEG", "JPG", "PNG", "WEBP", "AVIF")

object FileSupport {
    fun isRemote(type: WarehouseType): Boolean = type == WarehouseType.WEBDAV

    /** The root of a LOCAL warehouse; throws when it cannot be read. */
    fun open(context: Context, uri: Uri): LocalFile = LocalFile.open(context, uri)
}

object FileChecks {
    fun toDocFile(file: LocalFile): DocFile = file
}

object StreamOpener {
    fun open(context: Context, uri: Uri, mode: String?): InputStream? = context.contentResolver.openInputStream(uri)
}

object CoverStore {
    /** Covers the app saves itself, one file a comic named by its id. */
    val coverDir: String get() = File(MH.getInstance().filesDir, "cover").path + "/"

    fun deleteCover(id: Long, cover: MHBaseImageBean?) {
        val file = File(coverDir + id)
        if (file.exists()) file.delete()
    }
}

object ScanRecords {
    /** A web comic that vanished: its cached files go. */
    suspend fun markDeleted(warehouseId: Long, comicId: Long, deleteRecords: Boolean) {
        MhCacheManager.cleanupDirectory(comicId, true, deleteRecords)
    }
}

class PredicateAdapter<T>(val kind: Int, val test: (T) -> Boolean) : java.util.function.Predicate<T> {
    override fun test(t: T): Boolean = test.invoke(t)
}

/** Whether a stored comic is the scanned file (same uri). */
class SameFileCheck(val file: DocFile, val kind: Int) : (ComicEntry) -> Boolean {
    override fun invoke(entry: ComicEntry): Boolean = entry.uri == file.getUri()
}

/** A listing error goes to the scan log (DispatchFunction kind 21). */
typealias DirectoryFilter = DispatchFunction

class ChildFilter(val kind: Int, val file: DocFile) : (String) -> Unit {
    override fun invoke(message: String) {
        Log.w("ScanUtils", "list " + file.name + " : " + message)
    }
}

/** Asks on the main thread whether the files that could not be read are tried again. */
class ErrorPrompt(val fragment: Fragment, val files: List<DocFile>, completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = suspendCancellableCoroutine { cont ->
        val context = fragment.context
        if (context == null) {
            cont.resume(false)
            return@suspendCancellableCoroutine
        }
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.wh3_scan_error_title)
            .setMessage(files.joinToString("\n") { it.name })
            .setPositiveButton(R.string.wh3_scan_retry) { _, _ -> if (cont.isActive) cont.resume(true) }
            .setNegativeButton(R.string.wh3_scan_give_up) { _, _ -> if (cont.isActive) cont.resume(false) }
            .setOnCancelListener { if (cont.isActive) cont.resume(false) }
            .show()
    }
}

/**
 * The scan round: the warehouse's thread count of workers (at least one) take the pending files
 * from a channel, each running [MediaSyncTask].
 */
class ScanTask(
    val logger: ScanCallbacks?,
    val pending: List<DocFile>,
    val errors: CopyOnWriteArrayList<DocFile>,
    val existing: CopyOnWriteArrayList<ComicEntry>?,
    val application: Application,
    val remote: Boolean,
    val mode: Int,
    val counter: Ref.IntRef,
    val total: Int,
    val progress: ((Float) -> Unit)?,
    val childDao: Ref.ObjectRef<Any?>,
    val warehouseId: Long,
    val warehouse: WarehouseEntity,
    val comicDao: Ref.ObjectRef<Any?>,
    val collator: Collator,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val workers = maxOf(1, warehouse.threadCount)
        val channel = Channel<DocFile>(workers)
        repeat(workers) {
            scope.launch(Dispatchers.IO) {
                MediaSyncTask(
                    channel, errors, existing, application, remote, mode, counter, total, progress, logger,
                    childDao as Ref.ObjectRef<PageDao>, warehouseId, warehouse, comicDao as Ref.ObjectRef<SeriesDao>, collator,
                ).run()
            }
        }
        if (logger != null) ScanCallbacks.addLogEntry(logger, LogLevel.D, "wait scan ...")
        for (file in pending) channel.send(file)
        channel.close()
    }
}

class ScanStateUpdate(val dao: RoomHolder, val state: RootState, val id: Long, val kind: Int) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int =
        connection.change("UPDATE mh_root SET state = ? WHERE id = ?", WarehouseConverters.fromRootState(state), id)
}

class ScanDateUpdate(val time: Long, val id: Long) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int =
        connection.change("UPDATE mh_warehouse SET scan_date = ? WHERE id = ?", time, id)
}

class SeriesCompactUpdate(val id: Long, val kind: Int, val compact: Boolean) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int =
        connection.change("UPDATE mh_root SET is_offprint = ? WHERE id = ?", compact, id)
}

class SeriesDaoCall(val dao: RoomHolder, val kind: Int, val root: ComicCover) : (SQLiteConnection) -> Long {
    override fun invoke(connection: SQLiteConnection): Long = MultiEntityInsertAdapter(3).insertAndReturnId(connection, root)
}

class PageDaoCall(val dao: ChildDao_Impl, val page: ChildInfo, val kind: Int) : (SQLiteConnection) -> Long {
    override fun invoke(connection: SQLiteConnection): Long = MultiEntityInsertAdapter(1).insertAndReturnId(connection, page)
}

/**
 * Decides for each chapter found whether it is new. A chapter of the comic already stored ([shadow],
 * same uri) is counted in [matched] and taken out of the shadow's list (what stays there has
 * vanished); only new chapters are accepted.
 */
class PageMatcher(
    val deadQueue: CopyOnWriteArrayList<SeriesSummary>?,
    val matched: Ref.IntRef,
    val shadow: Pair<SeriesSummary, CopyOnWriteArrayList<ChildInfo>>?,
    val fill: Boolean,
    val entriesRef: Ref.ObjectRef<PageDao>,
    val listener: ScanCallbacks?,
    val rootId: Long,
    completion: Any?,
) {
    fun accept(chapter: ChildInfo): Boolean {
        val old = shadow?.second?.firstOrNull { it.path == chapter.path && it.type == chapter.type } ?: return true
        shadow.second.remove(old)
        synchronized(matched) { matched.element++ }
        return false
    }
}

class FileSupplier(val file: DocFile, val kind: Int) : () -> DocFile? {
    override fun invoke(): DocFile? = file
}

/** The first chapter: kind 7 reads the stored comic's chapters, kind 1 takes the list it holds. */
class FirstChildLoader(val source: Any?, completion: Any?, val kind: Int) : suspend () -> ChildInfo? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): ChildInfo? = when (kind) {
        7 -> MhDataRepository.queryChildren((source as ComicEntry).id, true).firstOrNull()
        else -> (source as List<ChildInfo>).firstOrNull()
    }
}

class CoverUpdate(val kind: Int, val comic: ComicEntry) : suspend (CoverFile) -> Unit {
    override suspend fun invoke(cover: CoverFile) {
        MHDatabase.getInstance().mhDao().updateCover(cover, comic.id)
    }
}

class CoverSaveTask(val found: CoverFile?, val update: CoverUpdate, val id: Long, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (found != null) update(found)
    }
}

/** An image file named like the warehouse's cover name (any extension) is the cover. */
class CoverMatcher(val coverName: String, val kind: Int, val result: Ref.ObjectRef<Any?>) : (DocFile) -> Boolean {
    override fun invoke(file: DocFile): Boolean {
        if (!isImageName(file.name) || PathUtil.parse(file.name).first.uppercase() != coverName) return false
        result.element = UriFlagBean(file.getUri(), false)
        return true
    }
}

/** Walks [directory] (files of every level) into [channel] until [matcher] answers true. */
class DirectoryWalker(
    val kind: Int,
    val directory: DocFile,
    val channel: Channel<DocFile>,
    val running: AtomicBoolean,
    val matcher: (DocFile) -> Boolean,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            try {
                walk(directory)
            } finally {
                channel.close()
            }
        }
        for (file in channel) {
            if (running.get() && matcher(file)) running.set(false)
        }
    }

    private suspend fun walk(dir: DocFile) {
        for (child in dir.loadChildren(null) ?: return) {
            if (!running.get()) return
            if (child.isDirectory()) walk(child) else channel.send(child)
        }
    }
}

/**
 * The chapters of [file]: in [single] mode the file itself, else each child that is a book file or
 * a folder holding images, in name order. A folder chapter needs at least one image; [options]
 * keeps out the chapters already stored.
 */
class ChapterCollectTask(
    val single: Boolean,
    val file: DocFile,
    val sortType: Int,
    val context: Context,
    val ordered: Boolean,
    val options: ChapterOptions,
    val children: CopyOnWriteArrayList<ChildInfo>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val candidates = if (single) listOf(file) else file.getChildren(true, false, null)
        for (item in candidates) {
            val format = item.getFileType() ?: continue
            if (format == ChapterFormat.DIRECTORY && item.getChildren(false, false, null).none { it.isFile() && isImageName(it.name) }) continue
            val chapter = ChildInfo(format, item.getUri(), item.name, (item as? WebDavFile)?.size)
            if (options.accept(chapter)) children.add(chapter)
        }
    }
}

/** A folder is readable when none of its sub-folders fails to list. */
class ReadableCheckTask(val list: List<DocFile>, val readable: Ref.BooleanRef, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (child in list) {
            if (child.isDirectory() && child.loadChildren(null) == null) {
                readable.element = false
                return
            }
        }
    }
}

/**
 * The cover a chapter offers: the first image of a local folder, the first image entry of a local
 * zip or archive, a PDF's first page, a MOBI book's cover or an EPUB's cover image; web comics show the "WebCoverImage" placeholder.
 */
class CoverFinder(val format: ChapterFormat) {
    suspend fun find(context: Context, child: ChildInfo, coverName: String, type: WarehouseType, refresh: Boolean): Any? {
        if (type == WarehouseType.WEBDAV) return DefaultCover(Uri.parse("WebCoverImage"))
        // A chapter that cannot be opened offers no cover; the scan goes on without one.
        return try { findLocal(context, child) } catch (e: Exception) { null }
    }

    private suspend fun findLocal(context: Context, child: ChildInfo): Any? {
        return when (format) {
            ChapterFormat.DIRECTORY -> {
                val folder = LocalFile.open(context, child.path)
                folder.getChildren(true, false, null).firstOrNull { it.isFile() && isImageName(it.name) }?.let { UriFlagBean(it.getUri(), false) }
            }
            // A rar/7z/tar chapter: its first page, listed through libarchive as the reader lists its pages.
            ChapterFormat.ZIP -> ScanUtils.ZIP_SCANNER.listImagePaths(context, LocalFile.open(context, child.path)).firstOrNull()?.let { ChapterRequest(child.path, it) }
            ChapterFormat.ZIP_FAST -> {
                val stream = StreamOpener.open(context, child.path, null) ?: return null
                val names = ArrayList<String>()
                ZipInputStream(stream).use { zip ->
                    var entry = zip.nextEntry
                    while (entry != null) {
                        if (!entry.isDirectory && isImageName(entry.name)) names.add(entry.name)
                        entry = zip.nextEntry
                    }
                }
                names.minOrNull()?.let { ChapterRequest(child.path, it) }
            }
            // A PDF's first page, a MOBI book's cover record, an EPUB's cover image: the format's FileTypeHandler.findPrimaryChild.
            ChapterFormat.PDF, ChapterFormat.MOBI, ChapterFormat.EPUB -> format.parser().findPrimaryChild(context, child, "", WarehouseType.LOCAL, false)
            else -> null
        }
    }
}

typealias dm = DispatcherHolder

/**
 * The scan's blocks on the main thread (MHScanUtil.scan's finally: kind 2; ScanCallbacks.checkAndWait
 * when the scan left marked comics: kind 5). Their first-commit bodies are in no file. Kind 5 applies the
 * scan's marks (the start-up dialog's OK does so for what a scan that did not finish left marked); kind 2,
 * which always follows, lets the main screen's lists know that the library changed.
 */
class DispatcherHolder(val arity: Int, val kind: Int, completion: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        if (kind == 5) MHDatabase.getInstance().mhDao().run { finishScanUpdates(System.currentTimeMillis()); finishScanNew(); deleteScanDeleted() }
        // Every tab's list changed (SuspendActionLambda 11 refreshes HOME).
        else AnalyticsLogger.log(-1L, false)
    }
}
