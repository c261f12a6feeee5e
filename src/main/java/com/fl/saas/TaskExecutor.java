/*
 * Singleton worker pool in which tasks beyond the bounded pool and its 128-slot queue go to an
 * unbounded holding queue. A background thread started in the constructor blocks on that queue and
 * feeds each task back into the pool, so rejected work waits instead of being dropped.
 */
package com.fl.saas;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private final ThreadPoolExecutor executor;
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 cores this allows 4 core threads and up to 9 in total.
     */
    private static final int MAX_POOL_SIZE = CORE_POOL_SIZE * 2 + 1;
    private final LinkedBlockingQueue taskQueue = new LinkedBlockingQueue();

    /**
     * Blocking drain loop; setting task to null first keeps an interrupted take from running the
     * previous task again.
     */
    public Runnable workerLoop = new Runnable() {
        Runnable task = null;

        @Override
        public void run() {
            while (true) {
                try {
                    task = null;
                    task = (Runnable) taskQueue.take();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                if (task != null) {
                    // 一级线程池：工作处理
                    executor.execute(task);
                }
            }
        }
    };


    private TaskExecutor() {
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 60L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128),
                this::onRejected);
        new Thread(workerLoop).start();
    }

    /**
     * A rejection does not throw here, because the handler sends the task to taskQueue.
     */
    public void execute2(Runnable r) {
        if (r == null) return;
        try {
            executor.execute(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enqueue(Runnable r) {
        if (r == null) return;
        try {
            taskQueue.put(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TaskExecutor getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Rejection handler: parks the task in the unbounded queue for workerLoop to retry.
     */
    private void onRejected(Runnable r, ThreadPoolExecutor executor) {
        enqueue(r);
    }

    /**
     * Initialized on the first getInstance call, which builds the pool and starts its drain thread
     * at that moment.
     */
    public static abstract class InstanceHolder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();

        public static TaskExecutor getInstance() {
            return INSTANCE;
        }
    }
}
