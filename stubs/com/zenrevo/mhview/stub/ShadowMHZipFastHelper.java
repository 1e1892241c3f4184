/*
 * Stand-in for the native library MHView_Android: the natives of
 * com.zenrevo.mhview.utils.filehelper.MHZipFastHelper, the fast zip reader. A zip handle is a
 * file handle of NativeFiles (MHFile.openFile / cacheFile); its central directory is read with
 * commons-compress's ZipFile on first use. Entry indexes are central-directory positions
 * (0 to count - 1). On a remote file, a read that needs blocks not yet downloaded fails and the
 * blocks become the handle's pending download (MHFile.getDownloadInfo).
 * Listed in src/test/resources/robolectric.properties under `shadows=`.
 */
package com.zenrevo.mhview.stub;

import com.zenrevo.mhview.databean.other.MHZipNativeFile;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(className = "com.zenrevo.mhview.utils.filehelper.MHZipFastHelper", isInAndroidSdk = false)
public class ShadowMHZipFastHelper {
    private static final String KEY = "zip";

    /** The central directory of one zip file. */
    static final class ZipDirectory implements Closeable {
        final ZipFile zip;
        final List<ZipArchiveEntry> entries;
        final Map<String, Integer> byName = new HashMap<>();

        ZipDirectory(ZipFile zip) {
            this.zip = zip;
            this.entries = Collections.list(zip.getEntries());
            for (int i = 0; i < entries.size(); i++) {
                byName.putIfAbsent(entries.get(i).getName(), i);
            }
        }

        @Override
        public void close() throws IOException {
            zip.close();
        }
    }

    /** The directory of the zip behind handle, or null (not a zip, or blocks still missing). */
    static ZipDirectory directory(long handle) {
        NativeFiles.NativeFile file = NativeFiles.get(handle);
        if (file == null) return null;
        Object cached = file.extras.get(KEY);
        if (cached instanceof ZipDirectory) return (ZipDirectory) cached;
        try {
            if (file.remote && !requireDirectory(file)) return null;
            ZipFile zip = ZipFile.builder()
                    .setSeekableByteChannel(file.channel())
                    .setCharset(StandardCharsets.UTF_8)
                    .setIgnoreLocalFileHeader(true)
                    .get();
            ZipDirectory directory = new ZipDirectory(zip);
            file.extras.put(KEY, directory);
            return directory;
        } catch (IOException e) {
            return null;
        }
    }

    /** Asks for the end record and the central directory of a remote zip; false while missing. */
    private static boolean requireDirectory(NativeFiles.NativeFile file) throws IOException {
        long tailStart = Math.max(0, file.size - (65535 + 22));
        int tailLength = (int) (file.size - tailStart);
        byte[] tail = new byte[tailLength];
        if (!file.read(tailStart, tail, 0, tailLength)) return false;
        for (int i = tailLength - 22; i >= 0; i--) {
            if (tail[i] == 0x50 && tail[i + 1] == 0x4b && tail[i + 2] == 0x05 && tail[i + 3] == 0x06) {
                long cdOffset = le32(tail, i + 16);
                if (cdOffset == 0xFFFFFFFFL) {
                    // zip64: the whole file is asked for
                    return file.require(0, file.size);
                }
                return file.require(cdOffset, file.size - cdOffset);
            }
        }
        throw new IOException("no end of central directory record");
    }

    private static long le32(byte[] b, int i) {
        return (b[i] & 0xffL) | (b[i + 1] & 0xffL) << 8 | (b[i + 2] & 0xffL) << 16 | (b[i + 3] & 0xffL) << 24;
    }

    private static MHZipNativeFile nativeFile(ZipArchiveEntry entry, long index) {
        return new MHZipNativeFile(entry.getName(), index, Math.max(0, entry.getSize()),
                entry.getGeneralPurposeBit().usesEncryption());
    }

    /** Entry number index, or null. */
    @Implementation
    protected Object m7413x(long zip, long index) {
        ZipDirectory directory = directory(zip);
        if (directory == null || index < 0 || index >= directory.entries.size()) return null;
        return nativeFile(directory.entries.get((int) index), index);
    }

    /** Number of entries; 0 when the file is no zip or its directory is not downloaded yet. */
    @Implementation
    protected long m7463x(long zip) {
        ZipDirectory directory = directory(zip);
        return directory == null ? 0L : directory.entries.size();
    }

    /** Drops the zip's directory (the file handle stays open until MHFile.closeFile). */
    @Implementation
    protected void m7538s(long zip) {
        NativeFiles.NativeFile file = NativeFiles.get(zip);
        if (file == null) return;
        Object directory = file.extras.remove(KEY);
        if (directory instanceof ZipDirectory) {
            try {
                ((ZipDirectory) directory).close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Size of the file in bytes, 0 when unknown. */
    @Implementation
    protected long m7588s(long file) {
        NativeFiles.NativeFile nativeFile = NativeFiles.get(file);
        return nativeFile == null ? 0L : nativeFile.size;
    }

    /** Reads entry number index (size bytes, uncompressed) into buffer; false when not possible yet. */
    @Implementation
    protected boolean m8111i(long zip, long index, long size, ByteBuffer buffer) {
        ZipDirectory directory = directory(zip);
        NativeFiles.NativeFile file = NativeFiles.get(zip);
        if (directory == null || index < 0 || index >= directory.entries.size()) return false;
        ZipArchiveEntry entry = directory.entries.get((int) index);
        if (!directory.zip.canReadEntryData(entry)) return false;
        if (file.remote) {
            long start = entry.getLocalHeaderOffset();
            long length = 30 + entry.getRawName().length + 1024 + entry.getCompressedSize();
            if (!file.require(start, Math.min(length, file.size - start))) return false;
        }
        try (InputStream in = directory.zip.getInputStream(entry)) {
            byte[] chunk = new byte[64 * 1024];
            long left = Math.min(size, buffer.remaining());
            while (left > 0) {
                int n = in.read(chunk, 0, (int) Math.min(chunk.length, left));
                if (n < 0) break;
                buffer.put(chunk, 0, n);
                left -= n;
            }
            return left == 0;
        } catch (IOException e) {
            return false;
        }
    }

    /** The entry named fileName, or null. */
    @Implementation
    protected Object m8112i(long zip, String fileName) {
        ZipDirectory directory = directory(zip);
        if (directory == null) return null;
        Integer index = directory.byName.get(fileName);
        return index == null ? null : nativeFile(directory.entries.get(index), index);
    }
}
