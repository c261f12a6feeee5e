/*
 * Holds an optional absolute deadline in System.nanoTime units and a timeout length in
 * nanoseconds; every setter returns this for chaining. throwIfReached checks only interruption and
 * the deadline; timeoutNanos is stored but not checked in this class. NONE is a shared NoOpTimeout
 * instance.
 */
package cn.evvitra.ad.total.mix.core;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * 限时 请求   针对某个请求的时长限制 ，服务的请求超时 是按照 一定的规则进行的 比如（建立通道， 写入数据， 拿取数据）
 */
public class Timeout {
    public static final NoOpTimeout NONE = new NoOpTimeout();

    /**
     * 是否设置了截止时间
     */
    public boolean deadlineSet;
    /**
     * 截止时间
     */
    public long deadlineNanos;
    /**
     * 超时时间
     */
    public long timeoutNanos;

    /**
     * 获取截止时间，未设置时抛出异常
     */
    public long deadlineNanoTime() {
        if (!deadlineSet) throw new IllegalStateException(IntentKeys.get(""));
        return deadlineNanos;
    }

    /**
     * 清理超时
     */
    public Timeout clearTimeout() {
        timeoutNanos = 0;
        return this;
    }

    /**
     * 线程被中断或已过截止时间时抛出超时
     */
    public void throwIfReached() throws InterruptedIOException {
        if (Thread.interrupted()) {
            // Thread.interrupted clears the flag, so it is set again before throwing and callers
            // still see the interrupt.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException(IntentKeys.get(""));
        }
        //1. 触发条件
        // 1.1 有 deadlineSet 配置
        // 1.2 deadlineNanos - System.nanoTime() ， 和指定时间内的 任务处理
        if (deadlineSet && deadlineNanos - System.nanoTime() <= 0) {
            throw new InterruptedIOException(ErrorMessages.get(""));
        }
    }

    public boolean hasDeadline() {
        return deadlineSet;
    }

    public Timeout clearDeadline() {
        deadlineSet = false;
        return this;
    }

    public Timeout deadline(long deadline) {
        deadlineSet = true;
        this.deadlineNanos = deadline;
        return this;
    }

    public Timeout timeout(long timeout, TimeUnit unit) {
        if (timeout < 0) throw new IllegalArgumentException(IntentKeys
                .get("") + timeout);
        if (unit == null) throw new IllegalArgumentException(ErrorMessages.get(""));
        // Example: timeout(2, SECONDS) stores 2,000,000,000. Zero is accepted, while a negative
        // value or a null unit is rejected.
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }
}
