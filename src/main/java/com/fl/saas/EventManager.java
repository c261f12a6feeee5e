/*
 * Static facade over one EventUtilImpl instance created by init. Every other method checks that
 * instance for null and swallows exceptions, so calls made before init, or after a failed init,
 * return 0, false or nothing.
 */
package com.fl.saas;

import android.content.Context;
import android.content.Intent;

import com.fl.saas.adx.util.DeviceUtil;
import com.fl.saas.adx.util.EventUtil;

public abstract class EventManager {
    private static EventUtil eventUtil;

    public static void init() {
        try {
            eventUtil = new EventUtilImpl();
            eventUtil.init(DeviceUtil.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getEventState() {
        int ret = 0;
        try {
            // Returns 1 only when the level is above 4; level 5 gives 1, level 4 gives 0, and any
            // exception also gives 0.
            if (eventUtil != null && eventUtil.getLevel() > 4) {
                ret = 1;
            }
        } catch (Exception ignored) {
        }
        return ret;
    }

    public static boolean dispatchIntent(Context context, Intent intent, String action, int key1, int key2) {
        // A null context or intent, or a key1 of 0, returns false before the handler is consulted.
        if (context == null || intent == null || key1 == 0)
            return false;
        try {
            if (eventUtil == null)
                return false;
            return eventUtil.handleIntent(context, intent);
        } catch (Exception e) {
            return false;
        }
    }

    public static void report(String action, final AdSource adSource) {
        try {
            // The event is built from the action and source only when both the instance and the
            // source exist.
            if (eventUtil == null || adSource == null)
                return;
            eventUtil.report(EventBuilder.build(action, adSource));
        } catch (Exception e) {
        }
    }
}
