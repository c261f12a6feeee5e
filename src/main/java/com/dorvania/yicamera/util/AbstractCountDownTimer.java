package com.dorvania.yicamera.util;

import android.os.Handler;
import android.os.Message;

/**
 * Schedule updates at regular intervals towards a given end time.
 */
public abstract class AbstractCountDownTimer {
    public static final int MSG_TICK = 1;

    /**
     * Total countdown duration in millis.
     */
    public final long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    public final long countDownInterval;

    /**
     * Grows by countDownInterval on each tick. start() and cancel() reset it to 0.
     */
    public long millisRemaining;

    public boolean cancelled = false;
    public boolean running = false;

    /**
     * A Handler made without a Looper uses the creating thread's looper, so construct this timer
     * on a looper thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            synchronized (AbstractCountDownTimer.this) {
                if (cancelled) {
                    return;
                }

                // Ticks report duration minus elapsed intervals, not wall-clock time. For
                // 3000/1000 the ticks are 3000, 2000, 1000 and 0, and onFinish comes one interval
                // later.
                final long millis = millisInFuture - millisRemaining;
                if (millis < 0) {
                    running = false;
                    onFinish();
                } else {
                    onTick(millis);

                    millisRemaining += countDownInterval;

                    Message m = obtainMessage(MSG_TICK);
                    sendMessageDelayed(m, countDownInterval);
                }
            }
        }
    };

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and
     *                          {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public AbstractCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        running = false;
        cancelled = true;
        millisRemaining = 0;
        handler.removeMessages(MSG_TICK);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Start the countdown.
     */
    public synchronized final AbstractCountDownTimer start() {

        // Calling start() while running does nothing and does not restart the count.
        if(running) {
            return this;
        }

        cancelled = false;
        millisRemaining = 0;

        // A non-positive duration calls onFinish at once, gives no ticks and leaves running false.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        running = true;

        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();
}
