/*
 * Switches a main-looper tick on or off through setEnabled. The item list and the Handler live in
 * static fields, created on the first enable and reused afterwards. Enabling posts a message with
 * what 1 that TickCallback handles one second later. Disabling only clears the flag and removes
 * nothing already queued.
 */
package cn.evvitra.ad.total.mix.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public abstract class PeriodicTicker {
    public static ArrayList items;

    public static boolean enabled;

    public static Handler handler;

    public static void setEnabled(boolean enable) {
        enabled = enable;
        if (enable) {
            try {
                if (items == null) {
                    items = new ArrayList();
                }
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper(), new TickCallback());
                }
                try {
                    // Schedule the first tick one second from now.
                    if (enabled) {
                        // Every call with true queues another message, even if one is already
                        // pending.
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessageDelayed(message, 1000L);
                    }
                } catch (Throwable e) {
                    // Scheduling failures are logged as 11903. Failures while creating the list or
                    // Handler are logged as 11901.
                    ErrorReporterHolder.reporter.logError(11903, e);
                }
            } catch (Throwable e2) {
                ErrorReporterHolder.reporter.logError(11901, e2);
            }
        }
    }
}
