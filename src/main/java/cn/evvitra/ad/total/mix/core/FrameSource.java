/*
 * Reads the payloads of a chain of frames from BufferSource as one continuous stream. Each frame
 * starts with a 9-byte header: a 3-byte big-endian length, a type byte, a flags byte and a 4-byte
 * stream id with its top bit cleared. read serves bytes from the current frame and parses the next
 * header once frameLength reaches zero. close does nothing, and timeout is the reader's.
 */
package cn.evvitra.ad.total.mix.core;

import com.shaded.lib.core.io.DataBuffer;
import com.shaded.lib.core.util.StringDecoderB;

public final class FrameSource implements Source2 {
    public int frameLength;
    public byte flags;
    public final BufferSource reader;
    public int streamId;
    public short pendingCount;

    public FrameSource(BufferSource reader) {
        this.reader = reader;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long read(DataBuffer buffer, long byteCount) {
        // Read the next frame header whenever the current frame is used up.
        while (this.frameLength == 0) {
            // Leftover pendingCount bytes are skipped and cleared before each header. A previous
            // frame with flag value 4 ends the stream with -1.
            this.reader.skip(this.pendingCount);
            this.pendingCount = 0;
            if ((this.flags & 4) != 0) {
                return -1L;
            }
            int previousStreamId = this.streamId;
            BufferSource reader = this.reader;
            int high = reader.readByte();
            // Example: bytes 0x00 0x01 0x02 give a length of 0x000102 = 258.
            this.frameLength = (high & 0xff) << 16
                    | (reader.readByte() & 0xff) << 8
                    | (reader.readByte() & 0xff);
            byte type = (byte) (reader.readByte() & 0xff);
            this.flags = (byte) (this.reader.readByte() & 0xff);
            this.streamId = this.reader.readInt() & Integer.MAX_VALUE;
            if (type != 9) {
                FrameErrors.failWithValue(ConstantStrings.decode(""), type);
                throw null;
            }
            // Only a type-9 frame on the same stream id passes. A zero-length frame loops straight
            // on to the next header.
            if (this.streamId == previousStreamId) continue;
            FrameErrors.fail(StringDecoderB.decode(""));
            throw null;
        }
        // The read is capped at the frame's remaining bytes, so it never crosses a header. For
        // example, byteCount 8192 with 258 left reads at most 258.
        long read = this.reader.read(buffer, Math.min(byteCount, (long) this.frameLength));
        if (read == -1L) {
            return -1L;
        }
        this.frameLength = (int) ((long) this.frameLength - read);
        return read;
    }

    @Override
    public final Timeout timeout() {
        return this.reader.timeout();
    }
}
