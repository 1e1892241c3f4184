package unnamed

import android.net.Uri
import coil.key.Keyer
import coil.request.Options
import java.io.File

/**
 * Memory-cache keys of the image loader's sources (App.onCreate): kind 0 a File (its path and
 * modification time, so a changed file is read again), kind 1 a UriFlagBean (its stored form,
 * which tells a user-picked cover apart), kind 2 a Uri (its text).
 */
class SourceKeyer<T : Any>(val kind: Int) : Keyer<T> {
    override fun key(data: T, options: Options): String? {
        return when (kind) {
            0 -> {
                val file = data as File
                "${file.path}:${file.lastModified()}"
            }
            1 -> (data as UriFlagBean).toString()
            else -> (data as Uri).toString()
        }
    }
}
