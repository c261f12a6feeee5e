/*
 * Reads a response body of known length from a stream. It never asks for more than the bytes still
 * owed and marks end of input once that count reaches zero. It stops new streams on the connection
 * when the body ends early or cannot be drained on close.
 */
package cn.evvitra.ad.total.mix.core;

import com.lib.net.http.io.Buffer;
import com.lib.net.http.util.StringDecoderB;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public final class FixedLengthSource extends AbstractSource {
  public final Stream2 owner;

  public long remaining;

  public FixedLengthSource(Stream2 owner, long length) {
    super(owner, 0);
    this.owner = owner;
    remaining = length;

    // A zero-length body ends input at once, and every read then returns -1.
    if (remaining == 0) {
      endOfInput();
    }
  }

  @Override
  public final long read(Buffer sink, long byteCount) throws IOException {
    if (byteCount < 0) throw new IllegalArgumentException(StringDecoderB.decode("") + byteCount);
    if (closed) throw new IllegalStateException(BaseBody.decode(""));
    if (remaining == 0) return -1;

    // For example, with remaining 10 and byteCount 8192, only 10 bytes are requested.
    long read = super.read(sink, Math.min(remaining, byteCount));
    // The stream ended before the declared length was reached, so the connection takes no new
    // streams and a protocol error is raised.
    if (read == -1) {
      owner.connection.noNewStreams();
      ProtocolException e = new ProtocolException(StringDecoderB.decode(""));
      endOfInput();
      throw e;
    }
    remaining -= read;
    if (remaining == 0) {
      endOfInput();
    }
    return read;
  }

  @Override
  public final void close() {
    if (closed) return;

    // Unread bytes are drained for up to 100 ms. If that fails, the connection stops taking new
    // streams rather than being reused with unread body data.
    if (remaining != 0) {
      boolean discarded = false;
      try {
        discarded = ConnectionUtil.discard(this, 100, TimeUnit.MILLISECONDS);
      } catch (IOException ignored) {
        // a failed discard counts as not discarded
      }
      if (!discarded) {
        owner.connection.noNewStreams();
        endOfInput();
      }
    }

    closed = true;
  }
}
