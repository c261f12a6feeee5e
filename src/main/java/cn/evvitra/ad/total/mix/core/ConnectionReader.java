/*
 * Runs the read loop of a Dispatcher connection on a thread named from its connectionName. It
 * reads the preface, then reads frames until nextFrame returns false. The connection is always
 * closed with an outcome code and the source is closed quietly afterwards.
 */
package cn.evvitra.ad.total.mix.core;

import com.lib.net.http.core.internal.connection.TaskCode;

import java.io.IOException;

public final class ConnectionReader extends NamedRunnable {
    public final Dispatcher connection;
    public final ConnectionSource source;

    public ConnectionReader(Dispatcher connection, ConnectionSource source) {
        super(NameDecoder.decode(""), connection.connectionName);
        this.connection = connection;
        this.source = source;
    }

    @Override
    public final void runTask() {
        TaskCode returnCode = TaskCode.INTERNAL_ERROR;
        TaskCode errorCode = TaskCode.INTERNAL_ERROR;
        IOException ioException = null;
        try {
            source.readPreface(this);
            while (source.nextFrame(false, this)) {
                // keep reading until the source reports no more frames
            }
            // A clean end gives NO_ERROR and CANCEL, and an IOException gives PROTOCOL_ERROR for
            // both. Other exceptions keep INTERNAL_ERROR for both and still propagate after the
            // finally.
            returnCode = TaskCode.NO_ERROR;
            errorCode = TaskCode.CANCEL;
        } catch (IOException e) {
            ioException = e;
            returnCode = TaskCode.PROTOCOL_ERROR;
            errorCode = TaskCode.PROTOCOL_ERROR;
        } finally {
            connection.close(returnCode, errorCode, ioException);
            ConnectionUtil.closeQuietly(source);
        }
    }
}
