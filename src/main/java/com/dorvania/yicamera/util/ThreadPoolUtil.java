/*
 * Holds one shared thread pool for background tasks, built once in a static initializer and sized
 * from the CPU count. execute() submits work to it, and getExecutor() exposes it directly.
 */
package com.dorvania.yicamera.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtil {
    public static final String TAG = "ThreadPoolUtil";

    public static final long KEEP_ALIVE_SECONDS = 5L;
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    public static ThreadPoolExecutor executor;

    static {
        // With 4 CPUs the pool runs up to 5 threads, queues the next 128 tasks, and only then
        // grows toward 9. Past that, execute throws RejectedExecutionException.
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);
        ThreadFactory threadFactory = new NamedThreadFactory("CommonThreadPool");
        executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                KEEP_ALIVE_UNIT,
                workQueue,
                threadFactory
        );

        // Core threads also exit after 5 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public final AtomicInteger threadCounter = new AtomicInteger(1);
        public final String poolName;

        public NamedThreadFactory(String poolName) {
            this.poolName = poolName;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Threads are named "CommonThreadPool #1", "#2" and so on.
            return new Thread(r, poolName + " #" + threadCounter.getAndIncrement());
        }
    }

}
