package com.syvolin.yiplayer.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The video call's player view: a connect failure reaches its host as an error, also when play
 * was paused while the view was reconnecting.
 */
@RunWith(RobolectricTestRunner.class)
public class SimplePlayerViewTest {

    @Test
    public void aFailureAfterPausingDuringAReconnectStillReachesTheHost() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SimplePlayerView player = new SimplePlayerView(host);
        int[] errors = {0};
        player.setCameraListener(new SimplePlayerView.CameraListener() {
            @Override public void onFirstVideoReady() {}
            @Override public void onConnecting() {}
            @Override public void onSpeedChanged(String kbs) {}
            @Override public void onFrameReceived() {}
            @Override public void onNetworkBad() {}
            @Override public void onConnectFailed() {}
            @Override public void onError() { errors[0]++; }
        });

        // The loading check gives up and the view reconnects; the user leaves within the second.
        player.receiveErrorState("ui_connect_timeout", -9999, -1005);
        player.pausePlay(false);
        // Back on the screen, the connect times out.
        player.receiveErrorState("connect", -3003, -1000);

        assertEquals(1, errors[0]);
    }
}
