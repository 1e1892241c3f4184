package unnamed

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** A WebDAV server (Meta) with its user and password. */
@Parcelize
data class ExtendedMeta(
    @JvmField val meta: Meta,
    @JvmField val first: String?,
    @JvmField val second: String?,
) : Parcelable {

    /** The server url, "http(s)://host:port/path", built once on first read. */
    @IgnoredOnParcel
    @JvmField
    val valueFlow: Lazy<String> = lazy {
        val path = meta.path ?: "/"
        meta.protocol.name.lowercase() + "://" + meta.host + (if (meta.port.isNullOrEmpty()) "" else ":" + meta.port) +
            (if (path.startsWith("/")) path else "/$path")
    }
}
