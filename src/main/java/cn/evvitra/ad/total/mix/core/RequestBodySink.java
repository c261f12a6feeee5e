/*
 * Sink for a request body that forwards bytes to the Stream2's own sink. It reports its own
 * TimeoutSink, built around the timeout of that stream's output. write and flush act only while
 * the sink is open. close runs once: it swaps the TimeoutSink delegate for Timeout.NONE, clears
 * the old delegate's deadline and timeout, and sets the stream's state to 3.
 */
package cn.evvitra.ad.total.mix.core;

import com.shaded.lib.core.io.DataBuffer;

import java.lang.reflect.Method;

public final class RequestBodySink implements Sink {
    public final Stream2 stream;
    public final TimeoutSink timedSink;
    public boolean closed;

    public RequestBodySink(Stream2 stream) {
        this.stream = stream;
        this.timedSink = new TimeoutSink(Stream2.outputOf(stream).timeout());
    }

    @Override
    public final void write(DataBuffer source, long byteCount) {
        if (this.closed) {
            throw new IllegalStateException(DisplayUtil.decode(""));
        }
        long size = source.size;
        Method reflected = ConnectionUtil.reflectedMethod;
        // A negative byteCount, a negative size or a byteCount above source.size throws. For
        // example, size 10 with byteCount 11 fails before anything is written.
        if (byteCount < 0L || 0L > size || size < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        this.stream.sink.write(source, byteCount);
    }

    @Override
    public final Timeout timeout() {
        return this.timedSink;
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        // closed is set first, so a second close returns immediately and leaves the timeout and
        // state alone.
        closed = true;
        Stream2 stream = this.stream;
        TimeoutSink sink = this.timedSink;
        stream.getClass();
        // Detach the wrapped timeout and reset it.
        Timeout delegate = sink.delegate;
        sink.delegate = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        this.stream.state = 3;
    }

    @Override
    public final void flush() {
        // Flushing after close is silently ignored rather than rejected.
        if (this.closed) return;
        this.stream.sink.flush();
    }
}
