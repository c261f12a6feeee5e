package com.syvolin.log;

import android.util.Log;

/**
 * The app's log: tagged calls (d, i, w, e) and untagged ones (D, I, E) under one tag.
 * Debug and info lines are written only while debug is on; warnings and errors always.
 */
public final class AntsLog {

    private static final String TAG = "AntsLog";

    private static volatile boolean debug = true;

    private AntsLog() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag(tag), msg(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (debug) {
            Log.d(tag(tag), msg(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag(tag), msg(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), msg(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag(tag), msg(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), msg(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), msg(msg), tr);
    }

    public static void D(String msg) {
        d(TAG, msg);
    }

    public static void I(String msg) {
        i(TAG, msg);
    }

    public static void E(String msg) {
        e(TAG, msg);
    }

    private static String tag(String tag) {
        return tag == null ? TAG : tag;
    }

    private static String msg(String msg) {
        return msg == null ? "null" : msg;
    }
}
