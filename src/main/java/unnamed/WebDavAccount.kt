package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The user name and password of a WebDAV session ([WebDavSessionHolder.session]). */
@Parcelize
data class WebDavAccount(
    @JvmField val user: String,
    @JvmField val password: String,
) : Parcelable
