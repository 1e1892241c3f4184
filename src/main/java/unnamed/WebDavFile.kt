/*
 * Models a WebDAV entry as a MediaItem that can list its children and resolve a path down the
 * tree. fetchChildren uses nameLoader's string as the request url. It sends a PROPFIND and hands
 * the response to WebDavListener, which adds children at index one deeper. resolvePath strips
 * uriLazy's string from a path, then walks getChildren segment by segment.
 */
package unnamed

import android.net.Uri
import at.bitfire.dav4jvm.DavResource
import at.bitfire.dav4jvm.property.webdav.DisplayName
import at.bitfire.dav4jvm.property.webdav.GetContentLength
import at.bitfire.dav4jvm.property.webdav.GetLastModified
import at.bitfire.dav4jvm.property.webdav.ResourceType
import com.zenrevo.mhview.MH
import java.net.URLDecoder
import java.time.ZoneId
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class WebDavFile(
    val path2: String,
    name: String,
    path: String,
    val size: Long?,
    index: Int,
    timestamp: Long?,
    val callback: (() -> Unit)?,
) : MediaItem(name, path, WarehouseType.WEBDAV, index, timestamp) {

    val nameLoader = PathProvider(this, 0)

    /**
     * Computed once on first access. Its string decides isFileEntry and getUri, and it is the
     * prefix that resolvePath expects.
     */
    val uriLazy = lazy(PathProvider(this, 1))

    override fun isFileEntry(): Boolean {
        // A trailing slash marks a collection: "a/b/" is not a file entry, while "a/b.cbz" is.
        return !(uriLazy.value as String).endsWith("/")
    }

    override fun getFileType(): ChapterFormat? {
        if (isDirectory()) return ChapterFormat.DIRECTORY
        // The extension is compared upper-cased, so "x.cbz" and "x.CBZ" both map to ZIP_FAST. Any
        // other extension gives null.
        return when (PathUtil.upperExtension(name)) {
            "PDF" -> ChapterFormat.PDF
            "ZIP", "CBZ" -> ChapterFormat.ZIP_FAST
            "EPUB" -> ChapterFormat.EPUB
            "MOBI", "AZW3" -> ChapterFormat.MOBI
            else -> null
        }
    }

    /**
     * Returns an empty list for files and null after reporting an error through pr. Otherwise it
     * returns the children the listener collected.
     */
    override suspend fun fetchChildren(pr: ((String) -> Unit)?): List<MediaItem>? {
        if (isFile()) {
            return emptyList<MediaItem>()
        }
        val next = index + 1
        val list = ArrayList<MediaItem>()
        val systemDefault = ZoneId.systemDefault()
        val path = nameLoader.invoke() as String
        // A malformed url sends no request, so the method returns an empty list without calling
        // pr.
        val url: HttpUrl? = try {
            path.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            null
        }
        var error: String? = null
        if (url != null) {
            val client = DavResource(MH.client.value, url)
            // Length of the url once the app's marker segment is removed
            val prefixLength = url.toString().replace("_MH-ARK_/", "").length
            try {
                val webDavListener = WebDavListener(prefixLength, list, next, nameLoader, systemDefault)
                // Depth 1 asks only for the collection and its direct members, with four
                // properties each.
                client.propfind(1, DisplayName.NAME, GetContentLength.NAME, ResourceType.NAME, GetLastModified.NAME, callback = webDavListener)
            } catch (e: Exception) {
                error = MhHelper.errorMessage(e)
            }
        }
        error?.let {
            pr?.invoke(it)
            return null
        }
        return list
    }

    override fun getUri(): Uri {
        return Uri.parse(uriLazy.value as String)
    }

    suspend fun resolvePath(s: String): MediaItem? {
        try {
            val base = uriLazy.value as String
            // A path outside this item's uri gives null, and the exact uri gives this item.
            if (!s.startsWith(base)) return null

            val remaining = s.substring(base.length)
            if (remaining.isEmpty()) return this

            val segments = PathUtil.splitPath(remaining)

            if (segments.isEmpty()) return null

            // Segments are decoded as WebDavListener decodes the child names ("%20" to a space, a
            // "+" kept), so they compare with the names as shown.
            val segments2 = segments.map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
            var current: MediaItem? = this
            // Each segment must equal a child name exactly. A missing child ends the walk with
            // null, and any exception also yields null.
            segments2.forEach { segment ->
                current = current?.getChildren(false, false, null)
                    ?.firstOrNull { it.name == segment }
                    ?: return null
            }
            return current
        } catch (e: Exception) {
            return null
        }
    }

    /** A warehouse root (ScanUtils.scanWarehouse): its url and its path on the server. */
    constructor(path2: String, path: String, callback: (() -> Unit)?) :
        this(path2, path, path, null, 0, null, callback)

    // Bit 8 of flags leaves the size unset
    constructor(path2: String, name: String, size: Long?, flags: Int) :
        this(path2, name, "", if ((flags and 8) != 0) null else size, 0, null, null)
}
