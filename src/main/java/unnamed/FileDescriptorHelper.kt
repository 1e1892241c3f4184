package unnamed

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * Opens a document (content:// or file:// uri, or a plain path) for reading. Null when it cannot
 * be opened. time, when given, is told the file's last-modified time (0 when unknown).
 */
object FileDescriptorHelper {
    @JvmStatic
    fun open(context: Context, uri: Uri, time: ((Long) -> Unit)?): ParcelFileDescriptor? {
        return try {
            val pfd = if (uri.scheme == null || uri.scheme == "file") {
                ParcelFileDescriptor.open(File(uri.path ?: uri.toString()), ParcelFileDescriptor.MODE_READ_ONLY)
            } else {
                context.contentResolver.openFileDescriptor(uri, "r")
            }
            if (pfd != null && time != null) {
                time(if (uri.scheme == null || uri.scheme == "file") File(uri.path ?: "").lastModified() else 0L)
            }
            pfd
        } catch (e: Exception) {
            null
        }
    }
}
