/*
 * Stand-in for me.zhanghai.android.libarchive.ArchiveEntry (libarchive-android, native, Android
 * only). An entry "pointer" is a handle into the table kept by the stand-in Archive; it stays
 * valid until the next readNextHeader or free of its archive, as in libarchive.
 */
package me.zhanghai.android.libarchive;

public class ArchiveEntry {
    public static final int AE_IFMT = 0170000;
    public static final int AE_IFREG = 0100000;
    public static final int AE_IFLNK = 0120000;
    public static final int AE_IFSOCK = 0140000;
    public static final int AE_IFCHR = 0020000;
    public static final int AE_IFBLK = 0060000;
    public static final int AE_IFDIR = 0040000;
    public static final int AE_IFIFO = 0010000;

    private ArchiveEntry() {}

    /** The path as the archive stores it (bytes in the archive's charset), or null. */
    public static byte[] pathname(long entry) {
        Archive.Entry e = Archive.entry(entry);
        return e == null || e.name == null ? null : e.name.getBytes(e.charset);
    }

    public static String pathnameUtf8(long entry) {
        Archive.Entry e = Archive.entry(entry);
        return e == null ? null : e.name;
    }

    public static long size(long entry) {
        Archive.Entry e = Archive.entry(entry);
        return e == null || e.size < 0 ? 0 : e.size;
    }

    public static boolean sizeIsSet(long entry) {
        Archive.Entry e = Archive.entry(entry);
        return e != null && e.size >= 0;
    }

    public static int filetype(long entry) {
        Archive.Entry e = Archive.entry(entry);
        return e == null ? 0 : (e.directory ? AE_IFDIR : AE_IFREG);
    }

    public static boolean filetypeIsSet(long entry) {
        return Archive.entry(entry) != null;
    }
}
