/*
 * Adapts a BufferedSource to java.io.InputStream. Each read first serves bytes already in the
 * source's buffer, and pulls up to 8192 bytes from upstream only when that buffer is empty. Both
 * read methods and available throw IOException once the source is closed, and closing this stream
 * closes the source.
 */
package cn.evvitra.ad.total.mix.core;

import java.io.IOException;
import java.io.InputStream;

public final class BufferedSourceInputStream extends InputStream {
    public final BufferedSource source;

    public BufferedSourceInputStream(BufferedSource source) {
        this.source = source;
    }

    @Override public final int read() throws IOException {
        if (source.closed) throw new IOException(ErrorMessages.decodeString(""));
        // The buffer is refilled only when it is empty. If upstream returns -1, that means end of
        // stream, so -1 is returned instead of reading from an empty buffer.
        if (source.buffer.size == 0 && source.upstream.read(source.buffer, 8192) == -1) {
            return -1;
        }
        // The mask keeps the result in 0..255, so a byte 0xFF returns 255 and not -1, which would
        // mean end of stream.
        return source.buffer.readByte() & 0xff;
    }

    @Override public final int read(byte[] data, int offset, int byteCount) throws IOException {
        if (source.closed) throw new IOException(StringDecoderA.decodeString(""));
        // The range is checked before any refill, so a bad offset or count fails without taking
        // data from upstream.
        ByteRangeUtil.checkOffsetAndCount(data.length, offset, byteCount);

        if (source.buffer.size == 0 && source.upstream.read(source.buffer, 8192) == -1) {
            return -1;
        }
        return source.buffer.read(data, offset, byteCount);
    }

    @Override public final int available() throws IOException {
        if (source.closed) throw new IOException(ErrorMessages.decodeString(""));
        // Counts only bytes already buffered, not bytes still upstream, and caps the long size to
        // int range.
        return (int) Math.min(source.buffer.size, Integer.MAX_VALUE);
    }

    @Override public final void close() throws IOException {
        source.close();
    }

    @Override public final String toString() {
        return source + StringDecoderA.decodeString("");
    }
}
