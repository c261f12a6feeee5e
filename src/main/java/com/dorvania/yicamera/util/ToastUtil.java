/*
 * Shows toasts through one static Context and Toast. It skips a repeat of the last text shown
 * within two seconds and cancels the previous toast before showing a new one. init() must run
 * first to set the context and a main-thread Handler. The show methods create the toast on the
 * calling thread, while the post methods queue the same call onto the main thread for callers on
 * other threads.
 */
package com.dorvania.yicamera.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    public static Context context;
    public static Toast toast;
    public static Handler handler;
    public static String lastText;
    public static long lastShowTime;
    // The same text is not shown again within this interval
    public static final long DEDUP_INTERVAL_MS = 2000L;

    public static void init(Context context) {
        ToastUtil.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    public static void showLongToast(int resId) {
        String message = context.getString(resId);
        // Example: a text shown at 0 ms is skipped at 1500 ms and shown again at 3000 ms, since
        // lastShowTime advances only when a toast is shown. The long and short variants share this
        // state.
        if (message.equals(lastText) && System.currentTimeMillis() - lastShowTime < DEDUP_INTERVAL_MS) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        lastText = context.getString(resId);
        // Cancelling first keeps only the newest toast on screen instead of queueing them.
        if(toast != null) toast.cancel();
        toast =Toast.makeText(context, resId, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showLongToast(String msg) {
        // A null message shows nothing and leaves the dedup state untouched.
        if (msg == null)
            return;
        if (msg.equals(lastText) && System.currentTimeMillis() - lastShowTime < DEDUP_INTERVAL_MS) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        lastText = msg;
        if(toast != null) toast.cancel();
        toast =Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void postLongToast(final int resId) {
        // The runnable calls the show method later on the main thread, so the dedup check happens
        // there too.
        handler.post(new Runnable() {
            @Override
            public void run() {
                showLongToast(resId);
            }
        });
    }

    public static void postLongToast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showLongToast(msg);
            }
        });
    }

    public static void showShortToast(int resId) {

        // Returns quietly when init() has not run yet.
        if (context == null)
            return;
        String message = context.getString(resId);
        if (message.equals(lastText) && System.currentTimeMillis() - lastShowTime < DEDUP_INTERVAL_MS) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        lastText = context.getString(resId);
        if(toast != null) toast.cancel();
        toast =Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(String msg) {
        // Alias for the short string variant.
        showShortToast(msg);
    }

    public static void showShortToast(String msg) {
        if (msg == null)
            return;
        if (msg.equals(lastText) && System.currentTimeMillis() - lastShowTime < DEDUP_INTERVAL_MS) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        lastText = msg;
        if(toast != null) toast.cancel();
        toast =Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void postShortToast(final int resId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(resId);
            }
        });
    }

    public static void postShortToast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(msg);
            }
        });
    }



}
