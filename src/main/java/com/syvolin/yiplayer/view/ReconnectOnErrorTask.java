/*
 * Runs after a disconnect error. It clears the view's reconnecting flag, then starts the camera
 * again with the callback's reconnect flag.
 */
package com.syvolin.yiplayer.view;

public class ReconnectOnErrorTask implements Runnable {
    public final ReconnectCallback callback;

    public ReconnectOnErrorTask(ReconnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SinglePlayerView.setReconnecting(this.callback.playerView, false);
        SinglePlayerView.innerStartCamera(this.callback.playerView, this.callback.isReconnect);
    }
}
