/*
 * Reads the payload of a run of HTTP/2 CONTINUATION frames from an underlying StreamSource as one
 * byte stream. read hands out bytes of the current frame until bytesLeft reaches zero, then skips
 * that frame's padding. It returns -1 once the END_HEADERS flag is set, and otherwise parses the
 * next frame header into the public fields. A following frame must be of type CONTINUATION (9) on
 * the same stream id, or reading fails.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ContinuationSource implements ByteSource {

    public final StreamSource source;
    public int flags;
    public int length;
    public int streamId;
    public int bytesLeft;
    public int padding;

    public ContinuationSource(StreamSource source) {
        source.getClass();
        this.source = source;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long read(ByteBufferSink sink, long byteCount) {
        try {
            int previousStreamId;
            sink.getClass();
            while (true) {
                int remaining = this.bytesLeft;
                StreamSource source = this.source;
                if (remaining != 0) {
                    // The request is capped at what the current frame still holds, so one call
                    // cannot run into the next frame header; a short read only lowers bytesLeft,
                    // e.g. 100 left and 40 read leaves 60.
                    long bytesRead = source.read(sink, Math.min(byteCount, remaining));
                    if (bytesRead == -1) {
                        return -1L;
                    } else {
                        this.bytesLeft -= (int) bytesRead;
                        return bytesRead;
                    }
                }
                source.skip(this.padding);
                this.padding = 0;
                // Flag value 4 is END_HEADERS: the header block ends with this frame, so the
                // stream reports its end.
                if ((this.flags & 4) != 0) {
                    return -1L;
                }
                previousStreamId = this.streamId;
                int frameLength = IoUtils.readMedium(source);
                this.bytesLeft = frameLength;
                this.length = frameLength;
                int type = source.readByte() & 255;
                this.flags = source.readByte() & 255;
                Logger logger = Http2FrameReader.logger;
                if (logger.isLoggable(Level.FINE)) {
                    ByteSequence preface = Http2Frames.connectionPreface;
                    logger.fine(Http2Frames.frameLog(true, this.streamId, this.length, type, this.flags));
                }
                // The top bit of the stream id is reserved and is masked off.
                int newStreamId = source.readInt() & Integer.MAX_VALUE;
                this.streamId = newStreamId;
                // A zero-length CONTINUATION frame sends the loop round again, and the next header
                // is read at once.
                if (type == 9) {
                    if (newStreamId != previousStreamId) {
                        break;
                    }
                } else
                    throw new IOException(type + " != TYPE_CONTINUATION");
            }
            Errors.raise("TYPE_CONTINUATION streamId changed");
            return 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IoTimeout timeout() {
        return this.source.timeout();
    }

    // Rethrows checked exceptions that the interface method does not declare.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
