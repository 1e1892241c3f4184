/*
 * Stand-in for the native library MHView_Android: the table of native file handles that
 * MHFile, MHZipFastHelper, MHPdfHelper, MHMobiHelper and MHNativeFile share.
 *
 * A handle is either a local file (opened from an fd, read through /proc/self/fd) or a remote
 * file with a block cache (MHFile.cacheFile): the file is cut into BLOCK_SIZE blocks kept in
 * cacheDir (one file "N.block" a block, so the cache outlives the handle and its size on disk is
 * what was downloaded). A
 * read that meets missing blocks fails and leaves them as the handle's pending download
 * (MHFile.getDownloadInfo); the app fetches them with OkHttp ranges and hands them back through
 * MHFile.writeChunk, then reads again.
 */
package com.zenrevo.mhview.stub;

import com.zenrevo.mhview.widget.http.MHDownloadBlock;
import com.zenrevo.mhview.widget.http.MHDownloadData;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.NonWritableChannelException;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class NativeFiles {
    static final int BLOCK_SIZE = 64 * 1024;

    private static final AtomicLong NEXT = new AtomicLong(0x1000);
    private static final Map<Long, NativeFile> FILES = new ConcurrentHashMap<>();

    private NativeFiles() {}

    /** Thrown by reads of a remote file that meet blocks not yet downloaded. */
    static final class MissingBlocksException extends IOException {
        MissingBlocksException() {
            super("blocks not downloaded yet");
        }
    }

    static final class NativeFile {
        final long handle;
        final String url;
        final long size;
        /** Local files only: the open file and where it is. */
        final RandomAccessFile data;
        final File path;
        // remote files only
        final boolean remote;
        final File cacheDir;
        final BitSet present;
        final long warehouseId, comicId, childId;
        final List<Long> pending = new ArrayList<>();
        /** Per-format state that the readers hang on the handle (zip directory, mobi records...). */
        final Map<String, Object> extras = new ConcurrentHashMap<>();

        NativeFile(long handle, String url, File local) throws IOException {
            this.handle = handle;
            this.url = url;
            this.path = local;
            this.data = new RandomAccessFile(local, "r");
            this.size = data.length();
            this.remote = false;
            this.cacheDir = null;
            this.present = null;
            this.warehouseId = this.comicId = this.childId = 0L;
        }

        NativeFile(long handle, String url, File cacheDir, long size, long warehouseId, long comicId, long childId)
                throws IOException {
            this.handle = handle;
            this.url = url;
            this.size = size;
            this.remote = true;
            this.cacheDir = cacheDir;
            this.warehouseId = warehouseId;
            this.comicId = comicId;
            this.childId = childId;
            this.path = null;
            this.data = null;
            this.present = new BitSet();
            for (long i = 0; i < blockCount(); i++) {
                File block = blockFile(i);
                if (block.length() == blockSize(i)) present.set((int) i);
            }
        }

        File blockFile(long index) {
            return new File(cacheDir, index + ".block");
        }

        int blockCount() {
            return (int) ((size + BLOCK_SIZE - 1) / BLOCK_SIZE);
        }

        long blockSize(long index) {
            return Math.min(BLOCK_SIZE, size - index * BLOCK_SIZE);
        }

        /** Records as pending every missing block of [position, position + length). */
        synchronized boolean require(long position, long length) {
            if (!remote) return true;
            long end = Math.min(size, position + length);
            boolean complete = true;
            List<Long> missing = new ArrayList<>();
            for (long i = Math.max(0, position) / BLOCK_SIZE; i * BLOCK_SIZE < end; i++) {
                if (!present.get((int) i)) {
                    missing.add(i);
                    complete = false;
                }
            }
            if (!complete) {
                pending.clear();
                pending.addAll(missing);
            }
            return complete;
        }

        /** Reads length bytes at position; false (with the pending blocks set) when not there yet. */
        synchronized boolean read(long position, byte[] buffer, int offset, int length) throws IOException {
            if (position < 0 || position + length > size) {
                throw new IOException("read past the end: " + position + "+" + length + " > " + size);
            }
            if (!require(position, length)) return false;
            if (!remote) {
                data.seek(position);
                data.readFully(buffer, offset, length);
                return true;
            }
            long at = position;
            int done = 0;
            while (done < length) {
                long index = at / BLOCK_SIZE;
                int inBlock = (int) (at - index * BLOCK_SIZE);
                int n = (int) Math.min(length - done, blockSize(index) - inBlock);
                try (RandomAccessFile block = new RandomAccessFile(blockFile(index), "r")) {
                    block.seek(inBlock);
                    block.readFully(buffer, offset + done, n);
                }
                done += n;
                at += n;
            }
            return true;
        }

        /** Stores one downloaded block (remote files). */
        synchronized boolean writeBlock(long index, byte[] bytes, long length) throws IOException {
            if (!remote || index < 0 || index >= blockCount()) return false;
            long expected = blockSize(index);
            if (length < expected || bytes.length < expected) return false;
            File part = new File(cacheDir, index + ".part");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(part)) {
                out.write(bytes, 0, (int) expected);
            }
            Files.move(part.toPath(), blockFile(index).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            present.set((int) index);
            pending.remove(Long.valueOf(index));
            return true;
        }

        MHDownloadData downloadData(List<Long> blocks) {
            List<MHDownloadBlock> list = new ArrayList<>();
            for (long index : blocks) {
                list.add(new MHDownloadBlock(index, index * BLOCK_SIZE, blockSize(index)));
            }
            return new MHDownloadData(url, warehouseId, comicId, childId, handle, list);
        }

        /** The blocks the last failed read needs, or null when nothing is pending. */
        synchronized MHDownloadData pendingDownload() {
            if (!remote || pending.isEmpty()) return null;
            return downloadData(new ArrayList<>(pending));
        }

        /** Every block still missing, or null when the whole file is cached. */
        synchronized MHDownloadData missingDownload() {
            if (!remote) return null;
            List<Long> missing = new ArrayList<>();
            for (long i = 0; i < blockCount(); i++) {
                if (!present.get((int) i)) missing.add(i);
            }
            return missing.isEmpty() ? null : downloadData(missing);
        }

        /** Random access over the file for the Java readers; remote gaps throw MissingBlocksException. */
        SeekableByteChannel channel() {
            return new SeekableByteChannel() {
                long position;
                boolean open = true;

                @Override
                public int read(ByteBuffer dst) throws IOException {
                    if (position >= size) return -1;
                    int n = (int) Math.min(dst.remaining(), size - position);
                    byte[] bytes = new byte[n];
                    if (!NativeFile.this.read(position, bytes, 0, n)) throw new MissingBlocksException();
                    dst.put(bytes);
                    position += n;
                    return n;
                }

                @Override
                public int write(ByteBuffer src) {
                    throw new NonWritableChannelException();
                }

                @Override
                public long position() {
                    return position;
                }

                @Override
                public SeekableByteChannel position(long newPosition) {
                    position = newPosition;
                    return this;
                }

                @Override
                public long size() {
                    return size;
                }

                @Override
                public SeekableByteChannel truncate(long s) {
                    throw new NonWritableChannelException();
                }

                @Override
                public boolean isOpen() {
                    return open;
                }

                @Override
                public void close() {
                    open = false;
                }
            };
        }

        void close() {
            for (Object extra : extras.values()) {
                if (extra instanceof AutoCloseable) {
                    try {
                        ((AutoCloseable) extra).close();
                    } catch (Exception ignored) {
                    }
                }
            }
            extras.clear();
            if (data != null) {
                try {
                    data.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The file behind an fd of this process (the fd itself stays the caller's). */
    static File fileOfFd(int fd) throws IOException {
        return Paths.get("/proc/self/fd/" + fd).toRealPath().toFile();
    }

    static long openLocal(int fd, String url) {
        try {
            long handle = NEXT.incrementAndGet();
            FILES.put(handle, new NativeFile(handle, url, fileOfFd(fd)));
            return handle;
        } catch (IOException e) {
            return 0L;
        }
    }

    static long openRemote(String url, String cacheDir, long size, long warehouseId, long comicId, long childId) {
        try {
            long handle = NEXT.incrementAndGet();
            FILES.put(handle, new NativeFile(handle, url, new File(cacheDir), size, warehouseId, comicId, childId));
            return handle;
        } catch (IOException e) {
            return 0L;
        }
    }

    static NativeFile get(long handle) {
        return FILES.get(handle);
    }

    /** The most recent handle open on url, if any. */
    static NativeFile byUrl(String url) {
        NativeFile found = null;
        for (NativeFile file : FILES.values()) {
            if (file.url.equals(url) && (found == null || file.handle > found.handle)) found = file;
        }
        return found;
    }

    static void close(long handle) {
        NativeFile file = FILES.remove(handle);
        if (file != null) file.close();
    }
}
