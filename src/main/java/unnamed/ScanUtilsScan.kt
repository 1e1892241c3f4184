/*
 * Scans a warehouse into the comic database and reads EPUB and archive contents for chapters and
 * covers. MHScanUtil.scanning hands the service's request to scanWarehouse. scanWarehouse opens
 * the root, either a local document or a WebDAV folder, and lists its top entries. It then runs
 * ScanTask rounds until no file fails or the user gives up, and marks every stored comic left
 * unmatched in the shared existing list as SCAN_DELETE. findCover and refreshCover search a folder
 * for a cover file, falling back to the first chapter's CoverFinder. The EPUB helpers chain
 * readEpubOpf, parseOpfDocument and resolveRelativePath to reach spine pages, tables of contents
 * and cover images.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.PointF
import android.net.Uri
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.config.MHTabConfigBean
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.utils.filehelper.MHZipFastHelper
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import me.zhanghai.android.libarchive.Archive
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.text.Collator
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import android.content.Intent
import androidx.room.util.performSuspending
import com.zenrevo.mhview.utils.MHScanUtil
import kotlin.jvm.internal.Ref
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl


// The warehouse scan, EPUB/archive readers, cover search and delete helpers of ScanUtils, moved
// out of ScanUtils.kt as they stood (companion members as extensions of ScanUtils.Companion,
// instance members as extensions of ScanUtils) so that the rest of the class can build. This file
// is left out of the build (build/excluded.txt) until the classes it names are there.

/** The scan's names for the warehouse file classes. */
typealias DocFile = FileItem
typealias WebDocFile = WebDavFile

        /**
         * Runs a new cover search only when the comic has no stored cover, or when its local cover
         * opened to a null stream. It returns without searching when the cover is the web
         * placeholder, is the app's own cached cover file, opens as a local stream, or resolves on
         * the WebDAV folder.
         */
        suspend fun ScanUtils.Companion.refreshCover(
            context: Context,
            comic: ComicEntry,
            warehouse: WarehouseEntity,
            skipFiles: Boolean,
            file: DocFile,
        ) {
            // Stays null unless a local stream was opened; a non-null value means the stored cover
            // is readable and is kept.
            var opened: Any? = null
            val cover = comic.cover
            if (cover != null) {
                try {
                    if (cover is DefaultCover) {
                        return
                    }
                    // Example: for comic 42, cachePath is the cover folder plus "42", so a cover
                    // uri whose text ends in that path, with the file present, is already cached.
                    val coverPath = cover.uri().toString()
                    val cachePath = CoverStore.coverDir + comic.id
                    // cover already lives in the app's own cover cache
                    if (coverPath.endsWith(cachePath) && File(cachePath).exists()) {
                        return
                    }
                    if (file !is WebDocFile) {
                        // The stream is opened only to prove that the cover can still be read, and
                        // is closed at once.
                        opened = StreamOpener.open(context, cover.uri(), null)
                        (opened as? AutoCloseable)?.close()
                    } else if (file.resolvePath(cover.uri().toString()) != null) {
                        return
                    }
                } catch (e: Exception) {
                    e.message
                    // Any failure while checking leaves the stored cover as it is, with no new
                    // search.
                    return
                }
            }
            if (opened != null) {
                return
            }
            // Searches the comic's own file first; FirstChildLoader kind 7 reads the stored
            // comic's chapters for the fallback. A cover that is found is written to the row on
            // the IO dispatcher, and nothing is written when none is found.
            val found = KIND_18.findCover(
                context,
                warehouse,
                skipFiles,
                true,
                FileSupplier(file, 3),
                FirstChildLoader(comic, null, 7),
            ) as CoverFile?
            withContext(Dispatchers.IO, CoverSaveTask(found, CoverUpdate(26, comic), comic.id, null))
        }

        /**
         * Returns the chapters of a comic file and whether the comic is one chapter by itself. A
         * folder counts as several chapters when any child has a chapter type that is not a
         * folder, or is a non-empty folder.
         */
        suspend fun ScanUtils.Companion.collectBookFiles(
            context: Context,
            file: DocFile,
            ordered: Boolean,
            sortType: Int,
            options: ChapterOptions,
        ): Pair<CopyOnWriteArrayList<ChildInfo>, Boolean> {
            val children = CopyOnWriteArrayList<ChildInfo>()
            val single: Boolean
            if (!file.isDirectory()) {
                // A plain file, such as a single archive or book, is always one chapter.
                single = true
            } else {
                // a plain file or a non-empty folder means the entries are separate chapters
                val firstUsable = file.getChildren(false, false, null).firstOrNull { child ->
                    val kind = child.getFileType()
                    // A child with no chapter type never makes the folder a multi-chapter comic.
                    if (kind != null) {
                        if (kind != ChapterFormat.DIRECTORY) {
                            true
                        } else {
                            child.getChildren(false, false, null).isNotEmpty()
                        }
                    } else {
                        false
                    }
                }
                // Example: a folder whose entries all have no chapter type gives null here, so the
                // folder itself becomes the single chapter.
                single = firstUsable == null
            }
            // coroutineScope returns only after ChapterCollectTask finishes, so children is
            // complete before the renaming below.
            coroutineScope(ChapterCollectTask(single, file, sortType, context, ordered, options, children, null))
            // In single mode only the file itself is a candidate, so at most one chapter gets the
            // offprint title.
            if (single) {
                val first = children.getOrNull(0)
                if (first != null) {
                    first.title = context.resources.getString(R.string.offprint)
                }
            }
            return Pair(children, single)
        }

    /**
     * Lists the folder and records its children; a listing error message goes to the scan log.
     * While listing fails, the user is asked on the main thread whether to retry. Without a logger
     * there is no prompt, and the first failure returns false.
     */
    suspend fun ScanUtils.listDirectoryWithRetry(file: DocFile, logger: ScanCallbacks?): Boolean {
        var children = file.loadChildren(DirectoryFilter(21, logger) as (String) -> Unit)
        while (children == null) {
            val retry: Boolean = if (logger != null) {
                withContext(Dispatchers.Main, ErrorPrompt(logger.fragment, listOf(file), null, 12))
            } else {
                false
            }
            if (!retry) {
                return false
            }
            children = file.loadChildren(DirectoryFilter(21, logger) as (String) -> Unit)
        }
        return true
    }

    /**
     * mode 0 is the incremental scan, which skips files unchanged since the stored scan date; any
     * other mode rescans every top entry. Progress runs from 0 per round to 0.95, then to 1 after
     * checkAndWait, on every path, including a root that cannot be opened.
     */
    suspend fun ScanUtils.scanWarehouse(
        application: Application,
        warehouse: WarehouseEntity,
        existing: CopyOnWriteArrayList<ComicEntry>?,
        mode: Int,
        progress: ((Float) -> Unit)?,
        logger: ScanCallbacks?,
    ) {
        var root = warehouse.path
        val storageType = warehouse.type
        val ordinal = storageType.ordinal
        // Ordinal 1 is the WebDAV case; an ordinal beyond 1 throws.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            var path = root.toString()
            // createVersion 0 only normalises the URL through HttpUrl, and a path it cannot parse
            // is kept as is. Other versions append "_MH-ARK_/", so a root ending in comics/
            // becomes comics/_MH-ARK_/.
            if (warehouse.createVersion == 0) {
                val url: HttpUrl? = try {
                    val builder = path.toHttpUrl().newBuilder()
                    builder.build()
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (url != null) {
                    path = url.toString()
                }
            } else {
                path = path + "_MH-ARK_/"
            }
            root = Uri.parse(path)
        }
        // The DAOs are held in refs that every worker of ScanTask shares.
        val comicDao = Ref.ObjectRef<Any?>()
        val childDao = Ref.ObjectRef<Any?>()
        val database = MHDatabase.getInstance()
        comicDao.element = database.mhDao()
        childDao.element = database.mhChildDao()
        val warehouseId = warehouse.id
        val remote = FileSupport.isRemote(storageType)
        // A Chinese-locale collator is passed to the workers for ordering names.
        val collator = Collator.getInstance(Locale.CHINA)
        val rootFile: DocFile?
        val typeOrdinal = storageType.ordinal
        if (typeOrdinal != 0) {
            if (typeOrdinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            val rootPath = root.toString()
            // The marker added above is stripped again to parse the URL. Its encoded path, such as
            // /dav/comics/, becomes the base path, and an unparsable URL gives an empty base.
            val plainPath = rootPath.replace("_MH-ARK_/", "")
            val url: HttpUrl? = try {
                val builder = plainPath.toHttpUrl().newBuilder()
                builder.build()
            } catch (e: IllegalArgumentException) {
                null
            }
            val basePath = if (url != null) url.encodedPath else ""
            rootFile = WebDocFile(rootPath, basePath, null)
        } else {
            // A local root that fails to open gives null, so the scan body is skipped.
            rootFile = try {
                FileChecks.toDocFile(FileSupport.open(application, root))
            } catch (e: Exception) {
                null
            }
        }
        if (rootFile != null) {
            // Only the incremental mode compares against the last scan date.
            val since = if (mode == 0) warehouse.scanDate else 0L
            if (logger != null) {
                ScanCallbacks.addLogEntry(logger, LogLevel.D, "read root path ...")
            }
            // When listing fails and the user gives up, the scan date is not updated and no comic
            // is marked deleted.
            if (ScanUtils.KIND_18.listDirectoryWithRetry(rootFile, logger)) {
                val files: List<DocFile>? = if (mode != 0) {
                    rootFile.loadChildren(null)
                } else {
                    // files untouched since the last scan keep their entry and are skipped
                    rootFile.loadChildren(null)?.filter { file ->
                        val modified = file.timestamp
                        // A file is skipped only when its timestamp is older than since and a
                        // stored comic with the same uri was removed from existing. Example: with
                        // since at 1000, a stored file modified at 900 is skipped and stays in the
                        // library, while one modified at 1100, or one with no timestamp, is
                        // scanned again. Removing the entry here keeps it from being treated as
                        // vanished at the end.
                        !(modified != null && modified.toLong() < since && existing != null &&
                            existing.removeIf(PredicateAdapter(0, SameFileCheck(file, 0))))
                    }
                }
                if (files != null) {
                    // A copy that each retry round refills with the failed files.
                    val pending = ArrayList(files)
                    val errors = CopyOnWriteArrayList<DocFile>()
                    var rescan = true
                    while (rescan) {
                        // Total and counter are reset each round, so a retry round's progress
                        // counts only its own files.
                        val total = pending.size
                        val counter = Ref.IntRef()
                        progress?.invoke(0.0f)
                        logger?.setProgressPercent(0.0f)
                        // Waits until every worker has finished before the error list is checked.
                        coroutineScope(
                            ScanTask(
                                logger, pending, errors, existing, application, remote, mode, counter, total,
                                progress, childDao, warehouseId, warehouse, comicDao, collator, null,
                            )
                        )
                        if (errors.isEmpty()) {
                            if (logger != null) {
                                ScanCallbacks.addLogEntry(logger, LogLevel.D, "error list empty")
                            }
                            rescan = false
                        } else {
                            if (logger != null) {
                                ScanCallbacks.addLogEntry(logger, LogLevel.D, "error size : " + errors.size)
                            }
                            // A retry needs a logger, which supplies the fragment for the dialog,
                            // and a positive answer.
                            if (logger != null &&
                                withContext(Dispatchers.Main, ErrorPrompt(logger.fragment, errors.toList(), null, 12))
                            ) {
                                pending.clear()
                                // The failed files are copied into pending before errors is
                                // cleared at the end of the round.
                                pending.addAll(errors)
                                ScanCallbacks.addLogEntry(logger, LogLevel.D, "re scan")
                                rescan = true
                            } else {
                                // Files the user gives up on are removed from existing, so their
                                // stored comics are not deleted as vanished.
                                if (existing != null) {
                                    for (file in errors) {
                                        existing.removeIf(PredicateAdapter(1, SameFileCheck(file, 1)))
                                    }
                                }
                                if (logger != null) {
                                    ScanCallbacks.addLogEntry(logger, LogLevel.D, "give up error list")
                                }
                                rescan = false
                            }
                        }
                        // Cleared each round so that the next round collects only its own
                        // failures.
                        errors.clear()
                    }
                    // Frees the child lists of the last round's files.
                    for (file in pending) {
                        file.release()
                    }
                    pending.clear()
                    if (logger != null) {
                        ScanCallbacks.addLogEntry(logger, LogLevel.D, "clear list files")
                    }
                    // entries left in the list were not found on disk any more
                    if (existing != null) {
                        // Every entry still in existing was not matched by any scanned file. Its
                        // remote cache and saved cover file are removed, and its row is only
                        // marked SCAN_DELETE; the row itself goes when the scan's marks are
                        // applied.
                        for (entry in existing) {
                            if (logger != null) {
                                ScanCallbacks.addLogEntry(logger, LogLevel.W, "delete start: " + entry.name)
                            }
                            if (remote) {
                                ScanRecords.markDeleted(warehouseId, entry.id, false)
                            }
                            CoverStore.deleteCover(entry.id, entry.cover)
                            val dao = comicDao.element as ComicDaoImpl
                            performSuspending(
                                dao.db,
                                false,
                                true,
                                ScanStateUpdate(dao, ScanState.SCAN_DELETE, entry.id, 0),
                            )
                            logger?.addMessage(ChangeType.DELETE, entry.name)
                            if (logger != null) {
                                ScanCallbacks.addLogEntry(logger, LogLevel.D, "delete end: " + entry.name)
                            }
                        }
                    }
                    // Cleared so that no later step treats these entries again.
                    existing?.clear()
                    val warehouseDao = MHDatabase.getInstance().mhWarehouseDao()
                    // The scan date is stored only after a root that could be listed; it becomes
                    // since for the next incremental scan.
                    performSuspending(
                        (warehouseDao as WarehouseDao_Impl).db,
                        false,
                        true,
                        ScanDateUpdate(System.currentTimeMillis(), warehouse.id),
                    )
                    if (logger != null) {
                        ScanCallbacks.addLogEntry(logger, LogLevel.D, "update scan date")
                    }
                }
            }
        }
        progress?.invoke(0.95f)
        logger?.setProgressPercent(0.95f)
        if (logger != null) {
            // checkAndWait runs between the 0.95 and 1.0 progress steps, so full progress is
            // reported only after it returns.
            logger.checkAndWait()
        }
        if (logger != null) {
            ScanCallbacks.addLogEntry(logger, LogLevel.D, "scan end pre")
        }
        progress?.invoke(1.0f)
        logger?.setProgressPercent(1.0f)
    }

    /**
     * A file, or a folder whose children are already loaded, counts as readable without listing.
     * Otherwise the folder is listed, with errors logged; a failed listing gives false, and so
     * does any sub-folder that fails to list in ReadableCheckTask.
     */
    suspend fun ScanUtils.isFileReadable(file: DocFile): Boolean {
        if (!file.isDirectory() || file.children != null) {
            return true
        }
        val list = file.loadChildren(ChildFilter(10, file)) ?: return false
        val readable = Ref.BooleanRef()
        readable.element = true
        coroutineScope(ReadableCheckTask(list, readable, null))
        return readable.element
    }

    /**
     * Returns the first file of the folder tree whose name matches the cover name. Otherwise it
     * returns the first chapter's cover from its CoverFinder, or null when there is no loader or
     * no chapter.
     */
    suspend fun ScanUtils.findCover(
        context: Context,
        warehouse: WarehouseEntity,
        skipFileSearch: Boolean,
        refresh: Boolean,
        fileProvider: () -> DocFile?,
        childLoader: (suspend () -> ChildInfo?)?,
    ): Any? {
        val result = Ref.ObjectRef<Any?>()
        // Example: with no coverName set this is "_COVER_". CoverMatcher compares upper-cased base
        // names, so "_Cover_.jpg" matches.
        val coverName = (warehouse.coverName ?: "_cover_").uppercase(Locale.ROOT)
        if (!skipFileSearch) {
            val directory = fileProvider()
            if (directory != null) {
                val matcher = CoverMatcher(coverName, 7, result)
                // The channel has no buffer, so the walker hands over one file at a time. Once the
                // matcher succeeds, the cleared running flag stops the walk at its next entry.
                val channel = Channel<DocFile>(0)
                val running = AtomicBoolean(true)
                coroutineScope(DirectoryWalker(6, directory, channel, running, matcher, null))
            }
        }
        // A file match wins over the chapter fallback.
        if (result.element != null || childLoader == null) {
            return result.element
        }
        val child = childLoader()
        if (child != null) {
            // For a WebDAV warehouse this gives the "WebCoverImage" placeholder rather than a
            // search.
            result.element = child.source.coverFinder().find(context, child, coverName, warehouse.type, refresh)
        }
        return result.element
    }
    // MHScanService's entry, written beside the scan it runs (MHScanUtil itself does not need the
    // scan classes).
    /**
     * MHScanService's scan: walks the warehouse [bean] at [level] (the scan_level extra; 0 is
     * incremental) through [scan], handing the fraction done (0 to 1) to [progress] and the log
     * to [scanReporter].
     */
    suspend fun MHScanUtil.scanning(intent: Intent?, bean: WarehouseEntity, progress: ProgressCallback, level: Int) {
        // The existing list is the warehouse's stored comic summaries, copied so that the scan can
        // remove matched entries. The fraction done goes to the callback and the log goes to
        // scanReporter.
        scan {
            ScanUtils.KIND_18.scanWarehouse(com.zenrevo.mhview.MH.getInstance(), bean, CopyOnWriteArrayList(MHDatabase.getInstance().mhDao().queryRootSummaries(bean.id)), level, { progress.invoke(it) }, scanReporter)
        }
    }

        /**
         * Hands each archive entry to onEntry with the reader handle until onEntry returns false
         * or the entries run out. A uri that gives no file descriptor returns at once with no
         * call.
         */
        fun ScanUtils.Companion.iterateArchiveEntries(
            context: Context,
            uri: Uri,
            onEntry: (Long, Long) -> Boolean,
        ) {
            val fd = FileDescriptorHelper.open(context, uri, null) ?: return
            try {
                val reader = Archive.readNew()
                try {
                    Archive.setCharset(reader, StandardCharsets.UTF_8.name().toByteArray())
                    Archive.readSupportFilterAll(reader)
                    Archive.readSupportFormatAll(reader)
                    // The reader uses UTF-8 names, accepts every filter and format, and reads in
                    // blocks of 10240 bytes.
                    Archive.readOpenFd(reader, fd.fd, 10240L)

                    var entry = Archive.readNextHeader(reader)
                    // readNextHeader gives 0 at the end of the archive.
                    while (entry != 0L) {
                        if (!onEntry(reader, entry)) {
                            break
                        }
                        entry = Archive.readNextHeader(reader)
                    }
                } catch (e: Exception) {
                    // A read failure ends the walk quietly; entries already handed to onEntry stay
                    // handled.
                    e.message
                } finally {
                    // The reader is freed before the descriptor is closed, on both normal and
                    // failing paths.
                    Archive.free(reader)
                }
            } finally {
                fd.close()
            }
        }

    /**
     * Returns the image names of an archive in the order of NameComparator(4). Names reported with
     * the primary flag are used, and the others only when there are no primary names.
     */
    suspend fun ScanUtils.listArchiveImages(context: Context, file: DocFile): Any? {
        val images = ArrayList<String>()
        val primary = ArrayList<String>()
        val secondary = ArrayList<String>()
        scanDirectoryEntries(context, file, ImageNameCollector(primary, 7, secondary))
        if (primary.isNotEmpty()) {
            images.addAll(primary)
        } else if (secondary.isNotEmpty()) {
            images.addAll(secondary)
        }
        return FileNames.sorted(images, NameComparator(4))
    }

    suspend fun ScanUtils.scanDirectoryEntries(
        context: Context,
        file: DocFile,
        callback: (String, Boolean) -> Boolean,
    ) {
        // ArchiveEntryCollector fills groups and may set stopped when the callback asks to end
        // early.
        val groups = LinkedHashMap<String, List<String>>()
        val stopped = Ref.BooleanRef()
        val current = Ref.ObjectRef<Any?>()
        val baseName = PathHelpers.baseName(file.name)
        ScanUtils.iterateArchiveEntries(context, file.getUri(), ArchiveEntryCollector(stopped, callback, current, baseName, groups))
        // a single folder inside the archive is replayed without the primary flag
        if (!stopped.element && groups.size == 1) {
            val iterator = groups.entries.first().value.iterator()
            // The loop has no body; the callback's answer alone decides whether to go on.
            while (iterator.hasNext() && callback(iterator.next(), false)) {
            }
        }
    }

    // The EPUB readers (container.xml -> OPF, spine, toc and page images), back from ScanUtilsScanPending.kt.
        fun ScanUtils.Companion.parseContainerEntries(parser: XmlPullParser): ArrayList<TocEntry> {
            // NavPointHandler gathers the entries and records a name and a value. addRootEntry
            // turns these into a leading root entry only when both are non-empty.
            val entries = ArrayList<TocEntry>()
            val name = Ref.ObjectRef<Any?>()
            val value = Ref.ObjectRef<Any?>()
            BitmapIoUtils.readChildren(parser, NavPointHandler(parser, name, value, entries, 1))
            addRootEntry(name.element as String?, value.element as String?, entries)
            return entries
        }


        fun ScanUtils.Companion.parseOpfDocument(
            type: Int,
            xml: String,
        ): OpfPackage {
            // Bits of type choose what is kept: 2 keeps styles, 8 keeps assets and 16 keeps urls.
            // Example: 12 has bit 8 set and bit 16 clear, so readEpubChapters gets assets only.
            val readStyles = (type and 2) != 0
            val readAssets = (type and 8) != 0
            val readUrls = (type and 16) != 0

            val styles = ArrayList<StyleBitmap>()
            val assets = ArrayList<AssetFile>()
            val client1 = ArrayList<SpineItem>()
            val client2 = ArrayList<GuideReference>()
            val metadata = Ref.ObjectRef<Any?>()

            XmlParsing.parse(xml, OpfTagHandler(metadata, readStyles, readAssets, readUrls, styles, assets, client1, client2))

            // With no metadata set by the handler, the package counts as VERSION_2.
            return OpfPackage(
                styles,
                assets,
                client1,
                client2,
                metadata.element as OpfMetadata? ?: OpfMetadata.VERSION_2,
            )
        }

        /**
         * Joins an href's segments with the OPF folder's segments. An absolute href that already
         * starts with the whole base is returned as it is. A relative href whose last segment is
         * not "." or ".." is also returned as it is. Everything else is resolved against the base.
         */
        fun ScanUtils.Companion.resolveRelativePath(
            baseSegments: List<String>,
            relativeSegments: List<String>,
            absolute: Boolean,
        ): String? {
            if (relativeSegments.isEmpty()) {
                // An empty href resolves to nothing.
                return null
            }
            if (absolute) {
                if (relativeSegments.size > baseSegments.size) {
                    var startsWithBase = true
                    for (i in baseSegments.indices) {
                        if (baseSegments[i] != relativeSegments[i]) {
                            startsWithBase = false
                            break
                        }
                    }
                    if (startsWithBase) {
                        return relativeSegments.joinToString(File.separator)
                    }
                }
            } else {
                val last = relativeSegments.last()
                if (last != ".." && last != ".") {
                    return relativeSegments.joinToString(File.separator)
                }
            }
            // Example: base OEBPS with ../cover.jpg gives cover.jpg, and base OEBPS with
            // images/a.jpg in absolute mode gives OEBPS/images/a.jpg. A ".." above the root is
            // ignored.
            val relativeResult = ArrayList(baseSegments).apply {
                for (segment in relativeSegments) {
                    when (segment) {
                        ".." -> {
                            if (isNotEmpty()) {
                                removeAt(size - 1)
                            }
                        }

                        "." -> {
                            // stays in the current directory
                        }

                        else -> {
                            add(segment)
                        }
                    }
                }
            }
            return relativeResult.joinToString(File.separator)
        }

        /**
         * Reads the table of contents named by tocAsset and rewrites each entry's href to a
         * resolved path. Entries whose href cannot be resolved are dropped, and a missing asset or
         * unreadable text gives null.
         */
        suspend fun ScanUtils.Companion.readTocEntries(
            baseSegments: List<String>,
            zip: ZipSource,
            version: OpfMetadata,
            tocAsset: AssetFile?,
        ): List<TocEntry>? {
            if (tocAsset == null) {
                return null
            }
            val path = resolveRelativePath(baseSegments, PathHelpers.segments(tocAsset.href), true) ?: return null
            val text = Ref.ObjectRef<Any?>()
            MHZipFastHelper.readEntry(zip, path, null, ValueCallback(text, 5))
            val content = text.element as String?
            if (content != null) {
                val entries = ArrayList<TocEntry>()
                val ordinal = version.ordinal
                // The handler kind depends on the package version: 0 for ordinal 1 and 6 for
                // ordinal 0.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    XmlParsing.parse(content, TocHandler(entries, 0))
                } else {
                    XmlParsing.parse(content, TocHandler(entries, 6))
                }
                return entries.mapNotNull { entry ->
                    val resolved = resolveRelativePath(baseSegments, PathHelpers.segments(entry.href), true)
                    if (resolved != null) {
                        entry.href = resolved
                        entry
                    } else {
                        null
                    }
                }
            }
            return null
        }

        /**
         * When both title and href are non-empty, each existing title gets the root title as a
         * prefix, so "Ch1" under "Book" becomes "Book/Ch1". The root is then inserted first.
         * Otherwise the list is left unchanged.
         */
        fun ScanUtils.Companion.addRootEntry(title: String?, href: String?, entries: ArrayList<TocEntry>) {
            val root: TocEntry? = if (!title.isNullOrEmpty() && !href.isNullOrEmpty()) {
                TocEntry().also {
                    it.title = title
                    it.href = href
                }
            } else {
                null
            }
            if (root != null) {
                for (entry in entries) {
                    entry.title = root.title + "/" + entry.title
                }
                entries.add(0, root)
            }
        }


    /**
     * Returns one name for each spine chapter that SpineReadTask collects, together with the extra
     * value it sets. With no OPF found, the result is an empty list and null.
     */
    suspend fun ScanUtils.readEpubChapters(
        context: Context,
        file: DocFile,
        resolveTitles: Boolean,
        stopAtFirst: Boolean,
        withToc: Boolean,
    ): Pair<List<String>, Any?> {
        val chapters = ArrayList<Pair<String, PageLink?>>()
        val extra = Ref.ObjectRef<Any?>()
        val found = Ref.BooleanRef()
        // Holds the OPF folder's segments and the OPF text.
        val opf = readEpubOpf(context, file) as Pair<*, *>?
        if (opf != null) {
            val baseSegments = opf.first as List<String>
            val opfPackage = ScanUtils.parseOpfDocument(12, opf.second as String)
            val version = opfPackage.metadata
            val assetsById = opfPackage.assets.associateBy { it.id }
            // The table of contents is the asset with the "nav" property for ordinal 1, or the NCX
            // media type for ordinal 0, and only when withToc is true.
            val tocAsset: AssetFile? = if (withToc) {
                val ordinal = version.ordinal
                val entry = if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    assetsById.entries.firstOrNull { it.value.properties.equals("nav", true) }
                } else {
                    assetsById.entries.firstOrNull { it.value.mediaType.equals("application/x-dtbncx+xml", true) }
                }
                entry?.value
            } else {
                null
            }
            MHZipFastHelper.forEachEntry(
                context,
                file.getUri(),
                null,
                SpineReadTask(opfPackage, resolveTitles, stopAtFirst, chapters, baseSegments, tocAsset, assetsById, found, extra, null),
            )
        }
        // A chapter is named by its link's name when that is non-empty, else by its path.
        val names = chapters.map { chapter ->
            val title = chapter.second?.name
            if (!title.isNullOrEmpty()) title else chapter.first
        }
        return Pair(names, extra.element)
    }


    /**
     * Tries, in order, the asset named by the "cover" meta entry, an asset with the cover-image
     * property, and a guide reference of type cover. Each result is resolved against the OPF
     * folder. The last fallback is the first chapter, read with stopAtFirst set. The comparisons
     * ignore case.
     */
    suspend fun ScanUtils.findEpubCover(context: Context, file: DocFile): Any? {
        val opf = readEpubOpf(context, file) as Pair<*, *>?
        if (opf != null) {
            val baseSegments = opf.first as List<String>
            val opfPackage = ScanUtils.parseOpfDocument(22, opf.second as String)
            val assets = opfPackage.assets
            val coverMeta = opfPackage.styles.firstOrNull { it.name?.uppercase(Locale.ROOT) == "COVER" }
            if (coverMeta != null) {
                val coverId = coverMeta.content
                if (coverId != null) {
                    val coverAsset = assets.firstOrNull { it.id == coverId }
                    if (coverAsset != null) {
                        return ScanUtils.resolveRelativePath(baseSegments, PathHelpers.segments(coverAsset.href), true)
                    }
                }
            }
            val coverImage = assets.firstOrNull { it.properties?.uppercase(Locale.ROOT) == "COVER-IMAGE" }
            if (coverImage != null) {
                return ScanUtils.resolveRelativePath(baseSegments, PathHelpers.segments(coverImage.href), true)
            }
            val coverReference = opfPackage.guideItems.firstOrNull { it.type?.uppercase(Locale.ROOT) == "COVER" }
            if (coverReference != null) {
                return ScanUtils.resolveRelativePath(baseSegments, PathHelpers.segments(coverReference.href), true)
            }
        }
        // Also reached when the book has no OPF; then the chapter list is empty and the result is
        // null.
        val chapters = readEpubChapters(context, file, false, true, false).first
        return chapters.firstOrNull()
    }


    /**
     * Returns the image links of one page of the book. With checkType, an image path is its own
     * single page, and any path not ending in "html" (ignoring case) gives none. Empty or
     * unreadable text gives an empty list.
     */
    suspend fun ScanUtils.readHtmlImages(
        zip: ZipSource,
        path: String,
        includeLinks: Boolean,
        checkType: Boolean,
        firstOnly: Boolean,
    ): List<PageLink> {
        if (checkType) {
            if (FileNames.isImage(path)) {
                return listOf(PageLink(path, null))
            }
            if (!path.endsWith("HTML", true)) {
                return emptyList()
            }
        }
        val text = Ref.ObjectRef<Any?>()
        MHZipFastHelper.readEntry(zip, path, null, ValueCallback(text, 6))
        val content = text.element as CharSequence?
        if (content != null && content.length != 0) {
            val first = Ref.ObjectRef<Any?>()
            val second = Ref.ObjectRef<Any?>()
            val links = ArrayList<PageLink>()
            // Relative image sources resolve against the page's folder; for example,
            // OEBPS/text/p1.xhtml gives the base OEBPS, text.
            val baseSegments = PathHelpers.segments(path).dropLast(1)
            XmlParsing.parse(text.element as String, HtmlImageHandler(first, firstOnly, includeLinks, second, baseSegments, links))
            return links
        }
        return emptyList()
    }

    suspend fun ScanUtils.hasEpubCover(context: Context, file: DocFile): Boolean {
        // Counts the first-chapter fallback too, so any book with a chapter reports a cover.
        return findEpubCover(context, file) != null
    }

    suspend fun ScanUtils.readEpubOpf(context: Context, file: DocFile): Any? {
        val result = Ref.ObjectRef<Any?>()
        // ZipEntryReader kind 8 sets the result while walking the zip; it stays null when nothing
        // is set.
        MHZipFastHelper.forEachEntry(context, file.getUri(), null, ZipEntryReader(result, null, 8))
        return result.element
    }
