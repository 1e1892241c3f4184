/*
 * MediaDataSource backed by a StreamSource that tracks the current read offset in position, so
 * sequential reads avoid seeking. Size is reported as unknown (-1), and close does nothing. A
 * position of -1 marks a failed read, after which the next request seeks afresh.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class StreamMediaDataSource extends MediaDataSource {
    public final StreamSource streamSource;
    public long position;

    public StreamMediaDataSource(StreamSource streamSource) {
        this.streamSource = streamSource;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return -1L;
    }

    @Override
    public final int readAt(long requested, byte[] buffer, int offset, int size) {
        InputStream inputStream = this.streamSource.inputStream;
        // A zero-length request returns 0 without touching the stream or the position.
        if (size == 0) {
            return 0;
        }
        try {
            checkPosition:
            {
                long current;
                // An offset is accepted only when it is non-negative and either equals the
                // position, follows a failure (position -1), or lies before position plus the
                // available bytes. For example, position 100 with 50 available accepts 120 and 40
                // but rejects 150 with -1.
                if (requested >= 0L) {
                    current = this.position;
                    if (current != requested) {
                        if (current < 0L) break checkPosition;
                        if (requested < current + (long)inputStream.available()) {
                            break checkPosition;
                        }
                        return -1;
                    }
                    break checkPosition;
                }
                return -1;
            }
            // Seeks only when the offset differs from the tracked position, then adopts that
            // offset.
            if (this.position != requested) {
                this.streamSource.seek(requested);
                this.position = requested;
            }
            // Caps the read at the bytes available now, so it can return fewer bytes than size;
            // with 0 available it asks for 0 bytes.
            int length = size > inputStream.available() ? inputStream.available() : size;
            int read = this.streamSource.read(buffer, offset, length);
            // A negative read result, like an IOException, falls through to set position to -1 and
            // return -1.
            if (read >= 0) {
                this.position += (long)read;
                return read;
            }
        }
        catch (IOException iOException) {
            // a failed read resets the position below
        }
        this.position = -1L;
        return -1;
    }
}
