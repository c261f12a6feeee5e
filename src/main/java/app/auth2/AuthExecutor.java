/*
 * Picks where authorization work runs: inline, on a shared cached thread pool whose threads are
 * named with a fixed prefix and an increasing number, or on the main looper. The choice compares
 * the caller's looper with the main looper.
 */
package app.auth2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class AuthExecutor {
    /**
     * Pre-incremented, so the first pool thread is numbered 1.
     */
    public static int threadCounter = 0;
    public static final Executor executor;

    public static int nextThreadNumber() {
        return ++threadCounter;
    }

    static {
        executor = Executors.newCachedThreadPool(new ThreadFactory() {

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, new StringBuilder().append("AmazonAuthorzationLibrary#").append(nextThreadNumber()).toString());
            }
        });
    }

    public static boolean isOnMainThread() {
        // The null check keeps this false where no main looper exists; otherwise a thread with no
        // looper would compare null to null and count as main.
        return Looper.getMainLooper() != null && Looper.getMainLooper() == Looper.myLooper();
    }

    // Runs inline when already off the main thread, otherwise hands off to the background executor.
    public static void runOffMainThread(Runnable runnable) {
        if (!isOnMainThread()) {
            runnable.run();
        } else {
            runInBackground(runnable);
        }
    }

    public static void postToMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }
}
