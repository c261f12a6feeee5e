package com.syvolin.yiplayer.view;

import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

public class ReconnectCallback implements CameraCommandHelper.OnCommandResponse<String> {
    public final SinglePlayerView playerView;
    public final boolean isReconnect;

    public ReconnectCallback(SinglePlayerView playerView, boolean z) {
        this.playerView = playerView;
        this.isReconnect = z;
    }

    @Override
    public void onResult(String str) {
        AntsLog.d("SinglePlayerView", "innerReconnectCamera disconnect callback onResult s = " + str);
        // Success and failure of the disconnect command both restart the camera the same way, 1000
        // ms later, on the view's handler.
        this.playerView.getHandler().postDelayed(new ReconnectOnResultTask(this), 1000L);
    }

    @Override
    public void onError(int i) {
        AntsLog.d("SinglePlayerView", "innerReconnectCamera disconnect callback onResult i = " + i);
        this.playerView.getHandler().postDelayed(new ReconnectOnErrorTask(this), 1000L);
    }
}
