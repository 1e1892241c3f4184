/*
 * Wraps a byte-array stream so reads and skips stop after a fixed byte count. The remaining field
 * counts down as bytes are consumed. Both read methods return -1 once it reaches zero, even if the
 * wrapped stream has more.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    public int remaining;

    public LimitedInputStream(ByteArrayInputStream is, int limit) {
        super(is);
        this.remaining = limit;
    }

    @Override
    public final int available() throws IOException {
        return Math.min(super.available(), remaining);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (remaining <= 0)
            return -1;
        // With remaining 3 and len 10, at most 3 bytes are requested. A -1 result leaves remaining
        // unchanged.
        int result = super.read(b, off, Math.min(len, remaining));
        if (result >= 0)
            remaining -= result;
        return result;
    }

    @Override
    public final long skip(long n) throws IOException {
        long result = super.skip(Math.min(n, remaining));
        // result is at most remaining, an int, so the cast loses nothing.
        if (result >= 0)
            remaining -= (int) result;
        return result;
    }

    @Override
    public final int read() throws IOException {
        if (remaining <= 0)
            return -1;
        int result = super.read();
        if (result >= 0)
            remaining--;
        return result;
    }
}
