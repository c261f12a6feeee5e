package com.syvolin.p2pservertest.audio;

/**
 * Fixed-size FIFO of bytes: the recording thread writes 10 ms PCM blocks in and reads whole
 * encoder frames out once enough bytes are held. Writes that do not fit are cut to the free space.
 */
public class ByteRingBuffer {
    private final byte[] buffer;
    private int readPos;
    private int used;

    public ByteRingBuffer(int capacity) {
        buffer = new byte[capacity];
    }

    /** Bytes held and not yet read. */
    public synchronized int getUsed() {
        return used;
    }

    /** Copies up to len bytes from data[offset..] in; answers how many were stored. */
    public synchronized int write(byte[] data, int offset, int len) {
        int n = Math.min(len, buffer.length - used);
        int writePos = (readPos + used) % buffer.length;
        int first = Math.min(n, buffer.length - writePos);
        System.arraycopy(data, offset, buffer, writePos, first);
        System.arraycopy(data, offset + first, buffer, 0, n - first);
        used += n;
        return n;
    }

    /** Moves up to len bytes out into data[offset..]; answers how many were read. */
    public synchronized int read(byte[] data, int offset, int len) {
        int n = Math.min(len, used);
        int first = Math.min(n, buffer.length - readPos);
        System.arraycopy(buffer, readPos, data, offset, first);
        System.arraycopy(buffer, 0, data, offset + first, n - first);
        readPos = (readPos + n) % buffer.length;
        used -= n;
        return n;
    }
}
