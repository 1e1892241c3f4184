package unnamed

import android.net.Uri
import kotlinx.parcelize.Parcelize

/**
 * An image file named by its uri; isCustom marks a cover the user picked, stored with the suffix
 * "//isCustom" (mh_root rows with such a cover are kept by a rescan).
 */
@Parcelize
data class UriFlagBean(@JvmField val uri: Uri, @JvmField val isCustom: Boolean = false) : MHBaseImageBean {
    override fun toString(): String = if (isCustom) "$uri//isCustom" else uri.toString()
}
