package unnamed

import android.net.Uri
import android.provider.DocumentsContract
import com.zenrevo.mhview.MHView
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Blocks run on another dispatcher, by [kind]. Kind 5 (MHView.loadComicPages, on Dispatchers.IO)
 * lists the pages of chapter [first] (a FileEntry) of warehouse type [third] with reading config
 * [fourth]: the chapter's images in name order, and no extras. A chapter that cannot be listed adds
 * its error to [fifth] (the load's error list). Folder chapters give their image files (a WebDAV
 * folder's by url, which the image loader fetches with the app's client); the other
 * kinds are read by their FileTypeHandler.listChildItems (zip/cbz entries through MHZipFastHelper,
 * of the chapter's volume when it is one, rar/7z/tar entries, PDF pages, MOBI image records).
 * Kind 2 (DataStore's updateData block, AppUtilsLibraryInternals) is library code.
 */
class DataStoreContext(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Pair<List<Any?>, List<Any?>?> {
    override suspend fun invoke(scope: CoroutineScope): Pair<List<Any?>, List<Any?>?> {
        when (kind) {
            5 -> {
                val entry = first as FileEntry
                val view = second as MHView
                @Suppress("UNCHECKED_CAST")
                val errors = fifth as MutableList<Any>
                if (entry.type != ChapterFormat.DIRECTORY) {
                    // Zip, EPUB, PDF and MOBI chapters: their pages come from the format's FileTypeHandler.
                    val listed = try {
                        @Suppress("UNCHECKED_CAST")
                        entry.type.parser().listChildItems(view.context, third as WarehouseType?, entry, fourth as MHConfigBean?, null) as Pair<List<Any?>, List<Any?>?>
                    } catch (e: Exception) {
                        errors.add(e.toString())
                        return Pair(emptyList(), null)
                    }
                    if (listed.first.isEmpty()) errors.add("no pages in ${entry.path}")
                    return listed
                }
                val uri = entry.path
                val images = ArrayList<Pair<String, Uri>>()
                if (uri.isWebFile) {
                    // A WebDAV folder: its files as the server lists them (PROPFIND), read by url.
                    WebDavFile(uri.toString(), uri.lastPathSegment.orEmpty(), null, 120).getChildren(false, false) { errors.add(it) }.forEach { file ->
                        if (file.isFile() && isImage(file.name)) images.add(Pair(file.name, file.getUri()))
                    }
                } else if (uri.scheme == "file" || uri.scheme == null) {
                    File(uri.path ?: "").listFiles()?.forEach { file ->
                        if (file.isFile && isImage(file.name)) images.add(Pair(file.name, Uri.fromFile(file)))
                    }
                } else {
                    val tree = DocumentsContract.getTreeDocumentId(uri)
                    val document = if (DocumentsContract.isDocumentUri(view.context, uri)) DocumentsContract.getDocumentId(uri) else tree
                    val children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, document)
                    view.context.contentResolver.query(
                        children,
                        arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME),
                        null, null, null
                    )?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val name = cursor.getString(1) ?: continue
                            if (isImage(name)) images.add(Pair(name, DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0))))
                        }
                    }
                }
                if (images.isEmpty()) errors.add("no pages in ${entry.path}")
                images.sortBy { it.first.lowercase() }
                return Pair(images.map { UriFlagBean(it.second) }, null)
            }
            else -> throw IllegalStateException("DataStoreContext kind $kind")
        }
    }

    private fun isImage(name: String): Boolean =
        PathUtil.getExtension(name) in setOf("BMP", "GIF", "HEIC", "JPEG", "JPG", "PNG", "WEBP")
}
