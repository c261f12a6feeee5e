/*
 * Runs a one-shot timeout on the main looper: resetTime restarts the countdown, candle cancels it,
 * and when the delay ends the listener's onTimeOut runs on the main thread.
 */
package com.lorretra.sdk_mrd2019.ota;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class TimeOutUtils {
    private Handler handler;
    private TimeOutListener listener;
    /**
     * Delay in milliseconds, 30000 by default; setTimer changes only the countdown that the next
     * resetTime call starts.
     */
    private long timer = 30000;

    /**
     * 超时功能
     * @param context
     * @param listener
     */
    public TimeOutUtils(Context context, TimeOutListener listener) {
        this.listener = listener;
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                listener.onTimeOut();
            }
        };
    }
    /**
     * 超时消息停止
     */
    public void candle(){
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 重置超时消息
     */
    public void resetTime(){
        // Clearing first leaves only one pending timeout, so each reset moves the deadline out
        // instead of adding a second one.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0,timer);
    }

    /**
     * 设置超时时间
     * @param timer
     */
    public void setTimer(long timer) {
        this.timer = timer;
    }

    public interface TimeOutListener {
        void onTimeOut();
    }


}
