/*
 * Turns scanned book files into entries and reads their pages, with one branch per book format
 * chosen by the integer kind. buildBookItem decides whether a FileItem becomes a FileEntry, or
 * null if the file is rejected. findPrimaryChild takes such an entry and returns one child to show
 * first, and listChildItems returns all its children. For the zip-fast branch, the appendInfo
 * string that buildBookItem stores is parsed again by findPrimaryChild, so the two methods must
 * agree on its format. The folder kind throws in all three methods, and the zip kind throws in the
 * first two.
 */
package unnamed

import android.content.Context
import com.zenrevo.mhview.databean.other.MHChildAppendInfo
import com.zenrevo.mhview.databean.other.MHPdfNativeFile
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import com.zenrevo.mhview.utils.filehelper.MHMobiHelper
import com.zenrevo.mhview.utils.filehelper.MHZipFastHelper
import com.squareup.moshi.Types
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Kind is one of the companion constants; kind 5 and any other value not matched by a branch go to
 * the else branches, which hold the zip-fast handling.
 */
class FileTypeHandler(val kind: Int) {
    /**
     * Returns null when the file is rejected; canDirectOpen skips the format check in every branch
     * that has one, so the file is accepted without being read.
     */
    suspend fun buildBookItem(
        context: Context,
        item: FileItem,
        canDirectOpen: Boolean,
        shallowScan: Boolean,
    ): FileEntry? {
        return when (kind) {
            FOLDER_KIND -> throw IllegalStateException("FileTypeHandler.buildBookItem FOLDER_KIND: staged in FileTypeHandlerPending.kt")

            EPUB_KIND -> {
                // Without direct open, an EPUB is kept only when the scanner reports a cover.
                if (!canDirectOpen && !ScanUtils.EPUB_SCANNER.hasEpubCover(context, item)) {
                    null
                } else {
                    // The size is only known when the item is a ChildBookFile; otherwise it is
                    // null.
                    FileEntry(BookTypes.EPUB, item.uri, item.name.toDisplayName(), (item as? ChildBookFile)?.size)
                }
            }

            MOBI_KIND -> {
                // A mutable holder is needed because the callback passed to openFile sets the flag
                // from outside this block.
                val found = Ref.BooleanRef()
                if (canDirectOpen) {
                    found.element = true
                } else {
                    val itemUri = item.uri
                    val onFound = FoundFlagSetter(found, 0)
                    // found.element is read as soon as openFile returns, so only callbacks made
                    // before that return can mark the file as found.
                    MHMobiHelper.openFile(context, itemUri, null, CallbackAdapter(26, onFound))
                }
                if (found.element) {
                    FileEntry(BookTypes.MOBI, item.uri, item.name.toDisplayName(), (item as? ChildBookFile)?.size)
                } else {
                    null
                }
            }

            PDF_KIND -> {
                // PDFs are accepted without reading the file, whatever the two flags say.
                FileEntry(BookTypes.PDF, item.uri, item.name.toDisplayName(), (item as? ChildBookFile)?.size)
            }

            ZIP_KIND -> throw IllegalStateException("FileTypeHandler.buildBookItem ZIP_KIND: staged in FileTypeHandlerPending.kt")

            else -> {
                // Each branch below assigns both values exactly once, so they can stay val.
                val found: Boolean
                val appendInfo: String?
                if (canDirectOpen) {
                    found = true
                    appendInfo = null
                } else if (!shallowScan) {
                    // When shallowScan is false, the flag scan decides alone and no volume
                    // information is stored.
                    found = MHZipFastHelper.scanZipEntryFlag(context, item)
                    appendInfo = null
                } else {
                    // When shallowScan is true, the volumes are listed, and their count decides
                    // what appendInfo holds.
                    val volumes = MHZipFastHelper.fetchNodes(context, item, null)
                    // If the coroutine was cancelled during fetchNodes, no entry is built, even
                    // when volumes were found.
                    if (!coroutineContext.isActive) {
                        return null
                    }
                    if (volumes.isNotEmpty()) {
                        // Several volumes are stored as a JSON list of their names and indexes, a single one as "/"
                        appendInfo = if (volumes.size > 1) {
                            val infos = volumes.map { volume ->
                                MHChildAppendInfo(
                                    volume.file.name.splitFileName().first,
                                    volume.file.indexData.index,
                                )
                            }
                            try {
                                // If serialization fails, appendInfo becomes an empty string,
                                // which findPrimaryChild treats like the single-volume case
                                // because it has no brackets.
                                MoshiProvider.moshi.adapter(List::class.java).toJson(infos)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                        } else {
                            "/"
                        }
                        // The entry is accepted whenever volumes were found, even if the JSON
                        // could not be written.
                        found = true
                    } else {
                        found = false
                        appendInfo = null
                    }
                }
                if (found) {
                    FileEntry(
                        BookTypes.ZIP_FAST,
                        item.uri,
                        item.name.toDisplayName(),
                        (item as? ChildBookFile)?.size,
                        appendInfo = appendInfo,
                    )
                } else {
                    null
                }
            }
        }
    }

    /**
     * Returns one child to show before the full list is loaded, or null when the file cannot be
     * resolved or holds nothing. For remote sources with direct open, a RemotePlaceholder is
     * returned without touching the file.
     */
    suspend fun findPrimaryChild(
        context: Context,
        entry: FileEntry,
        itemName: String,
        hostedItem: BookSource?,
        canDirectOpen: Boolean,
    ): Any? {
        return when (kind) {
            FOLDER_KIND -> throw IllegalStateException("FileTypeHandler.findPrimaryChild FOLDER_KIND: staged in FileTypeHandlerPending.kt")

            EPUB_KIND -> {
                if (canDirectOpen && isRemote(hostedItem)) {
                    return RemotePlaceholder()
                }
                // toFileItem is called without a progress callback; if it returns null, so does
                // this method.
                val file = entry.toFileItem(context, hostedItem, null) ?: return null
                val path = ScanUtils.EPUB_SCANNER.findEpubCover(context, file) as String?
                if (path != null) ChildEntry(file.uri, path) else null
            }

            MOBI_KIND -> {
                if (canDirectOpen && isRemote(hostedItem)) {
                    return RemotePlaceholder()
                }
                val file = entry.toFileItem(context, hostedItem, null) ?: return null
                val fileUri = file.uri
                // readFile's result is a pair whose first element is kept as the cover.
                val cover = MHMobiHelper.readFile(context, fileUri)
                if (cover != null) {
                    return MobiChildEntry(fileUri, cover.first)
                }
                // Without a cover the first listed image is used
                val first = MHMobiHelper.loadFiles(context, fileUri, false, null).first.firstOrNull()
                if (first != null) MobiChildEntry(fileUri, first) else null
            }

            // The PDF branch opens nothing and ignores hostedItem and canDirectOpen; it returns a
            // fixed page built from the entry's uri.
            PDF_KIND -> PdfChildEntry(entry.uri, MHPdfNativeFile(0, 0))

            ZIP_KIND -> throw IllegalStateException("FileTypeHandler.findPrimaryChild ZIP_KIND: staged in FileTypeHandlerPending.kt")

            else -> {
                if (canDirectOpen && isRemote(hostedItem)) {
                    return RemotePlaceholder()
                }
                // target stays the whole entry unless a volume list gives a first volume to scope
                // the lookup.
                var target = entry
                val file = entry.toFileItem(context, hostedItem, null) ?: return null
                val appendInfo = entry.appendInfo
                // A JSON list of volumes: try the named entry first, else fall back to the first volume
                if (appendInfo != null && appendInfo.startsWith("[", false) && appendInfo.endsWith("]", false)) {
                    // A child matching itemName wins over the first volume.
                    val named = MHZipFastHelper.findFile(context, file, itemName)
                    if (named != null) {
                        return ChildEntry(entry.uri, named.name, named.indexData)
                    }
                    val infos = try {
                        val type = Types.newParameterizedType(List::class.java, MHChildAppendInfo::class.java)
                        MoshiProvider.moshi.adapter<List<MHChildAppendInfo>>(type).fromJson(appendInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // If parsing fails or the list is empty, target stays the original entry.
                    if (infos != null) {
                        val info = infos.getOrNull(0)
                        if (info != null) {
                            target = entry.withAppendInfo(info)
                        }
                    }
                }
                // getChildren returns a pair; the first child of its list becomes the preview, or
                // null if the list is empty.
                val first = MHZipFastHelper.getChildren(context, file, target, null).first.getOrNull(0)
                if (first != null) ChildEntry(entry.uri, first.name, first.indexData) else null
            }
        }
    }

    /**
     * Returns a Kotlin Pair, which is Serializable, of the child entries and a second value passed
     * through from the format helper. That second value is null for PDF and zip.
     */
    suspend fun listChildItems(
        context: Context,
        hostedItem: BookSource?,
        entry: FileEntry,
        config: MHConfigBean?,
        progress: CallbackAdapter?,
    ): Serializable {
        return when (kind) {
            FOLDER_KIND -> throw IllegalStateException("FileTypeHandler.listChildItems FOLDER_KIND: staged in FileTypeHandlerPending.kt")

            EPUB_KIND -> {
                // If the file cannot be resolved, an empty list with a null second value is
                // returned.
                val file = entry.toFileItem(context, hostedItem, progress)
                    ?: return Pair(emptyList<Any?>(), null)
                val listed = ScanUtils.EPUB_SCANNER.readEpubChapters(
                    context,
                    file,
                    config != null && config.isFileChildLoadAllImage,
                    false,
                    true,
                )
                val paths = listed.first
                val rest = listed.second
                Pair(paths.map { ChildEntry(entry.uri, it) }, rest)
            }

            MOBI_KIND -> {
                // MOBI reads from the entry's uri directly and never resolves a FileItem, so
                // hostedItem is unused here.
                val listed = MHMobiHelper.loadFiles(context, entry.uri, true, progress)
                val files = listed.first
                val rest = listed.second
                Pair(files.map { MobiChildEntry(entry.uri, it) }, rest)
            }

            PDF_KIND -> {
                // Page loading runs on the IO dispatcher, and this coroutine suspends until it
                // finishes.
                val pages = withContext(Dispatchers.IO, PdfPageLoadBlock(context, entry.uri, progress, null, 1))
                Pair(pages.map { PdfChildEntry(entry.uri, it) }, null)
            }

            ZIP_KIND -> {
                val file = entry.toFileItem(context, hostedItem, progress)
                val children = if (file != null) {
                    // The zip scanner only yields image paths, so the second value is always null.
                    ScanUtils.ZIP_SCANNER.listImagePaths(context, file).map { ChildEntry(entry.uri, it) }
                } else {
                    emptyList()
                }
                Pair(children, null)
            }

            else -> {
                // If the file cannot be resolved, the list stays empty and extra stays null.
                val children = ArrayList<Any?>()
                var extra: Any? = null
                val file = entry.toFileItem(context, hostedItem, progress)
                if (file != null) {
                    val listed = MHZipFastHelper.getChildren(context, file, entry, progress)
                    val files = listed.first
                    val rest = listed.second
                    children.addAll(files.map { ChildEntry(entry.uri, it.name, it.indexData) })
                    extra = rest
                }
                Pair(children, extra)
            }
        }
    }

    /**
     * One shared handler per kind; callers use these instances rather than building their own.
     */
    companion object {
        private const val FOLDER_KIND = 0
        private const val EPUB_KIND = 1
        private const val MOBI_KIND = 2
        private const val PDF_KIND = 3
        private const val ZIP_KIND = 4
        private const val ZIPFAST_KIND = 5

        @JvmField
        val FOLDER_SOURCE = FileTypeHandler(FOLDER_KIND)

        @JvmField
        val EPUB_SOURCE = FileTypeHandler(EPUB_KIND)

        @JvmField
        val MOBI_SOURCE = FileTypeHandler(MOBI_KIND)

        @JvmField
        val PDF_SOURCE = FileTypeHandler(PDF_KIND)

        @JvmField
        val ZIP_SOURCE = FileTypeHandler(ZIP_KIND)

        @JvmField
        val ZIP_FAST_SOURCE = FileTypeHandler(ZIPFAST_KIND)
    }
}
