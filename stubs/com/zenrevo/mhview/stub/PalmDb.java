/*
 * Stand-in for the native library MHView_Android: a small reader of MOBI/AZW files (PalmDB
 * containers) for ShadowMHMobiHelper and ShadowMHNativeFile. It reads the record table, the
 * PalmDOC/MOBI header of record 0 (first image record, EXTH) and finds the image records by their
 * magic bytes (JPEG, PNG, GIF, BMP); EXTH 201 gives the cover (relative to the first image).
 */
package com.zenrevo.mhview.stub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class PalmDb {
    private static final String KEY = "palmdb";

    final long[] offsets;
    final long[] lengths;
    /** Record indexes that hold images, in file order. */
    final List<Integer> images = new ArrayList<>();
    /** File extension of each record, null for records that are no image. */
    final String[] extensions;
    /** The cover's record index, or -1. */
    int cover = -1;

    private PalmDb(int count) {
        offsets = new long[count];
        lengths = new long[count];
        extensions = new String[count];
    }

    /** The parsed container of a NativeFiles handle, or null when it is no MOBI/AZW file. */
    static PalmDb of(long handle) {
        NativeFiles.NativeFile file = NativeFiles.get(handle);
        if (file == null) return null;
        Object cached = file.extras.get(KEY);
        if (cached instanceof PalmDb) return (PalmDb) cached;
        try {
            PalmDb db = parse(file);
            if (db != null) file.extras.put(KEY, db);
            return db;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static PalmDb parse(NativeFiles.NativeFile file) throws IOException {
        if (file.size < 78 + 8) return null;
        byte[] header = new byte[78];
        if (!file.read(0, header, 0, 78)) return null;
        String type = new String(header, 60, 8, StandardCharsets.US_ASCII);
        if (!type.equals("BOOKMOBI") && !type.equals("TEXtREAd")) return null;
        int count = u16(header, 76);
        if (count <= 0) return null;
        byte[] table = new byte[count * 8];
        if (!file.read(78, table, 0, table.length)) return null;
        PalmDb db = new PalmDb(count);
        for (int i = 0; i < count; i++) {
            db.offsets[i] = u32(table, i * 8);
        }
        for (int i = 0; i < count; i++) {
            long end = i + 1 < count ? db.offsets[i + 1] : file.size;
            db.lengths[i] = Math.max(0, end - db.offsets[i]);
        }
        // record 0: PalmDOC header (16 bytes), then the MOBI header
        int firstImage = 1;
        int coverOffset = -1;
        int length0 = (int) Math.min(db.lengths[0], 64 * 1024);
        byte[] record0 = new byte[length0];
        if (file.read(db.offsets[0], record0, 0, length0) && length0 >= 0x70
                && new String(record0, 16, 4, StandardCharsets.US_ASCII).equals("MOBI")) {
            int mobiLength = (int) u32(record0, 20);
            long first = u32(record0, 0x6C);
            if (first > 0 && first < count) firstImage = (int) first;
            boolean hasExth = length0 >= 0x84 && (u32(record0, 0x80) & 0x40) != 0;
            int exth = 16 + mobiLength;
            if (hasExth && exth + 12 <= length0
                    && new String(record0, exth, 4, StandardCharsets.US_ASCII).equals("EXTH")) {
                long records = u32(record0, exth + 8);
                int at = exth + 12;
                for (long r = 0; r < records && at + 8 <= length0; r++) {
                    long recordType = u32(record0, at);
                    int recordLength = (int) u32(record0, at + 4);
                    if (recordType == 201 && recordLength >= 12) coverOffset = (int) u32(record0, at + 8);
                    if (recordLength < 8) break;
                    at += recordLength;
                }
            }
        }
        byte[] magic = new byte[8];
        for (int i = firstImage; i < count; i++) {
            if (db.lengths[i] < 8) continue;
            // A remote record not downloaded yet fails the open, as a short header does: its blocks are pending.
            if (!file.read(db.offsets[i], magic, 0, 8)) return null;
            String extension = imageExtension(magic);
            if (extension != null) {
                db.extensions[i] = extension;
                db.images.add(i);
            }
        }
        if (coverOffset >= 0 && firstImage + coverOffset < count && db.extensions[firstImage + coverOffset] != null) {
            db.cover = firstImage + coverOffset;
        } else if (!db.images.isEmpty()) {
            db.cover = db.images.get(0);
        }
        return db;
    }

    static String imageExtension(byte[] m) {
        if ((m[0] & 0xff) == 0xFF && (m[1] & 0xff) == 0xD8) return "jpg";
        if ((m[0] & 0xff) == 0x89 && m[1] == 'P' && m[2] == 'N' && m[3] == 'G') return "png";
        if (m[0] == 'G' && m[1] == 'I' && m[2] == 'F' && m[3] == '8') return "gif";
        if (m[0] == 'B' && m[1] == 'M') return "bmp";
        return null;
    }

    /** A name for image record index, e.g. "image00012.jpg"; null for other records. */
    String name(int index) {
        if (index < 0 || index >= extensions.length || extensions[index] == null) return null;
        return String.format("image%05d.%s", index, extensions[index]);
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xff) << 8 | (b[i + 1] & 0xff);
    }

    private static long u32(byte[] b, int i) {
        return (b[i] & 0xffL) << 24 | (b[i + 1] & 0xffL) << 16 | (b[i + 2] & 0xffL) << 8 | (b[i + 3] & 0xffL);
    }
}
