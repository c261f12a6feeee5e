/*
 * Daemon thread that drains the AsyncTimeout queue. Under the AsyncTimeout class lock it asks
 * takeNext for the next entry, retrying when null is returned. It clears head and exits when the
 * head itself comes back, and otherwise calls timedOut on the entry.
 */
package cn.evvitra.ad.total.mix.core;

public final class TaskWorkerThread extends Thread {

    public TaskWorkerThread() {
        super(BaseBody.decode(""));
        // As a daemon it does not keep the process alive while it waits.
        setDaemon(true);
    }

    @Override
    public final void run() {
        while (true) {
            try {
                AsyncTimeout toRun;
                synchronized (AsyncTimeout.class) {
                    toRun = AsyncTimeout.takeNext();
                    if (toRun == null) {
                        continue;
                    }

                    // the head itself was returned: the queue is idle, stop this thread
                    if (toRun == AsyncTimeout.head) {
                        AsyncTimeout.head = null;
                        return;
                    }
                }

                // Called after the lock is released, so timedOut can run without blocking other
                // threads that are queuing timeouts.
                toRun.timedOut();
            } catch (InterruptedException ignored) {
            }
        }
    }
}
