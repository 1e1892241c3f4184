package unnamed

import android.net.Uri
import kotlinx.parcelize.Parcelize

/**
 * An image file of a chapter: the chapter's uri and the image path inside it, with the entry's
 * place in a zip when known, or marked as coming from an EPUB. Stored as
 * "uri//imagePath=path", followed by "//imageIndex=index:size" or "//isEpub".
 */
@Parcelize
data class ChapterRequest(
    @JvmField val uri: Uri,
    @JvmField val imagePath: String,
    @JvmField val zipImageIndexData: ZipImageIndexData? = null,
    @JvmField val isEpub: Boolean = false,
) : MHBaseImageBean {
    override fun toString(): String {
        val base = "$uri//imagePath=$imagePath"
        return when {
            isEpub -> "$base//isEpub"
            zipImageIndexData != null -> "$base//imageIndex=${zipImageIndexData.index}:${zipImageIndexData.size}"
            else -> base
        }
    }
}
