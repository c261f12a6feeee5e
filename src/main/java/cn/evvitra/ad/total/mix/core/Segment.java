package cn.evvitra.ad.total.mix.core;

/**
 * A piece of a buffer: a byte array with a readable range, linked to its neighbours in a
 * circular list.
 */
public final class Segment {
    /**
     * The size of all segments in bytes.
     */
    static final int SIZE = 8192;

    public final byte[] data;

    /**
     * The next byte offset to read within {@link #data}.
     */
    public int pos;

    /**
     * One past the last byte offset that has been written to within {@link
     * #data}.
     */
    public int limit;

    /**
     * True if the backing {@link #data} byte array is shared with other segments.
     */
    public boolean shared;

    /**
     * True if this segment owns the backing {@link #data} byte array and may write to it.
     */
    public final boolean owner;

    /**
     * Next segment in the circular list.
     */
    public Segment next;

    /**
     * Previous segment in the circular list.
     */
    public Segment prev;

    public Segment() {
        this.data = new byte[SIZE];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = true;
        this.owner = false;
    }

    /**
     * Moves {@code byteCount} bytes from this segment to {@code sink}.
     */
    public void writeTo(Segment sink, int byteCount) {
        if (!sink.owner) throw new IllegalArgumentException();

        if (sink.limit + byteCount > SIZE) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw new IllegalArgumentException();
            if (sink.limit + byteCount - sink.pos > SIZE) throw new IllegalArgumentException();
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }

    /**
     * Removes this segment of a circular list and returns its successor. Returns null if
     * the list is now empty.
     */
    public Segment pop() {
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

}
