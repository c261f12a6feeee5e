package com.dorvania.yicamera.base;

import com.dorvania.yicamera.AntsApplication;

/**
 * The app's return to the foreground, as the base activity sees it on its first resume.
 */
public class ForegroundTracker {

    /**
     * Cancels the camera shutdown that the application schedules when it last went to the
     * background.
     */
    public static void enterForeground() {
        Thread disconnectThread = AntsApplication.getDisconnectThread();
        if (disconnectThread != null) {
            disconnectThread.interrupt();
            AntsApplication.setDisconnectThread(null);
        }
    }
}
