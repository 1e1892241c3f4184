package unnamed

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.webkit.MimeTypeMap
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import com.zenrevo.mhview.utils.filehelper.MHPdfHelper
import com.zenrevo.mhview.utils.filehelper.MHZipFastHelper
import okio.Buffer
import java.io.File
import java.io.InputStream
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Fetchers of the app's image beans (App.onCreate): kind 0 renders a PdfFileBean's page through
 * MHPdfHelper, kind 1 reads a ChapterRequest's image (a file of a chapter folder, or an entry of a
 * zip/cbz/epub chapter, or of a rar/7z/tar one through libarchive), kind 2 reads a FileBean's image (the record at the bean's index in the
 * MOBI/AZW book, read by MHNativeFile).
 */
class SourceFetcher<T : Any>(val kind: Int) : Fetcher.Factory<T> {

    override fun create(data: T, options: Options, imageLoader: ImageLoader): Fetcher {
        return Fetcher { fetch(data, options.context) }
    }

    private suspend fun fetch(data: Any, context: Context): FetchResult? {
        return when (kind) {
            0 -> {
                val bean = data as PdfFileBean
                // The loader renders the page (downloading a remote file's missing parts first)
                // while MHPdfHelper holds the document open; it leaves the bitmap in the holder.
                val holder = Ref.ObjectRef<Any?>()
                // The helper holds one document: loads of several pages run at once, so each takes
                // its lock (as its other users do), or one load's close pulls the document from
                // under another's render.
                MHPdfHelper.mutex.withLock {
                    coroutineScope {
                        MHPdfHelper.useDocument(context, bean.uri, PdfDownloadLoader(bean.uri, this, bean.pdfFile, bean.toString(), holder, false, 160, true))
                    }
                }
                (holder.element as Bitmap?)?.let { DrawableResult(BitmapDrawable(context.resources, it), false, DataSource.DISK) }
            }
            1 -> {
                val request = data as ChapterRequest
                val folder = localFile(request.uri)
                if (folder != null && folder.isDirectory) {
                    val file = File(folder, request.imagePath)
                    source(context, file.readBytes(), file.name)
                } else if (request.zipImageIndexData != null) {
                    // A zip range is read by index and size through the fast zip reader (as ChapterFetcher's
                    // DownloadTaskContinuation does); nothing comes of an entry it cannot read (e.g. encrypted).
                    var bytes: ByteArray? = null
                    val data = request.zipImageIndexData
                    MHZipFastHelper.openZip(context, request.uri, null, ZipFastLoader(data.index, data.size, request.uri.toString(), ResultCallback { buffer ->
                        bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
                    }))
                    bytes?.let { source(context, it, request.imagePath) }
                } else if (request.uri.isWebFile) {
                    // A remote book's entry by name (an EPUB page or cover), as ChapterFetcher reads a resolved
                    // entry (SuspendActionLambda 10): through the fast zip reader over the block cache.
                    var bytes: ByteArray? = null
                    MHZipFastHelper.openZip(context, request.uri, null) { zip -> MHZipFastHelper.readEntry(zip, request.imagePath, request.toString()) { bytes = it } }
                    bytes?.let { source(context, it, request.imagePath) }
                } else {
                    (readZipEntry(context, request.uri) { index, name -> name == request.imagePath } ?: readArchiveEntry(context, request))
                        ?.let { source(context, it, request.imagePath) }
                }
            }
            else -> {
                val bean = data as FileBean
                var bytes: ByteArray? = null
                // MHNativeFile reads the record (an image of a MOBI/AZW book) through the native
                // file reader and hands the filled buffer on.
                bean.nativeFile.readFile(context, bean.uri, bean.toString(), ResultCallback { buffer ->
                    buffer.flip()
                    bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
                })
                bytes?.let { source(context, it, "") }
            }
        }
    }

    private fun localFile(uri: Uri): File? =
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) uri.path?.let { File(it) } else null

    /** Reads the first entry (files only, in archive order) that [match] accepts. */
    private fun readZipEntry(context: Context, uri: Uri, match: (Int, String) -> Boolean): ByteArray? {
        val input: InputStream = localFile(uri)?.inputStream()
            ?: context.contentResolver.openInputStream(uri)
            ?: return null
        ZipInputStream(input.buffered()).use { zip ->
            var index = 0
            while (true) {
                val entry = zip.nextEntry ?: return null
                if (entry.isDirectory) continue
                if (match(index, entry.name)) return zip.readBytes()
                index++
            }
        }
    }

    /** An entry of a rar/7z/tar chapter, read through libarchive as the archive walk hands it on (ActionHandler2 kind 6). */
    @Suppress("UNCHECKED_CAST")
    private fun readArchiveEntry(context: Context, request: ChapterRequest): ByteArray? {
        var bytes: ByteArray? = null
        val reader = ActionHandler2(request.imagePath, 6, { content: Any? -> bytes = content as ByteArray })
        ScanUtils.iterateArchiveEntries(context, request.uri, reader as (Long, Long) -> Boolean)
        return bytes
    }

    private fun source(context: Context, bytes: ByteArray, name: String): SourceResult {
        val extension = name.substringAfterLast('.', "").lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return SourceResult(ImageSource(Buffer().write(bytes), context), mimeType, DataSource.DISK)
    }
}
