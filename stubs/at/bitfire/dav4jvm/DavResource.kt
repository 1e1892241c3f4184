// Stand-in for dav4jvm (bitfireAT, MPL-2.0; not served here): at.bitfire.dav4jvm.DavResource with
// PROPFIND, GET and DELETE sent for real through OkHttp, and the multistatus XML parsed with
// XmlPullParser. Also the callbacks and exceptions of the same package.
package at.bitfire.dav4jvm

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException
import java.io.Reader

fun interface MultiResponseCallback {
    fun onResponse(response: Response, relation: Response.HrefRelation)
}

fun interface ResponseCallback {
    fun onResponse(response: okhttp3.Response)
}

open class DavException(message: String, val code: Int = 0) : Exception(message)
open class HttpException(code: Int, message: String) : DavException("HTTP $code $message", code)
class UnauthorizedException(message: String) : HttpException(401, message)
class NotFoundException(message: String) : HttpException(404, message)

open class DavResource(val httpClient: OkHttpClient, location: HttpUrl) {

    /**
     * This stub never changes location; dav4jvm follows redirects itself and moves location to the
     * address it was sent to.
     */
    var location: HttpUrl = location
        private set

    /** PROPFIND with the given Depth; each <response> goes to [callback]. */
    @Throws(IOException::class, DavException::class)
    fun propfind(depth: Int, vararg reqProp: Property.Name, callback: MultiResponseCallback) {
        val body = StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><d:propfind xmlns:d=\"DAV:\"><d:prop>")
        reqProp.forEachIndexed { i, n -> body.append("<p$i:${n.name} xmlns:p$i=\"${n.namespace}\"/>") }
        body.append("</d:prop></d:propfind>")
        val request = Request.Builder().url(location)
            .method("PROPFIND", body.toString().toRequestBody(MEDIA_TYPE))
            .header("Depth", if (depth < 0) "infinity" else depth.toString())
            .build()
        httpClient.newCall(request).execute().use { response ->
            checkStatus(response)
            if (response.code != 207) throw DavException("Expected 207 Multi-Status, got ${response.code}", response.code)
            parseMultistatus(response.request.url, response.body!!.charStream(), callback)
        }
    }

    @Throws(IOException::class, DavException::class)
    fun get(accept: String, headers: Headers?, callback: ResponseCallback) {
        val builder = Request.Builder().url(location).get().header("Accept", accept)
        headers?.let { builder.headers(it.newBuilder().set("Accept", accept).build()) }
        httpClient.newCall(builder.build()).execute().use { response ->
            checkStatus(response)
            callback.onResponse(response)
        }
    }

    @Throws(IOException::class, DavException::class)
    fun delete(ifETag: String? = null, ifScheduleTag: String? = null, headers: Headers? = null, callback: ResponseCallback) {
        val builder = Request.Builder().url(location).delete()
        headers?.let { builder.headers(it) }
        ifETag?.let { builder.header("If-Match", "\"$it\"") }
        ifScheduleTag?.let { builder.header("If-Schedule-Tag-Match", "\"$it\"") }
        httpClient.newCall(builder.build()).execute().use { response ->
            checkStatus(response)
            callback.onResponse(response)
        }
    }

    private fun checkStatus(response: okhttp3.Response) {
        if (response.isSuccessful) return
        // Only 401 and 404 get their own exceptions here, and other failures such as 403 or 409
        // give a plain HttpException, whereas dav4jvm throws subclasses such as ForbiddenException
        // and ConflictException for them.
        when (response.code) {
            401 -> throw UnauthorizedException(response.message)
            404 -> throw NotFoundException(response.message)
            else -> throw HttpException(response.code, response.message)
        }
    }

    private fun parseMultistatus(requested: HttpUrl, reader: Reader, callback: MultiResponseCallback) {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
        parser.setInput(reader)
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && parser.namespace == DAV && parser.name == "response") {
                parseResponse(requested, parser, callback)
            }
            event = parser.next()
        }
    }

    private fun parseResponse(requested: HttpUrl, parser: XmlPullParser, callback: MultiResponseCallback) {
        val depth = parser.depth
        var href: HttpUrl? = null
        var status: Int? = null
        var propStatus: Int? = null
        val props = ArrayList<Property>()
        var event = parser.next()
        while (!(event == XmlPullParser.END_TAG && parser.depth == depth)) {
            if (event == XmlPullParser.END_DOCUMENT) throw IOException("Truncated multistatus")
            if (event == XmlPullParser.START_TAG && parser.namespace == DAV) when (parser.name) {
                "href" -> {
                    val text = parser.nextText().trim()
                    href = requested.resolve(text) ?: text.toHttpUrlOrNull()
                }
                "status" -> {
                    val code = statusCode(parser.nextText())
                    if (parser.depth == depth + 1) status = code else propStatus = code
                }
                "propstat" -> {
                    val (code, list) = parsePropstat(parser)
                    if (propStatus == null) propStatus = code
                    if (code == null || code / 100 == 2) props.addAll(list)
                }
            }
            event = parser.next()
        }
        val url = href ?: return
        val relation = when {
            sameResource(url, requested) -> Response.HrefRelation.SELF
            url.host == requested.host && url.port == requested.port &&
                url.encodedPath.startsWith(requested.encodedPath.trimEnd('/') + "/") -> Response.HrefRelation.MEMBER
            else -> Response.HrefRelation.OTHER
        }
        callback.onResponse(Response(requested, url, status ?: propStatus, props), relation)
    }

    private fun parsePropstat(parser: XmlPullParser): Pair<Int?, List<Property>> {
        val depth = parser.depth
        var code: Int? = null
        val list = ArrayList<Property>()
        var event = parser.next()
        while (!(event == XmlPullParser.END_TAG && parser.depth == depth)) {
            if (event == XmlPullParser.START_TAG && parser.namespace == DAV && parser.name == "status" && parser.depth == depth + 1) {
                code = statusCode(parser.nextText())
            } else if (event == XmlPullParser.START_TAG && parser.namespace == DAV && parser.name == "prop") {
                val propDepth = parser.depth
                event = parser.next()
                while (!(event == XmlPullParser.END_TAG && parser.depth == propDepth)) {
                    if (event == XmlPullParser.START_TAG && parser.depth == propDepth + 1) {
                        val factory = Property.factories[Property.Name(parser.namespace ?: "", parser.name)]
                        val start = parser.depth
                        factory?.create(parser)?.let { list.add(it) }
                        // skip to this property's end tag, whatever the factory consumed
                        while (!(parser.eventType == XmlPullParser.END_TAG && parser.depth == start)) parser.next()
                    }
                    event = parser.next()
                }
            }
            event = parser.next()
        }
        return code to list
    }

    private fun statusCode(line: String): Int? = line.trim().split(' ').getOrNull(1)?.toIntOrNull()

    private fun sameResource(a: HttpUrl, b: HttpUrl) =
        a.host == b.host && a.port == b.port && a.encodedPath.trimEnd('/') == b.encodedPath.trimEnd('/')

    override fun toString() = location.toString()

    companion object {
        const val DAV = "DAV:"
        val MEDIA_TYPE = "application/xml; charset=utf-8".toMediaType()

        init {
            at.bitfire.dav4jvm.property.webdav.WebDavProperties.register()
        }
    }
}
