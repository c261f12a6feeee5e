/*
 * Copies an existing frame animation so callers learn when it finishes. The constructor copies
 * every frame and adds up the durations into totalDuration. start posts a finish callback on the
 * main looper for one-shot playback. stop cancels pending posts and delays the real stop to the
 * end of the current cycle, so notifyFinished reaches the listener once the frames have ended.
 */
package com.dorvania.yicamera.view;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

public class FinishAwareAnimationDrawable extends AnimationDrawable {

    public interface OnAnimationFinishListener {
        void onAnimationFinished();
    }

    public OnAnimationFinishListener finishListener;

    /**
     * Sum of all frame durations in milliseconds, which is the length of one cycle.
     */
    public int totalDuration;
    public long startTime;
    public Handler handler;

    public FinishAwareAnimationDrawable(AnimationDrawable animation) {
        this(animation, animation.isOneShot());
    }

    public FinishAwareAnimationDrawable(AnimationDrawable animation, boolean oneShot) {
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            addFrame(animation.getFrame(i), animation.getDuration(i));
            totalDuration += animation.getDuration(i);
        }
        setOneShot(oneShot);
    }

    public void setOnAnimationFinishListener(OnAnimationFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void start() {
        super.start();
        startTime = System.currentTimeMillis();
        handler = new Handler(Looper.getMainLooper());
        if (isOneShot()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyFinished();
                }
            }, totalDuration);
        }
    }

    @Override
    public void stop() {
        long t = System.currentTimeMillis() - startTime;
        if (handler != null) {
            // Drops the pending one-shot finish post, so the listener is not also called from
            // start's timer.
            handler.removeCallbacksAndMessages(null);
        }
        // Example: with totalDuration 900 and t 2000, the delay is (2+1)*900-2000 = 700 ms, which
        // ends at the third cycle boundary. An exact multiple stops at once.
        if (t % totalDuration == 0) {
            super.stop();
            notifyFinished();
        } else {
            if (handler != null) {
                // 等到当前一轮动画播完再停止
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FinishAwareAnimationDrawable.super.stop();
                        notifyFinished();
                    }
                }, ((t / totalDuration + 1) * totalDuration) - t);
            }
        }
    }

    public final void notifyFinished() {
        if (finishListener != null) {
            finishListener.onAnimationFinished();
        }
    }
}
