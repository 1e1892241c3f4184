/*
 * Stand-in for the native library MHView_Android: the native of
 * com.zenrevo.mhview.databean.other.MHNativeFile. n8473m(file, start, size, buffer) reads record
 * number start of the MOBI/AZW file behind the NativeFiles handle (at most size bytes) into
 * buffer; false when it cannot (or, for a remote file, when its blocks are not downloaded yet).
 * Listed in src/test/resources/robolectric.properties under `shadows=`.
 */
package com.zenrevo.mhview.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.ByteBuffer;

@Implements(className = "com.zenrevo.mhview.databean.other.MHNativeFile", isInAndroidSdk = false)
public class ShadowMHNativeFile {

    @Implementation
    protected boolean n8473m(long file, int start, int size, ByteBuffer buffer) {
        NativeFiles.NativeFile nativeFile = NativeFiles.get(file);
        PalmDb db = PalmDb.of(file);
        if (nativeFile == null || db == null || start < 0 || start >= db.lengths.length) return false;
        int length = (int) Math.min(Math.min(size, db.lengths[start]), buffer.remaining());
        byte[] bytes = new byte[length];
        try {
            if (!nativeFile.read(db.offsets[start], bytes, 0, length)) return false;
        } catch (IOException e) {
            return false;
        }
        buffer.put(bytes);
        return true;
    }
}
