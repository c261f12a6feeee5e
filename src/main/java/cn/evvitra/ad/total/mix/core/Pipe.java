/*
 * Buffers bytes arriving for one stream and hands them to a reader under flow control. A producer
 * calls fillFrom, which reads into readBuffer and then, under the connection lock, moves the bytes
 * into writeBuffer and wakes readers. read drains writeBuffer and blocks in waitForIo while
 * nothing is buffered and the source is not done. Bytes consumed or discarded are reported to the
 * session's flow control outside the lock. close discards anything left and cancels the connection
 * if needed.
 */
package cn.evvitra.ad.total.mix.core;

import com.lib.net.http.core.internal.stream.LogStrings;
import com.lib.net.http.core.internal.stream.TaskCode;
import com.lib.net.http.io.Buffer;
import com.lib.net.http.util.NameDecoder;

import java.io.EOFException;
import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

public final class Pipe implements Source2 {
  private static final boolean assertionsDisabled = true;
  public final Buffer readBuffer = new Buffer();

  public final Buffer writeBuffer = new Buffer();
  public final long maxBufferSize;

  public final Call2 connection;
  public boolean sourceDone;
  public boolean sinkClosed;

  public Pipe(Call2 connection, long maxBufferSize) {
    this.connection = connection;
    this.maxBufferSize = maxBufferSize;
  }

  @Override
  public final Timeout timeout() {
    return connection.readTimeout;
  }

  @Override
  public final long read(Buffer sink, long byteCount) throws IOException {
    if (byteCount < 0) throw new IllegalArgumentException(ArgumentMessages.decode("") + byteCount);

    while (true) {
      IOException streamResetException = null;
      long bytesRead = -1L;
      // All buffer and flag state is guarded by the connection monitor. The read timeout is
      // entered so that waiting counts against it.
      synchronized (connection) {
        connection.readTimeout.enter();
        try {
          // The error is captured first but thrown only when nothing is buffered, so bytes already
          // received are still delivered before a reset surfaces.
          streamResetException = connection.errorCode != null
              ? (connection.errorException != null ? connection.errorException : new LogStrings(connection.errorCode))
              : null;

          if (sinkClosed) throw new IOException(StreamMessages.decode(""));

          if (writeBuffer.size > 0) {
            bytesRead = writeBuffer.read(sink, Math.min(byteCount, writeBuffer.size));
            connection.unacknowledgedBytesRead += bytesRead;

            long unacknowledgedBytesRead = connection.unacknowledgedBytesRead;
            // For example, with an initial window of 65536, a window update is queued once 32768
            // bytes have been read and not yet acknowledged. No update is sent once the stream has
            // an error.
            if (streamResetException == null
                && unacknowledgedBytesRead >= connection.session.peerSettings.initialWindowSize() / 2) {
              // submit the update task; a rejecting executor is ignored
              try {
                connection.session.executor.execute(new WindowUpdateTask(connection.session,
                    NameDecoder.decode(""),
                    new Object[]{connection.session.connectionName, connection.id},
                    connection.id, connection.unacknowledgedBytesRead));
              } catch (RejectedExecutionException ignored) {
              }
              // The counter resets even if the executor rejected the task.
              connection.unacknowledgedBytesRead = 0;
            }
          } else if (!sourceDone && streamResetException == null) {
            // After waking, the loop re-checks the error, the closed flag and the buffer from the
            // start.
            connection.waitForIo();
            continue;
          }
        } finally {
          connection.readTimeout.exit();
        }
      }

      if (bytesRead != -1) {
        if (!assertionsDisabled && Thread.holdsLock(connection)) {
          throw new AssertionError();
        }
        connection.session.updateFlowControl(bytesRead);
        return bytesRead;
      }
      if (streamResetException != null) {
        throw streamResetException;
      }
      // No data is buffered, the source is done and there is no error, so this is a normal end of
      // stream.
      return -1;
    }
  }

  @Override public final void close() {
    long bytesDiscarded;
    synchronized (connection) {
      // notifyAll wakes blocked readers so they see sinkClosed and throw instead of waiting.
      sinkClosed = true;

      bytesDiscarded = writeBuffer.size;
      try {
        writeBuffer.skip(bytesDiscarded);
      } catch (EOFException e) {
        throw new AssertionError(e);
      }
      connection.notifyAll();
    }

    if (bytesDiscarded > 0) {
      if (!assertionsDisabled && Thread.holdsLock(connection)) {
        throw new AssertionError();
      }
      connection.session.updateFlowControl(bytesDiscarded);
    }
    connection.cancelIfNecessary();
  }

  /**
   * Must be called without the connection lock, because it blocks reading from the source.
   */
  public final void fillFrom(BufferSource source, long byteCount) throws IOException {
    if (!assertionsDisabled && Thread.holdsLock(connection)) {
      throw new AssertionError();
    }

    while (byteCount > 0) {
      boolean finished;
      boolean flowControlStalled;
      synchronized (connection) {
        finished = sourceDone;
        // For example, with a maximum of 16384, 10000 bytes buffered and 8000 incoming, 18000
        // exceeds the limit. The whole frame is skipped and the stream is closed with a
        // flow-control error.
        flowControlStalled = writeBuffer.size + byteCount > maxBufferSize;
      }

      if (flowControlStalled) {
        source.skip(byteCount);
        connection.closeLater(TaskCode.FLOW_CONTROL_ERROR);
        return;
      }

      // Once the source is done, any further incoming bytes are skipped.
      if (finished) {
        source.skip(byteCount);
        return;
      }

      // A read may return fewer bytes than asked, so the loop continues until byteCount reaches
      // zero. A -1 means the source ended early.
      long read = source.read(readBuffer, byteCount);
      if (read == -1) throw new EOFException();
      byteCount -= read;

      long bytesDiscarded = 0L;
      synchronized (connection) {
        // If the reader has closed, the bytes are dropped but still returned to flow control
        // below.
        if (sinkClosed) {
          bytesDiscarded = readBuffer.size;
          try {
            readBuffer.skip(bytesDiscarded);
          } catch (EOFException e) {
            throw new AssertionError(e);
          }
        } else {
          boolean wasEmpty = writeBuffer.size == 0;
          Buffer source1 = readBuffer;
          if (source1 == null) {
            throw new IllegalArgumentException(SourceMessages.decode(""));
          }
          {
            Buffer bufferedSink = writeBuffer;
            // Moves all of readBuffer into writeBuffer in chunks of up to 8192 bytes.
            while (source1.read(bufferedSink, 8192) != -1) {
            }
          }
          // Readers wait only on an empty buffer, so a wake-up is needed only when it goes from
          // empty to non-empty.
          if (wasEmpty) connection.notifyAll();
        }
      }

      if (bytesDiscarded > 0) {
        if (!assertionsDisabled && Thread.holdsLock(connection)) {
          throw new AssertionError();
        }
        connection.session.updateFlowControl(bytesDiscarded);
      }
    }
  }
}
