/*
 * Stand-in for the native library MHView_Android: the natives of
 * com.zenrevo.mhview.widget.file.MHFile (open a local file from an fd, a remote file's block
 * cache, its pending download, writing a downloaded block, sizes). Handles live in NativeFiles.
 * Listed in src/test/resources/robolectric.properties under `shadows=`.
 */
package com.zenrevo.mhview.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

@Implements(className = "com.zenrevo.mhview.widget.file.MHFile", isInAndroidSdk = false)
public class ShadowMHFile {

    /** Size of the file open on url (or of the local file at that path); -1 when unknown. */
    @Implementation
    protected long miea987(String path) {
        NativeFiles.NativeFile file = NativeFiles.byUrl(path);
        if (file != null) return file.size;
        File local = new File(path);
        return local.isFile() ? local.length() : -1L;
    }

    /** The blocks that the last failed read of the file needs, or null when none. */
    @Implementation
    protected Object mieh024(long handle) {
        NativeFiles.NativeFile file = NativeFiles.get(handle);
        return file == null ? null : file.pendingDownload();
    }

    /** Every block of the file still missing from the cache, or null when it is complete. */
    @Implementation
    protected Object mieh025(long handle) {
        NativeFiles.NativeFile file = NativeFiles.get(handle);
        return file == null ? null : file.missingDownload();
    }

    /** Opens the local file behind fd; 0 on failure. */
    @Implementation
    protected long mieh031(String path, int fd) {
        return NativeFiles.openLocal(fd, path);
    }

    @Implementation
    protected void mieh032(long handle) {
        NativeFiles.close(handle);
    }

    /** Opens a remote file of fileSize bytes over its block cache in cacheDirPath; 0 on failure. */
    @Implementation
    protected long mieh987(String path, String cacheDirPath, long fileSize, long warehouseId, long comicId,
            long childId) {
        return NativeFiles.openRemote(path, cacheDirPath, fileSize, warehouseId, comicId, childId);
    }

    /** Stores downloaded block number index (MHDownloadBlock.index). */
    @Implementation
    protected boolean mies032(long handle, long index, byte[] data, long dataSize) {
        NativeFiles.NativeFile file = NativeFiles.get(handle);
        if (file == null) return false;
        try {
            return file.writeBlock(index, data, dataSize);
        } catch (IOException e) {
            return false;
        }
    }
}
