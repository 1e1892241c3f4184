package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A WebDAV server: protocol, host, port and path. */
@Parcelize
data class Meta(
    @JvmField val protocol: Format,
    @JvmField val host: String?,
    @JvmField val port: String?,
    @JvmField val path: String?,
) : Parcelable
