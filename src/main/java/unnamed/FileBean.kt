package unnamed

import android.net.Uri
import com.zenrevo.mhview.databean.other.MHNativeFile
import kotlinx.parcelize.Parcelize

/**
 * An image inside a chapter file that the native reader lists (MHNativeFile), stored as
 * "uri//nativeFile=fileIndex:bufferSize".
 */
@Parcelize
data class FileBean(@JvmField val uri: Uri, @JvmField val nativeFile: MHNativeFile) : MHBaseImageBean {
    override fun toString(): String = "$uri//nativeFile=${nativeFile.fileIndex}:${nativeFile.bufferSize}"
}
