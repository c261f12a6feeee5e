/*
 * Runs after the disconnect command succeeds: it clears the fragment's reconnecting flag first,
 * then restarts the camera with the callback's retry flag.
 */
package com.syvolin.yiplayer.ui;

public class ReconnectSuccessRunnable implements Runnable {
    public final ReconnectCameraCallback callback;
    public ReconnectSuccessRunnable(ReconnectCameraCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SinglePlayerFragment2.setMIsReconnecting(callback.fragment, false);
        SinglePlayerFragment2.runInnerStartCamera(callback.fragment, callback.retry);
    }
}
