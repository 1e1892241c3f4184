package unnamed

// ScanUtilsScanPending: members of ScanUtilsScan.kt (ScanUtils' EPUB/OPF/TOC readers (the archive listing is back),
// the cached data, single-child open, delete helpers, updateCover and scanDirectoryEntries) moved
// out verbatim so that the warehouse scan in ScanUtilsScan.kt can build. Left out of the build
// (build/excluded.txt): they name classes no file holds yet (TocEntry, OpfPackage, AssetFile,
// SpineReadTask, ZipEntryReader, NavPointHandler, OpfTagHandler, TocHandler, HtmlImageHandler,
// ImageNameCollector, ArchiveEntryCollector, ComicRecord, ComicItem, ComicActivity, WebDavActions,
// DeleteComicTask, ...). They go back into ScanUtilsScan.kt when those classes land.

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

        /**
         * Shared by every instance. loadCachedData() fills it only while it is null.
         */
        @JvmField
        var cachedData: CachedData? = null


        @JvmStatic
        fun ScanUtils.Companion.parseContainerEntries(parser: XmlPullParser): ArrayList<TocEntry> {
            val entries = ArrayList<TocEntry>()
            val name = Ref.ObjectRef<Any?>()
            val value = Ref.ObjectRef<Any?>()
            // The handler collects the TOC entries and also fills name and value, which then
            // become the root entry.
            PullParsing.forEachTag(parser, NavPointHandler(parser, name, value, entries, 1))
            addRootEntry(name.element as String?, value.element as String?, entries)
            return entries
        }


        @JvmStatic
        fun ScanUtils.Companion.parseOpfDocument(
            type: Int,
            xml: String,
        ): OpfPackage {
            // Flag bits: 2 turns on styles, 8 assets, 16 urls. Any other bit is ignored here.
            // Example: 12 (8|4) reads only assets, and 22 (16|4|2) reads styles and urls.
            val readStyles = (type and 2) != 0
            val readAssets = (type and 8) != 0
            val readUrls = (type and 16) != 0

            val styles = ArrayList<StyleBitmap>()
            val assets = ArrayList<AssetFile>()
            val client1 = ArrayList<SpineItem>()
            val client2 = ArrayList<GuideReference>()
            val metadata = Ref.ObjectRef<Any?>()

            XmlParsing.parse(xml, OpfTagHandler(metadata, readStyles, readAssets, readUrls, styles, assets, client1, client2))

            return OpfPackage(
                styles,
                assets,
                client1,
                client2,
                metadata.element as OpfMetadata? ?: OpfMetadata.VERSION_2,
            )
        }

        /**
         * Turns archive-relative segments into a joined path. An empty relative list gives null.
         */
        @JvmStatic
        fun ScanUtils.Companion.resolveRelativePath(
            baseSegments: List<String>,
            relativeSegments: List<String>,
            absolute: Boolean,
        ): String? {
            if (relativeSegments.isEmpty()) {
                return null
            }
            if (absolute) {
                // In absolute mode, a path that already begins with every base segment is returned
                // as is, so the base is not added twice. Example: base [OEBPS], relative [OEBPS,
                // a.html] gives "OEBPS/a.html".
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
                // In non-absolute mode, a path whose last segment is not "." or ".." is returned
                // unchanged, without the base.
                val last = relativeSegments.last()
                if (last != ".." && last != ".") {
                    return relativeSegments.joinToString(File.separator)
                }
            }
            // Otherwise the segments are applied on top of the base. Example: base [OEBPS],
            // relative [.., img, a.jpg] gives "img/a.jpg".
            val relativeResult = ArrayList(baseSegments).apply {
                for (segment in relativeSegments) {
                    when (segment) {
                        ".." -> {
                            // ".." at the root is dropped rather than going above it.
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
         * Gives null when there is no TOC asset, its path cannot be resolved, or the entry cannot
         * be read. Otherwise every href is rewritten to its archive path, and entries that cannot
         * be resolved are dropped.
         */
        @JvmStatic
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
                // Ordinal 0 is the version readEpubChapters pairs with the NCX asset, and it gets
                // handler mode 6. Ordinal 1 is paired with the "nav" asset and gets mode 0.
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
                        // The entry object is changed in place, so callers see the resolved href.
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
         * Adds a root entry only when both title and href are non-empty. Example: root "Vol1"
         * turns "Ch1" into "Vol1/Ch1".
         */
        @JvmStatic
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
                // The prefix loop runs before the root is inserted at index 0, so the root's own
                // title stays unprefixed.
                entries.add(0, root)
            }
        }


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
        // The OPF result is a Pair of (base segments, OPF text).
        val opf = readEpubOpf(context, file) as Pair<*, *>?
        if (opf != null) {
            val baseSegments = opf.first as List<String>
            // Flags 12 read only the assets, which is all the spine walk needs.
            val opfPackage = parseOpfDocument(12, opf.second as String)
            val version = opfPackage.metadata
            val assetsById = opfPackage.assets.associateBy { it.id }
            // The TOC asset is looked up only when withToc is set. Ordinal 0 looks for the NCX
            // media type and ordinal 1 for the "nav" property.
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
        // The title from the TOC is used when it is non-empty. Otherwise the chapter's path is
        // used.
        val names = chapters.map { chapter ->
            val title = chapter.second?.name
            if (!title.isNullOrEmpty()) title else chapter.first
        }
        return Pair(names, extra.element)
    }


    suspend fun ScanUtils.findEpubCover(context: Context, file: DocFile): Any? {
        val opf = readEpubOpf(context, file) as Pair<*, *>?
        if (opf != null) {
            val baseSegments = opf.first as List<String>
            // Flags 22 read styles (the meta entries) and urls (the guide items).
            val opfPackage = parseOpfDocument(22, opf.second as String)
            val assets = opfPackage.assets
            // Cover lookup order: meta "cover" naming an asset id, then an asset whose whole
            // properties value is "cover-image", then a guide reference of type cover, then the
            // first spine chapter. Matches ignore case. A match whose path cannot be resolved
            // returns null without trying the next source.
            val coverMeta = opfPackage.styles.firstOrNull { it.name?.uppercase(Locale.ROOT) == "COVER" }
            if (coverMeta != null) {
                val coverId = coverMeta.content
                if (coverId != null) {
                    val coverAsset = assets.firstOrNull { it.id == coverId }
                    if (coverAsset != null) {
                        return resolveRelativePath(baseSegments, PathHelpers.segments(coverAsset.href), true)
                    }
                }
            }
            val coverImage = assets.firstOrNull { it.properties?.uppercase(Locale.ROOT) == "COVER-IMAGE" }
            if (coverImage != null) {
                return resolveRelativePath(baseSegments, PathHelpers.segments(coverImage.href), true)
            }
            val coverReference = opfPackage.guideItems.firstOrNull { it.type?.uppercase(Locale.ROOT) == "COVER" }
            if (coverReference != null) {
                return resolveRelativePath(baseSegments, PathHelpers.segments(coverReference.href), true)
            }
        }
        // stopAtFirst is true and withToc is false, so only the first chapter is read.
        val chapters = readEpubChapters(context, file, false, true, false).first
        return chapters.firstOrNull()
    }


    /**
     * With checkType, an image path is returned as a single link. A path not ending in "html",
     * case ignored, gives an empty list without reading the archive.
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
            // Relative image references are resolved against the folder of the HTML file.
            val baseSegments = PathHelpers.segments(path).dropLast(1)
            XmlParsing.parse(text.element as String, HtmlImageHandler(first, firstOnly, includeLinks, second, baseSegments, links))
            return links
        }
        return emptyList()
    }

    /**
     * Same type rules as readHtmlImages. A non-HTML, non-image path gives null.
     */
    suspend fun ScanUtils.resolveHtmlImage(context: Context, uri: Uri, path: String): Any? {
        if (FileNames.isImage(path)) {
            return path
        }
        if (!path.endsWith("HTML", true)) {
            return null
        }
        val result = Ref.ObjectRef<Any?>()
        MHZipFastHelper.forEachEntry(context, uri, null, ZipEntryReader(result, path, null, 7))
        return result.element
    }

    /**
     * The result can still be null if the load task sets nothing.
     */
    suspend fun ScanUtils.loadCachedData(): CachedData? {
        if (cachedData == null) {
            withContext(Dispatchers.IO, CacheLoadTask(2, 4, null))
        }
        return cachedData
    }

    suspend fun ScanUtils.hasEpubCover(context: Context, file: DocFile): Boolean {
        return findEpubCover(context, file) != null
    }

    /**
     * The reader's result is what readEpubChapters and findEpubCover cast to Pair(base segments,
     * OPF text).
     */
    suspend fun ScanUtils.readEpubOpf(context: Context, file: DocFile): Any? {
        val result = Ref.ObjectRef<Any?>()
        MHZipFastHelper.forEachEntry(context, file.getUri(), null, ZipEntryReader(result, null, 8))
        return result.element
    }

    /**
     * Only a folder comic with exactly one child is opened. Any other case does nothing.
     */
    suspend fun ScanUtils.openSingleChild(context: Context, comic: ComicRecord, options: OpenOptions) {
        if (!comic.isDirectory) {
            return
        }
        val children = MhDataRepository.queryChildren(comic.id, false)
        if (children.size != 1) {
            return
        }
        val child = children.getOrNull(0) ?: return
        withContext(Dispatchers.IO, OpenChildTask(child, context, options, null))
    }

    suspend fun ScanUtils.deleteChildRecord(context: Context, child: ChildInfo): Boolean {
        val uri = child.uri
        var deletable = false
        try {
            val handle = FileSupport.open(context, uri)
            // When FileChecks.matches is true, the file itself must be deleted first. Otherwise
            // only the record goes. If opening throws, nothing is deleted and false is returned.
            deletable = if (FileChecks.matches(handle.primaryId, handle.secondaryId)) handle.delete() else true
        } catch (e: Exception) {
        }
        if (!deletable) {
            return false
        }
        MHDatabase.getInstance().mhChildDao().delete(child)
        return true
    }

    suspend fun ScanUtils.deleteChildFile(warehouse: WarehouseEntity, child: ChildInfo, callback: ValueCallback): Boolean {
        val path = child.uri.toString()
        val url: HttpUrl? = try {
            val builder = path.toHttpUrl().newBuilder()
            builder.build()
        } catch (e: IllegalArgumentException) {
            null
        }
        // The web file is deleted first. The record is marked and removed only when that succeeds.
        val deleted: Boolean = WebDavActions.instance.delete(url, callback)
        if (!deleted) {
            return deleted
        }
        ScanRecords.markChildDeleted(warehouse.id, child)
        MHDatabase.getInstance().mhChildDao().delete(child)
        return deleted
    }

    suspend fun ScanUtils.confirmDeleteComic(activity: ComicActivity, owner: ActionOwner, item: ComicItem) {
        val warehouse = MhDataRepository.queryWarehouse(item.record.warehouseId)
        // If the warehouse is unknown, no prompt is shown.
        if (warehouse != null) {
            val task = DeleteComicTask(activity, null, item, warehouse, null, 0)
            WebDavActions.showConfirm(
                activity,
                activity.resources.getString(R.string.is_delete),
                activity.resources.getString(R.string.delete_comic_message),
                activity.resources.getString(R.string.delete),
                ConfirmAction(owner, 2, task),
            )
        }
    }

    suspend fun ScanUtils.deleteComicRecord(context: Context, comic: ComicRecord): Boolean {
        val uri = comic.uri
        var deletable = false
        try {
            val handle = FileSupport.open(context, uri)
            deletable = if (FileChecks.matches(handle.primaryId, handle.secondaryId)) handle.delete() else true
        } catch (e: Exception) {
        }
        if (!deletable) {
            return false
        }
        MhDataRepository.deleteRootRecords(comic)
        return true
    }

    suspend fun ScanUtils.deleteComicFile(warehouse: WarehouseEntity, comic: ComicRecord, callback: ValueCallback): Boolean {
        val path = comic.uri.toString()
        val url: HttpUrl? = try {
            val builder = path.toHttpUrl().newBuilder()
            builder.build()
        } catch (e: IllegalArgumentException) {
            null
        }
        val deleted: Boolean = WebDavActions.instance.delete(url, callback)
        if (!deleted) {
            return deleted
        }
        // true here, where the scan's cleanup passes false.
        ScanRecords.markDeleted(warehouse.id, comic.id, true)
        MhDataRepository.deleteRootRecords(comic)
        return deleted
    }

    suspend fun ScanUtils.loadChildInfo(context: Context, comic: ComicRecord): Any? {
        val result = Ref.ObjectRef<Any?>()
        withContext(Dispatchers.IO, ChildInfoTask(comic, context, result, null))
        return result.element
    }

    suspend fun ScanUtils.updateCover(
        context: Context,
        item: ComicItem,
        childLoader: (suspend () -> ChildInfo?)?,
    ): Boolean {
        var updated = false
        val warehouse = MhDataRepository.queryWarehouse(item.record.warehouseId) ?: return updated
        val isDirectory = item.record.isDirectory
        // Folders skip the file walk and rely on the child loader. refresh is false here, unlike
        // refreshCover.
        val cover = KIND_18.findCover(
            context,
            warehouse,
            isDirectory,
            false,
            CoverFileSupplier(item, warehouse, context, 3),
            childLoader,
        ) as CoverFile?
        if (cover != null) {
            updated = MhDataRepository.applyRootUpdate(item.record, cover)
        }
        return updated
    }



