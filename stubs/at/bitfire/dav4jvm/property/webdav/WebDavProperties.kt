// Stand-in for dav4jvm (bitfireAT, MPL-2.0; not served here): the WebDAV properties of
// at.bitfire.dav4jvm.property.webdav that the app asks for in PROPFIND, each with its NAME and a
// parser for the multistatus reply.
package at.bitfire.dav4jvm.property.webdav

import at.bitfire.dav4jvm.Property
import org.xmlpull.v1.XmlPullParser
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

private const val DAV = "DAV:"

data class DisplayName(val displayName: String?) : Property {
    companion object {
        @JvmField val NAME = Property.Name(DAV, "displayname")
    }
}

data class GetContentLength(val contentLength: Long) : Property {
    companion object {
        @JvmField val NAME = Property.Name(DAV, "getcontentlength")
    }
}

/** Milliseconds since the epoch, or null when the date can't be read. */
data class GetLastModified(val lastModified: Long?) : Property {
    companion object {
        @JvmField val NAME = Property.Name(DAV, "getlastmodified")
    }
}

data class ResourceType(val types: Set<Property.Name>) : Property {
    companion object {
        @JvmField val NAME = Property.Name(DAV, "resourcetype")
        @JvmField val COLLECTION = Property.Name(DAV, "collection")
    }
}

object WebDavProperties {
    private var done = false

    @Synchronized
    fun register() {
        if (done) return
        done = true
        Property.factories[DisplayName.NAME] = Property.Factory { DisplayName(text(it)) }
        Property.factories[GetContentLength.NAME] = Property.Factory { p ->
            text(p)?.trim()?.toLongOrNull()?.let { GetContentLength(it) }
        }
        Property.factories[GetLastModified.NAME] = Property.Factory { p ->
            GetLastModified(text(p)?.trim()?.let {
                try {
                    ZonedDateTime.parse(it, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli()
                } catch (e: Exception) {
                    null
                }
            })
        }
        Property.factories[ResourceType.NAME] = Property.Factory { p ->
            val depth = p.depth
            val types = HashSet<Property.Name>()
            var event = p.next()
            while (!(event == XmlPullParser.END_TAG && p.depth == depth)) {
                if (event == XmlPullParser.START_TAG && p.depth == depth + 1) types.add(Property.Name(p.namespace ?: "", p.name))
                event = p.next()
            }
            ResourceType(types)
        }
    }

    /** Text of the element the parser is on, leaving the parser on its end tag. */
    private fun text(p: XmlPullParser): String? {
        val depth = p.depth
        val sb = StringBuilder()
        var event = p.next()
        while (!(event == XmlPullParser.END_TAG && p.depth == depth)) {
            if (event == XmlPullParser.TEXT) sb.append(p.text)
            event = p.next()
        }
        return sb.toString().ifEmpty { null }
    }
}
