/*
 * Stand-in for me.zhanghai.android.libarchive.Archive (libarchive-android: its native library is
 * built for Android only and cannot load on the host). Same static API for the members the app
 * calls (readNew, setCharset, readSupportFilterAll, readSupportFormatAll, readOpenFd,
 * readNextHeader, readData, free) and a few close relatives; the work is handed on to served
 * Java readers:
 *   zip            commons-compress ZipFile
 *   7z             commons-compress SevenZFile (LZMA/LZMA2 through org.tukaani:xz)
 *   tar, ar, cpio  commons-compress archive streams, also inside gzip, bzip2 or xz
 *   rar            junrar (RAR 1.5 to 4.x; RAR5 archives are refused with an ArchiveException)
 * An archive "pointer" is a handle into a table here; an fd is read through /proc/self/fd.
 */
package me.zhanghai.android.libarchive;

import com.github.junrar.rarfile.FileHeader;

import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.compress.compressors.CompressorStreamFactory;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves libarchive's read API from Java readers: readNew registers a State under a fresh handle,
 * readOpenFd or readOpenFileName picks a Reader by the file's leading magic bytes, readNextHeader
 * advances it and registers each Entry under a new handle, and readData copies the current entry's
 * stream into the caller's buffer. Archive and entry handles come from one shared counter, and an
 * entry handle is dropped from ENTRIES when the next header is read or the archive is closed or
 * freed.
 */
public class Archive {
    public static final int ERRNO_EOF = 1;
    public static final int ERRNO_OK = 0;
    public static final int ERRNO_RETRY = -10;
    public static final int ERRNO_WARN = -20;
    public static final int ERRNO_FAILED = -25;
    public static final int ERRNO_FATAL = -30;

    public static final int FORMAT_TAR = 0x30000;
    public static final int FORMAT_ZIP = 0x50000;
    public static final int FORMAT_RAR = 0xD0000;
    public static final int FORMAT_7ZIP = 0xE0000;

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(0x10000);
    private static final Map<Long, State> ARCHIVES = new ConcurrentHashMap<>();
    private static final Map<Long, Entry> ENTRIES = new ConcurrentHashMap<>();

    private Archive() {}

    /** One entry as the reader found it; size is -1 when the archive does not say. */
    static final class Entry {
        final String name;
        final long size;
        final boolean directory;
        final Charset charset;

        Entry(String name, long size, boolean directory, Charset charset) {
            this.name = name;
            this.size = size;
            this.directory = directory;
            this.charset = charset;
        }
    }

    /** Walks the entries of one format; data() gives the current entry's bytes. */
    private interface Reader extends Closeable {
        /** Moves to the next entry, or gives null at the end. */
        Entry next() throws IOException;

        InputStream data() throws IOException;
    }

    private static final class State {
        Charset charset = StandardCharsets.UTF_8;
        Reader reader;
        long currentEntry;
        InputStream currentData;
    }

    static Entry entry(long handle) {
        return ENTRIES.get(handle);
    }

    private static State state(long archive) throws ArchiveException {
        State state = ARCHIVES.get(archive);
        if (state == null) {
            throw new ArchiveException(ERRNO_FATAL, "invalid archive handle " + archive);
        }
        return state;
    }

    public static long readNew() throws ArchiveException {
        long handle = NEXT_HANDLE.incrementAndGet();
        ARCHIVES.put(handle, new State());
        return handle;
    }

    // Every filter and format the readers here know is always on.
    public static void readSupportFilterAll(long archive) throws ArchiveException {
        state(archive);
    }

    public static void readSupportFormatAll(long archive) throws ArchiveException {
        state(archive);
    }

    public static void readSupportFormatZip(long archive) throws ArchiveException {
        state(archive);
    }

    public static void readSupportFormatRar(long archive) throws ArchiveException {
        state(archive);
    }

    public static void readSupportFormat7zip(long archive) throws ArchiveException {
        state(archive);
    }

    public static void readSupportFormatTar(long archive) throws ArchiveException {
        state(archive);
    }

    public static byte[] charset(long archive) {
        State state = ARCHIVES.get(archive);
        return state == null ? null : state.charset.name().getBytes(StandardCharsets.US_ASCII);
    }

    public static void setCharset(long archive, byte[] charset) throws ArchiveException {
        try {
            state(archive).charset = Charset.forName(new String(charset, StandardCharsets.US_ASCII));
        } catch (IllegalArgumentException e) {
            throw new ArchiveException(ERRNO_FAILED, "unknown charset", e);
        }
    }

