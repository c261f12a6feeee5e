/*
 * Schedules a per-request timeout. For a positive request.timeout, startMonitor lazily starts one
 * shared background HandlerThread and posts a delayed task on it. When that many milliseconds have
 * passed, the task moves to the main thread through MainThreadExecutor and calls
 * RequestUtils.terminate with the reason "timeout". A timeout of zero or less schedules nothing.
 */
package app.router2;

import android.os.Handler;
import android.os.HandlerThread;

import app.common.MainThreadExecutor;
import app.common.Logger;

public class TimeoutMonitor {
    /**
     * Bound to the shared monitor thread's looper; it stays null until ensureHandler first runs.
     */
    public static Handler handler;

    // lazily starts the shared timeout thread
    public static void ensureHandler() {
        // Checked again under the class lock, so concurrent first callers start only one thread.
        if (handler == null) {
            synchronized (TimeoutMonitor.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread("timeout-monitor-thread");
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static void onTimeout(final Request request) {
        RequestUtils.terminate(request, "timeout");
    }

    public static void postTimeout(final Request request) {
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                onTimeout(request);
            }
        });
    }

    public static void startMonitor(final Request request, Result result) {
        if (request.timeout > 0) {
            ensureHandler();
            Logger.getInstance().debug("monitor for request \"%s\" start, count down \"%sms\"", request.getRequestId(), request.timeout);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    postTimeout(request);
                }
            }, request.timeout);
        }
    }
}
