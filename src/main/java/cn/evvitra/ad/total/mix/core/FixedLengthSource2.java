/*
 * Wraps a Source2 so that a body of known length is read no further than contentLength bytes, and
 * its end is reported to the exchange exactly once. read() counts bytes and calls
 * noteFailure(null) at upstream EOF or when the count reaches contentLength; close() closes the
 * wrapped source and reports as well. The errorReported flag makes whichever of these comes first
 * the only report, and an IOException along the way is reported with the failure attached.
 */
package cn.evvitra.ad.total.mix.core;

import com.shared.core.runtime.io.Buffer;
import com.shared.core.runtime.util.StringDecoderB;
import com.shared.core.runtime.util.StringDecoderC;

import java.io.IOException;
import java.net.ProtocolException;

public final class FixedLengthSource2 implements Source2 {
  public final MessageStrings exchange;
  public final Source2 source;

  /** The total number of bytes expected, or -1 if unknown. */
  public final long contentLength;

  public long bytesRead;

  public boolean errorReported;
  public boolean closed;

  public FixedLengthSource2(MessageStrings exchange, Source2 source, long contentLength) {
    this.exchange = exchange;
    if (source == null) throw new IllegalArgumentException(StringDecoderC.decode(""));
    this.source = source;
    this.contentLength = contentLength;
    // An empty body is complete before any read, so it is reported here.
    if (contentLength == 0) {
      noteFailure(null);
    }
  }

  @Override public Timeout timeout() {
    return source.timeout();
  }

  @Override public long read(Buffer sink, long byteCount) {
    try {
      if (closed) throw new IllegalStateException(StreamMessages.decode(""));

      try {
        long read = source.read(sink, byteCount);
        if (read == -1) {
          noteFailure(null);
          return -1;
        }

        long newBytesRead = bytesRead + read;
        // A contentLength of -1 disables the check; with contentLength 100 and 90 bytes already
        // read, a 20-byte read gives 110 and throws.
        if (contentLength != -1L && newBytesRead > contentLength) {
          throw new ProtocolException(StringDecoderC.decode("")
              + contentLength
              + StreamMessages.decode("")
              + newBytesRead);
        }

        bytesRead = newBytesRead;
        if (newBytesRead == contentLength) {
          noteFailure(null);
        }
        return read;
      } catch (IOException e) {
        // noteFailure returns the exception to throw, and sneakyThrow rethrows it because read()
        // declares no IOException.
        throw noteFailure(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public String describe() {
    return FixedLengthSource2.class.getSimpleName() + StringDecoderB.decode("") + source.toString()
        + StringDecoderC.decode("");
  }

  @Override public void close() throws IOException {
    if (closed) return;
    closed = true;
    try {
      source.close();
      noteFailure(null);
    } catch (IOException e) {
      throw noteFailure(e);
    }
  }

  @Override public String toString() {
    return describe();
  }

  /**
   * Reports the end of this body to the exchange once, recording {@code e} as a failure if present.
   */
  public IOException noteFailure(IOException e) {
    // Only the first report reaches the exchange; later exceptions are returned untouched and are
    // not tracked.
    if (errorReported) return e;
    errorReported = true;
    if (e != null) {
      exchange.trackFailure(e);
    }
    return exchange.call.messageDone(exchange, false /* requestDone */, true /* responseDone */, e);
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
