/*
 * Timeout that never expires. throwIfReached does nothing, and timeout and deadline ignore their
 * arguments and return this same object.
 */
package cn.evvitra.ad.total.mix.core;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends Timeout {
    @Override
    public final void throwIfReached() {
    }

    @Override
    public final Timeout timeout(long timeout, TimeUnit unit) {
        return this;
    }

    @Override
    public final Timeout deadline(long deadlineNanoTime) {
        return this;
    }
}
