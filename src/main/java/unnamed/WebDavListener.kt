package unnamed

import at.bitfire.dav4jvm.MultiResponseCallback
import at.bitfire.dav4jvm.Response
import at.bitfire.dav4jvm.property.webdav.GetContentLength
import at.bitfire.dav4jvm.property.webdav.GetLastModified
import at.bitfire.dav4jvm.property.webdav.ResourceType
import java.net.URLDecoder
import java.time.ZoneId

/**
 * The PROPFIND callback of [WebDavFile.fetchChildren]: each member of the listed collection becomes
 * a [WebDavFile] one level deeper ([index]); the collection itself is skipped.
 *
 * @param prefixLength length of the listed url without the "_MH-ARK_/" marker
 * @param parentPath the listed item's path ([WebDavFile.nameLoader])
 * @param zone zone the modification times are read in
 */
class WebDavListener(
    val prefixLength: Int,
    val list: ArrayList<MediaItem>,
    val index: Int,
    val parentPath: PathProvider,
    val zone: ZoneId,
) : MultiResponseCallback {

    override fun onResponse(response: Response, relation: Response.HrefRelation) {
        if (relation == Response.HrefRelation.SELF || !response.isSuccess()) return
        val url = response.href.toString().replace("_MH-ARK_/", "")
        // A member outside the listed url is not a child of it.
        if (url.length <= prefixLength) return
        val isCollection = response[ResourceType::class.java]?.types?.contains(ResourceType.COLLECTION) == true
        val relative = url.substring(prefixLength).trimEnd('/')
        val name = URLDecoder.decode(relative.replace("+", "%2B"), "UTF-8")
        val childUrl = if (isCollection) url.trimEnd('/') + "/" else url
        val size = response[GetContentLength::class.java]?.contentLength
        val modified = response[GetLastModified::class.java]?.lastModified
        val path = (parentPath.invoke() as String).trimEnd('/') + "/" + relative
        list.add(WebDavFile(childUrl, name, path, size, index, modified, null))
    }
}
