/*
 * Stand-in for the native library MHView_Android: the natives of
 * com.zenrevo.mhview.utils.filehelper.MHMobiHelper, the MOBI/AZW reader (PalmDb does the
 * reading). A mobi handle is the file handle of NativeFiles it was opened on; a record id is
 * (handle << 24) + record index + 1; the "rawML" handle of m7221i is the mobi handle again.
 * Image records are named "imageNNNNN.ext". No chapter (child) info is found: m7541i gives null.
 * Listed in src/test/resources/robolectric.properties under `shadows=`.
 */
package com.zenrevo.mhview.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

@Implements(className = "com.zenrevo.mhview.utils.filehelper.MHMobiHelper", isInAndroidSdk = false)
public class ShadowMHMobiHelper {
    private static final String NATIVE_FILE_CLASS = "com.zenrevo.mhview.databean.other.MHNativeFile";

    private static long recordId(long mobi, int index) {
        return (mobi << 24) + index + 1;
    }

    private static long mobiOf(long record) {
        return record >>> 24;
    }

    private static int indexOf(long record) {
        return (int) ((record & 0xFFFFFF) - 1);
    }

    /** First image record, or 0. */
    @Implementation
    protected long m2133i(long mobi) {
        PalmDb db = PalmDb.of(mobi);
        return db == null || db.images.isEmpty() ? 0L : recordId(mobi, db.images.get(0));
    }

    /** The image record after rec, or 0. */
    @Implementation
    protected long m2154i(long rec) {
        PalmDb db = PalmDb.of(mobiOf(rec));
        if (db == null) return 0L;
        int position = db.images.indexOf(indexOf(rec));
        if (position < 0 || position + 1 >= db.images.size()) return 0L;
        return recordId(mobiOf(rec), db.images.get(position + 1));
    }

    /** The record's name, null for records that are no image. */
    @Implementation
    protected String m2165i(long rec) {
        PalmDb db = PalmDb.of(mobiOf(rec));
        return db == null ? null : db.name(indexOf(rec));
    }

    /** The cover record, or 0. */
    @Implementation
    protected long m2675i(long mobi) {
        PalmDb db = PalmDb.of(mobi);
        return db == null || db.cover < 0 ? 0L : recordId(mobi, db.cover);
    }

    /** Opens the MOBI container of a file handle: the mobi handle, or 0 when it is none. */
    @Implementation
    protected long m3133i(long file) {
        return PalmDb.of(file) == null ? 0L : file;
    }

    /** Release: the file handle itself is closed by MHFile. */
    @Implementation
    protected void m3833i(long mobi) {
    }

    @Implementation
    protected void m7121i(long rawML) {
    }

    /** Parses the book: the rawML handle, or 0. */
    @Implementation
    protected long m7221i(long mobi, boolean isFindChildInfo) {
        return PalmDb.of(mobi) == null ? 0L : mobi;
    }

    /** Every image record as MHNativeFile(record index, record length), or null. */
    @Implementation
    protected Object m7342i(long rawML) {
        PalmDb db = PalmDb.of(rawML);
        if (db == null) return null;
        try {
            Class<?> type = Class.forName(NATIVE_FILE_CLASS, true, getClass().getClassLoader());
            Constructor<?> constructor = type.getConstructor(int.class, int.class);
            Object files = Array.newInstance(type, db.images.size());
            for (int i = 0; i < db.images.size(); i++) {
                int index = db.images.get(i);
                Array.set(files, i, constructor.newInstance(index, (int) db.lengths[index]));
            }
            return files;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The record as MHNativeFile(record index, record length), or null. */
    @Implementation
    protected Object m7441i(long rec) {
        PalmDb db = PalmDb.of(mobiOf(rec));
        int index = indexOf(rec);
        if (db == null || index < 0 || index >= db.lengths.length) return null;
        try {
            Class<?> type = Class.forName(NATIVE_FILE_CLASS, true, getClass().getClassLoader());
            return type.getConstructor(int.class, int.class).newInstance(index, (int) db.lengths[index]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Chapter info: none is found. */
    @Implementation
    protected Object m7541i(long rawML) {
        return null;
    }
}
