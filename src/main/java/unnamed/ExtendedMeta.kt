package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A WebDAV server (Meta) with its user and password. */
@Parcelize
data class ExtendedMeta(
    @JvmField val meta: Meta,
    @JvmField val first: String?,
    @JvmField val second: String?,
) : Parcelable
