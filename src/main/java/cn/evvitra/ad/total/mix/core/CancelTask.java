/*
 * Named task that cancels one stream on a Dispatcher. It writes a reset with the CANCEL code for
 * the stream index through the dispatcher's writer, then removes that index from pendingRequests
 * while holding the dispatcher's lock.
 */
package cn.evvitra.ad.total.mix.core;

import com.sdk.lib.shared.net.internal.protocol.TaskCode;

import java.io.IOException;
import java.util.ArrayList;

public final class CancelTask extends NamedRunnable {
    public final int index;

    public final Dispatcher queue;

    public CancelTask(Dispatcher queueParam, String str, Object[] value, int id,
               ArrayList protocol) {
        super(str, value);
        queue = queueParam;
        index = id;

    }

    @Override
    public final void runTask() {
        try {

            queue.writer.resetStream(index, TaskCode.CANCEL);

            // The removal runs only if the reset write did not throw. On an IOException the entry
            // stays in pendingRequests.
            synchronized (queue) {
                queue.pendingRequests.remove(index);
            }
        } catch (IOException e) {
        }
    }
}
