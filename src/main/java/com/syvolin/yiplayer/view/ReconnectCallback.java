/*
 * Handles the reply to a camera disconnect command. Success and error both lead to the same step:
 * a task is posted on the player view's handler to restart the camera one second later. The task
 * carries the reconnect flag stored here.
 */
package com.syvolin.yiplayer.view;

import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

public class ReconnectCallback implements CameraCommandHelper.OnCommandResponse<String> {
    public final SinglePlayerView playerView;
    public final boolean isReconnect;

    public ReconnectCallback(SinglePlayerView playerView, boolean isReconnect) {
        this.playerView = playerView;
        this.isReconnect = isReconnect;
    }

    @Override
    public void onResult(String result) {
        AntsLog.d("SinglePlayerView", "innerReconnectCamera disconnect callback onResult s = " + result);
        this.playerView.getHandler().postDelayed(new ReconnectOnResultTask(this), 1000L);
    }

    @Override
    public void onError(int errorCode) {
        AntsLog.d("SinglePlayerView", "innerReconnectCamera disconnect callback onResult i = " + errorCode);
        this.playerView.getHandler().postDelayed(new ReconnectOnErrorTask(this), 1000L);
    }
}
