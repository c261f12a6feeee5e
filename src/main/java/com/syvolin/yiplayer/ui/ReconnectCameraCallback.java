/*
 * Handles the result of the disconnect command sent during a reconnect in SinglePlayerFragment2.
 * Success and error both log the outcome, then pass a runnable to the fragment's doInUI with
 * 1000L. That runnable clears the reconnecting flag and starts the camera again with the stored
 * retry flag.
 */
package com.syvolin.yiplayer.ui;

import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

public class ReconnectCameraCallback implements CameraCommandHelper.OnCommandResponse<String> {
    public final SinglePlayerFragment2 fragment;
    /**
     * Carried unchanged to runInnerStartCamera by whichever runnable runs.
     */
    public final boolean retry;
    public ReconnectCameraCallback(SinglePlayerFragment2 fragment, boolean retry) {
        this.fragment = fragment;
        this.retry = retry;
    }
    @Override
    public void onResult(String s) {
        AntsLog.d("SinglePlayerFragment2", "innerReconnectCamera disconnect callback onResult s = " + s);
        fragment.doInUI(new ReconnectSuccessRunnable(this),
                1000L);
    }

    @Override
    public void onError(int i) {
        AntsLog.d("SinglePlayerFragment2", "innerReconnectCamera disconnect callback onResult i = " + i);
        fragment.doInUI(new ReconnectErrorRunnable(this),
                1000L);
    }
}
