package com.dorvania.yicamera.util;

/**
 * Drops repeated taps: one click is let through a second, app-wide.
 */
public class ClickThrottle {
    public static final long INTERVAL_MS = 1000;
    private static long lastAllowedTime = 0;

    /**
     * True when a second has passed since the last click let through; only those restart the wait.
     */
    public static synchronized boolean shouldAllowClick() {
        long now = System.currentTimeMillis();
        if (now - lastAllowedTime < INTERVAL_MS) {
            return false;
        }
        lastAllowedTime = now;
        return true;
    }
}
