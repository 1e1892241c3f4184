package unnamed

import android.net.Uri
import kotlinx.parcelize.Parcelize

/**
 * A plain uri image; the cover of a web comic is the literal "WebCoverImage". Stored as the uri.
 */
@Parcelize
data class UriBean(@JvmField val uri: Uri) : MHBaseImageBean {
    override fun toString(): String = uri.toString()
}
