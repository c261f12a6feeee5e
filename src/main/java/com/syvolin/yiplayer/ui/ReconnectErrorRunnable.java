/*
 * Runs after the disconnect command reports an error: it clears the fragment's reconnecting flag,
 * then restarts the camera using the callback's retry flag.
 */
package com.syvolin.yiplayer.ui;

public class ReconnectErrorRunnable implements Runnable {
    public final ReconnectCameraCallback callback;
    public ReconnectErrorRunnable(ReconnectCameraCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SinglePlayerFragment2.setMIsReconnecting(callback.fragment, false);
        SinglePlayerFragment2.runInnerStartCamera(callback.fragment, callback.retry);
    }
}
