package com.zenrevo.mhview.databean.other

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.zenrevo.mhview.widget.file.MHFile

import dalvik.annotation.optimization.FastNative

import java.nio.ByteBuffer

import unnamed.ParcelableSwitchCreator
import unnamed.ResultCallback

/**kt中編寫原生相關內容*/
class MHNativeFile(
    val fileIndex: Int,
    val bufferSize: Int
) : Parcelable {

    /**讀取檔案*/
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun readFile(context: Context, uri: Uri, name: String, callback: ResultCallback) {
        // One heap buffer of bufferSize is allocated per call and reused for every block. A
        // negative size throws to the caller.
        val buffer = ByteBuffer.allocate(bufferSize)
        if (!buffer.hasArray()) {
            throw Exception("byte buffer allocate size($bufferSize) error")
        }
        // reads a block of the opened file into the shared buffer
        val readBlock: suspend (Long, Int, Int) -> Boolean = { file, start, size ->
            readIntoBuffer(this, file, start, size, buffer)
        }
        // hands the filled buffer to the callback
        val resultBlock: suspend () -> Unit = {
            callback.onResult(buffer)
        }
        // Each cacheProvider call clears and refills the shared buffer, so the data the
        // callback saw is overwritten by the next block.
        // The block read is record fileIndex, bufferSize bytes; a remote file whose blocks are
        // missing is downloaded and read again.
        MHFile.loadUri(
            context = context,
            uri = uri,
            url = name,
            ds = { file: Long -> if (readBlock(file, fileIndex, bufferSize)) file else null },
            dn = { },
            de = { _, _ -> resultBlock() }
        )
    }

    /**real read file data to buffer*/
    @FastNative
    private external fun n8473m(file: Long, start: Int, size: Int, buffer: ByteBuffer): Boolean

    override fun describeContents(): Int = 0

    /**
     * Writes fileIndex then bufferSize; reading must follow the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(fileIndex)
            writeInt(bufferSize)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MHNativeFile> = ParcelableSwitchCreator(10)

        /** Clears [buffer], then fills it through the native reader. */
        fun readIntoBuffer(
            file: MHNativeFile,
            handle: Long,
            start: Int,
            size: Int,
            buffer: ByteBuffer
        ): Boolean {
            // clear() resets position to 0 and limit to capacity without zeroing bytes, so every
            // read starts at offset 0.
            buffer.clear()
            return file.n8473m(handle, start, size, buffer)
        }
    }
}
