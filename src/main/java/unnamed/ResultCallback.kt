package unnamed

import java.nio.ByteBuffer

/** Receives the buffer that MHNativeFile.readFile filled with a block of the file. */
fun interface ResultCallback {
    suspend fun onResult(buffer: ByteBuffer)
}