    /** Opens the file behind fd (the fd stays the caller's to close). */
    public static void readOpenFd(long archive, int fd, long blockSize) throws ArchiveException {
        // blockSize is ignored here, while libarchive reads the fd in blocks of that size.
        File file;
        try {
            file = Paths.get("/proc/self/fd/" + fd).toRealPath().toFile();
        } catch (IOException e) {
            throw new ArchiveException(ERRNO_FATAL, "cannot resolve fd " + fd, e);
        }
        open(state(archive), file);
    }

    public static void readOpenFileName(long archive, byte[] fileName, long blockSize) throws ArchiveException {
        open(state(archive), new File(new String(fileName, StandardCharsets.UTF_8)));
    }

    private static void open(State state, File file) throws ArchiveException {
        byte[] magic = new byte[8];
        int read;
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            read = raf.read(magic);
        } catch (IOException e) {
            throw new ArchiveException(ERRNO_FATAL, "cannot open " + file, e);
        }
        try {
            if (read >= 4 && magic[0] == 'P' && magic[1] == 'K') {
                state.reader = zipReader(file, state.charset);
            } else if (read >= 6 && magic[0] == '7' && magic[1] == 'z' && (magic[2] & 0xff) == 0xBC
                    && (magic[3] & 0xff) == 0xAF && magic[4] == 0x27 && magic[5] == 0x1C) {
                state.reader = sevenZReader(file, state.charset);
            } else if (read >= 7 && magic[0] == 'R' && magic[1] == 'a' && magic[2] == 'r' && magic[3] == '!') {
                if (read >= 8 && magic[6] == 0x01 && magic[7] == 0x00) {
                    throw new ArchiveException(ERRNO_FATAL, "RAR5 archives are not supported");
                }
                state.reader = rarReader(file, state.charset);
            } else {
                state.reader = streamReader(file, state.charset);
            }
        } catch (ArchiveException e) {
            throw e;
        } catch (Exception e) {
            throw new ArchiveException(ERRNO_FATAL, "Unrecognized archive format: " + e.getMessage(), e);
        }
    }

    private static Reader zipReader(File file, Charset charset) throws IOException {
        ZipFile zip = ZipFile.builder().setFile(file).setCharset(charset).get();
        Enumeration<ZipArchiveEntry> entries = zip.getEntriesInPhysicalOrder();
        return new Reader() {
            ZipArchiveEntry current;

            @Override
            public Entry next() {
                if (!entries.hasMoreElements()) return null;
                current = entries.nextElement();
                return new Entry(current.getName(), current.getSize(), current.isDirectory(), charset);
            }

            @Override
            public InputStream data() throws IOException {
                if (!zip.canReadEntryData(current)) {
                    throw new ArchiveException(ERRNO_FAILED, "Encrypted or unsupported entry: " + current.getName());
                }
                return zip.getInputStream(current);
            }

            @Override
            public void close() throws IOException {
                zip.close();
            }
        };
    }

    private static Reader sevenZReader(File file, Charset charset) throws IOException {
        SevenZFile sevenZ = SevenZFile.builder().setFile(file).get();
        return new Reader() {
            @Override
            public Entry next() throws IOException {
                SevenZArchiveEntry e = sevenZ.getNextEntry();
                if (e == null) return null;
                return new Entry(e.getName(), e.hasStream() ? e.getSize() : 0, e.isDirectory(), charset);
            }

            @Override
            public InputStream data() {
                return new InputStream() {
                    @Override
                    public int read() throws IOException {
                        return sevenZ.read();
                    }

                    @Override
                    public int read(byte[] b, int off, int len) throws IOException {
                        return sevenZ.read(b, off, len);
                    }
                };
            }

            @Override
            public void close() throws IOException {
                sevenZ.close();
            }
        };
    }

    private static Reader rarReader(File file, Charset charset) throws Exception {
        com.github.junrar.Archive rar = new com.github.junrar.Archive(file);
        Iterator<FileHeader> headers = rar.getFileHeaders().iterator();
        return new Reader() {
            FileHeader current;

            @Override
            public Entry next() {
                if (!headers.hasNext()) return null;
                current = headers.next();
                String name = current.getFileName().replace('\\', '/');
                return new Entry(name, current.isDirectory() ? 0 : current.getFullUnpackSize(),
                        current.isDirectory(), charset);
            }

            @Override
            public InputStream data() throws IOException {
                if (current.isEncrypted()) {
                    throw new ArchiveException(ERRNO_FAILED, "Encrypted entry: " + current.getFileName());
                }
                return rar.getInputStream(current);
            }

            @Override
            public void close() throws IOException {
                rar.close();
            }
        };
    }

    private static Reader streamReader(File file, Charset charset) throws Exception {
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            try {
                String compressor = CompressorStreamFactory.detect(in);
                in = new BufferedInputStream(new CompressorStreamFactory().createCompressorInputStream(compressor, in));
            } catch (Exception notCompressed) {
                // a plain archive stream
            }
            ArchiveInputStream<?> archive = new ArchiveStreamFactory(charset.name()).createArchiveInputStream(in);
            return new Reader() {
                @Override
                public Entry next() throws IOException {
                    org.apache.commons.compress.archivers.ArchiveEntry e = archive.getNextEntry();
                    if (e == null) return null;
                    return new Entry(e.getName(), e.getSize(), e.isDirectory(), charset);
                }

                @Override
                public InputStream data() {
                    return archive;
                }

                @Override
                public void close() throws IOException {
                    archive.close();
                }
            };
        } catch (Exception e) {
            in.close();
            throw e;
        }
    }

    /** Gives the next entry's handle, or 0 at the end of the archive. */
    public static long readNextHeader(long archive) throws ArchiveException {
        State state = state(archive);
        if (state.reader == null) {
            throw new ArchiveException(ERRNO_FATAL, "archive not open");
        }
        dropCurrent(state);
        Entry entry;
        try {
            entry = state.reader.next();
        } catch (IOException e) {
            throw new ArchiveException(ERRNO_FATAL, "Damaged archive: " + e.getMessage(), e);
        }
        if (entry == null) {
            return 0L;
        }
        long handle = NEXT_HANDLE.incrementAndGet();
        ENTRIES.put(handle, entry);
        state.currentEntry = handle;
        return handle;
    }

    private static void dropCurrent(State state) {
        if (state.currentEntry != 0L) {
            ENTRIES.remove(state.currentEntry);
            state.currentEntry = 0L;
        }
        state.currentData = null;
    }

    /** Fills buffer from its position up to its limit, or until the entry's data ends. */
    public static void readData(long archive, ByteBuffer buffer) throws ArchiveException {
        State state = state(archive);
        if (state.currentEntry == 0L) {
            throw new ArchiveException(ERRNO_FAILED, "no current entry");
        }
        try {
            if (state.currentData == null) {
                state.currentData = state.reader.data();
            }
            byte[] chunk = new byte[Math.min(Math.max(buffer.remaining(), 1), 64 * 1024)];
            while (buffer.hasRemaining()) {
                int n = state.currentData.read(chunk, 0, Math.min(chunk.length, buffer.remaining()));
                if (n < 0) break;
                buffer.put(chunk, 0, n);
            }
        } catch (ArchiveException e) {
            throw e;
        } catch (Exception e) {
            throw new ArchiveException(ERRNO_FATAL, "Read error: " + e.getMessage(), e);
        }
    }

    public static void readDataSkip(long archive) throws ArchiveException {
        // Only checks the handle and skips nothing, where libarchive skips the current entry's
        // data.
        state(archive);
    }

    public static int readHasEncryptedEntries(long archive) {
        // Fixed at -1 here, while libarchive can also answer 0 or 1 once the format has read its
        // entries.
        return -1; // READ_FORMAT_ENCRYPTION_DONT_KNOW
    }

    public static void readClose(long archive) throws ArchiveException {
        State state = state(archive);
        dropCurrent(state);
        if (state.reader != null) {
            try {
                state.reader.close();
            } catch (IOException ignored) {
            }
            state.reader = null;
        }
    }

    public static void readFree(long archive) throws ArchiveException {
        free(archive);
    }

    public static void free(long archive) throws ArchiveException {
        if (ARCHIVES.containsKey(archive)) {
            readClose(archive);
            ARCHIVES.remove(archive);
        }
    }

    public static int errno(long archive) {
        // Always ERRNO_OK, and errorString always gives null: unlike libarchive, no last error is
        // kept, so failures reach callers only through the ArchiveException each call throws.
        return ERRNO_OK;
    }

    public static byte[] errorString(long archive) {
        return null;
    }
}
