/*
 * Process-wide singleton with two pools: a scheduled pool sized to the CPU count for delayed work,
 * and a bounded worker pool whose overflow goes to an unbounded holding queue. A thread started in
 * the constructor drains that queue back into the worker pool, so rejected tasks are retried
 * rather than dropped. The holder class creates the instance on the first getInstance call.
 */
package com.fl.saas;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScheduledTaskExecutor {
    private final ScheduledExecutorService scheduler;
    private final ThreadPoolExecutor executor;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 cores this gives 4 core threads and at most 9 threads.
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Unbounded overflow queue, filled by onRejected and drained by workerLoop.
     */
    private final LinkedBlockingQueue taskQueue = new LinkedBlockingQueue();

    /**
     * Blocks on take, so the thread idles without spinning. Clearing task first stops an
     * interrupted take from resubmitting the previous task. A task rejected again returns here
     * through onRejected.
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

    private ScheduledTaskExecutor() {
        scheduler = Executors.newScheduledThreadPool(CPU_COUNT);
        // The pool fills its core threads first, then up to 128 queued tasks, then extra threads
        // up to MAX_POOL_SIZE; past that, the rejection handler moves the task to taskQueue.
        executor = new ThreadPoolExecutor(CPU_COUNT, MAX_POOL_SIZE,
                60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128),
                this::onRejected);
        new Thread(workerLoop).start();

    }

    /**
     * Removes a pending task from both queues; a task that is already running is not stopped.
     */
    public void cancel(Runnable r) {
        if (r == null) return;
        try {
            executor.remove(r);
            taskQueue.remove(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void execute3(Runnable r) {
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

    public static ScheduledTaskExecutor getInstance() {
        return InstanceHolder.getInstance();
    }

    public void scheduleDelayed(Runnable runnable, long delay, TimeUnit unit) {
        // The runnable runs on the scheduler's own threads and never passes through the worker
        // pool.
        scheduler.schedule(runnable, delay, unit);
    }

    private void onRejected(Runnable r, ThreadPoolExecutor executor) {
        enqueue(r);
    }

    public static abstract class InstanceHolder {
        private static final ScheduledTaskExecutor INSTANCE = new ScheduledTaskExecutor();

        public static ScheduledTaskExecutor getInstance() {
            return INSTANCE;
        }
    }
}
