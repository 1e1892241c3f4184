/*
 * Stand-in for me.zhanghai.android.libarchive.ArchiveException (libarchive-android, whose native
 * library is built for Android only). Same constructors and getCode() as the library's class.
 */
package me.zhanghai.android.libarchive;

import java.io.IOException;

public class ArchiveException extends IOException {
    private final int code;

    public ArchiveException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ArchiveException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
