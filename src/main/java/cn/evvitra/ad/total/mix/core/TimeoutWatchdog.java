/*
 * AsyncTimeout bound to one Call2. When the timeout fires, it asks the call to close with
 * TaskCode.CANCEL, and unless a ping is still unanswered it queues a PingTask on the call's
 * dispatcher with a one-second deadline. exitAndThrowIfTimedOut ends the timed section and throws
 * a SocketTimeoutException if the timeout had fired.
 */
package cn.evvitra.ad.total.mix.core;

import com.shared.lib.common.core.net.http.ReportConstants;
import com.shared.lib.common.core.net.http.TaskCode;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.RejectedExecutionException;

public final class TimeoutWatchdog extends AsyncTimeout {
    public final Call2 call;

    public TimeoutWatchdog(Call2 call) {
        this.call = call;
    }

    @Override public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException(ReportConstants.decodeString(""));
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }

    @Override public final void timedOut() {
        call.closeLater(TaskCode.CANCEL);
        Dispatcher d = call.dispatcher;
        synchronized (d) {
            // receivedCount below sentCount means an earlier ping has no reply yet, so no second
            // ping is queued.
            if (d.receivedCount < d.sentCount) {
                return;
            }
            d.sentCount++;
            // The deadline is now plus 1000000000 ns, which is one second.
            d.deadline = System.nanoTime() + 1000000000L;
        }
        try {
            // The task is queued outside the lock. If the executor rejects it, the call returns
            // quietly with sentCount already raised.
            d.executor.execute(new PingTask(d, ReportConstants.decodeString(""), d.name));
        } catch (RejectedExecutionException ignored) {
        }
    }

    // 结束计时，若已超时则抛出超时异常（未声明的受检异常）
    public final void exitAndThrowIfTimedOut() {
        try {
            if (exit()) {
                throw newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
