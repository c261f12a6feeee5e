/*
 * Tracks ShakeView instances so that earlier views drop their accelerometer listener when a new
 * one registers. unregister removes a view and has the newest remaining view register again. The
 * copy-on-write list lets these loops run safely while views are added or removed.
 */
package com.fl.saas;

import com.fl.saas.adx.base.widget.ShakeView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShakeViewManager {

    private static ShakeViewManager instance;
    private final List<ShakeView> views = new CopyOnWriteArrayList<>();

    public static ShakeViewManager getInstance() {
        if (instance == null) {
            synchronized (ShakeViewManager.class) {
                instance = new ShakeViewManager();
            }
        }
        return instance;
    }

    private ShakeViewManager() {
    }

    public void register(ShakeView shakeView) {
        try {
            for (ShakeView v : views) {
                v.unRegisterAccelerometer(false);
            }
            if (!views.contains(shakeView)) {
                views.add(shakeView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregister(ShakeView shakeView) {
        try {
            views.remove(shakeView);
            if (!views.isEmpty()) {
                ShakeView last = views.get(views.size() - 1);
                // The last element is the most recent registration still present, so removing the
                // top view hands the sensor back to the one beneath it.
                last.registerAccelerometer(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
