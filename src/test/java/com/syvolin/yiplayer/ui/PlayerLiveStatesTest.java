package com.syvolin.yiplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.R;
import com.tutk.IOTC.AVFrame;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The camera's states on its live view (PlayerActivity opened as the camera list opens it,
 * PlayerFragment inside): a camera that does not answer is retried silently until the connect
 * time-out, then the retry panel shows and its button starts a new attempt; an offline camera shows
 * its offline panel and is not dialled; a pin-code-locked camera shows the pin pad and is dialled
 * only once the code is verified. Attempts are counted by the failures the camera's stand-in
 * reports, each 10 s after a connect.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLiveStatesTest {
    private DeviceInfo device;
    private AntsCamera camera;
    private int failures;
    private final AntsCameraListener counter = new AntsCameraListener() {
        @Override public void receiveErrorState(String error, int type, int code) { failures++; }
        @Override public void receiveVideoFrameData(AVFrame avFrame) {}
        @Override public void receiveVideoFrameDataNew(AVFrame avFrame) {}
        @Override public void receiveAudioFrameData(AVFrame avFrame) {}
        @Override public void receiveConnectSuccess() {}
        @Override public void receivePasswordError(int state, int code) {}
        @Override public void receiveStopSpeakingStatus(int state) {}
        @Override public void receiveConnectingProgress(int state) {}
        @Override public void receiveDeviceInfo(int type, Object info) {}
        @Override public void receiveSendIOError(int errorCode, int size) {}
        @Override public void receiveSpeakEnableInfo(boolean enable) {}
        @Override public void receiveVideoInfoChanged(AVFrame avFrame) {}
        @Override public void receiveP2pTypeInfo(String p2pType, int relay) {}
    };

    private final List<ActivityController<PlayerActivity>> opened = new ArrayList<>();

    @Before
    public void addCamera() {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
        camera = PlayerComponentHolder.cameraInterface.getCameraByDevice(device);
        camera.setAntsCameraListener(counter);
    }

    @After
    public void removeCamera() {
        // a live view left open would go on hearing (and redialling) the camera in later tests
        for (ActivityController<PlayerActivity> live : opened) {
            live.pause().stop().destroy();
        }
        camera.removeAntsCameraListener(counter);
        camera.reset();
        SecurePreferences.getDefault().remove("freeze_time_start" + device.UID);
        SecurePreferences.getDefault().remove("freeze_try_times" + device.UID);
        // the device list lives in statics that the next test class in this JVM would see
        Fixtures.removeCamera(device);
    }

    private View open(boolean needPinCode) {
        // the intent BaseActivity.toLive builds for a camera
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("is_ball_camera", false)
                .putExtra("is_need_pin_code", needPinCode)
                .putExtra("uid", device.UID);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        opened.add(controller);
        return controller.get().playerFragment.requireView();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void anUnreachableCameraShowsTheRetryAfterTheTimeOutAndTheRetryDialsAgain() {
        View view = open(false);
        assertEquals(View.GONE, view.findViewById(R.id.S9).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.N9).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.O9).getVisibility());
        // failed attempts are retried without a message until the connect time-out
        idle(15);
        assertTrue(failures >= 1);
        assertEquals(View.GONE, view.findViewById(R.id.S9).getVisibility());
        idle(20);
        assertEquals(View.VISIBLE, view.findViewById(R.id.S9).getVisibility());
        assertEquals(view.getContext().getString(R.string.il1) + "(-3003)",
                ((TextView) view.findViewById(R.id.Gz)).getText().toString());
        // once the retry shows, it stays until tapped
        idle(20);
        assertEquals(View.VISIBLE, view.findViewById(R.id.S9).getVisibility());
        int before = failures;

        view.findViewById(R.id.Ad).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.S9).getVisibility());
        idle(12);
        assertTrue(failures > before);
        // the new attempt has its own time-out
        idle(20);
        assertEquals(View.VISIBLE, view.findViewById(R.id.S9).getVisibility());
    }

    @Test
    public void anOfflineCameraShowsItsOfflinePanelAndIsNotDialled() {
        device.online = false;
        View view = open(false);
        assertEquals(View.VISIBLE, view.findViewById(R.id.N9).getVisibility());
        assertEquals(view.getContext().getString(R.string.kC0),
                ((TextView) view.findViewById(R.id.DB)).getText().toString());
        idle(40);
        assertEquals(0, failures);
        assertEquals(View.GONE, view.findViewById(R.id.S9).getVisibility());
    }

    @Test
    public void aLinkThatFindsTheCameraOfflineShowsTheOfflinePanelInsteadOfTheRetry() {
        View view = open(false);
        PlayerFragment live = (PlayerFragment) ((PlayerActivity) view.getContext()).playerFragment;
        // what the camera SDK reports when the server says the camera went offline
        live.receiveErrorState("tnp_PPPP_Connect", -3006, -1001);
        assertEquals(View.VISIBLE, view.findViewById(R.id.N9).getVisibility());
        // the attempt under way fails; the offline panel stays and no retry shows
        idle(42);
        assertEquals(View.VISIBLE, view.findViewById(R.id.N9).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.S9).getVisibility());
    }

    @Test
    public void anotherCamerasCloudAlertClearsTheOfflinePanelAndItsTimeOutShowsTheRetry() {
        View view = open(false);
        PlayerFragment live = (PlayerFragment) ((PlayerActivity) view.getContext()).playerFragment;
        live.receiveErrorState("tnp_PPPP_Connect", -3006, -1001);
        assertEquals(View.VISIBLE, view.findViewById(R.id.N9).getVisibility());

        // a cloud alert of another camera plays it on the same screen
        DeviceInfo other = new DeviceInfo();
        other.UID = "TESTUID0002";
        other.DID = "TESTDID0002";
        other.model = "h30ga";
        try {
            live.switchCloudPlay(other);
            assertEquals(View.GONE, view.findViewById(R.id.N9).getVisibility());
            idle(35);
            assertEquals(View.VISIBLE, view.findViewById(R.id.S9).getVisibility());
        } finally {
            PlayerComponentHolder.cameraInterface.getCameraByDevice(other).reset();
        }
    }

    @Test
    public void aPinCodeLockedCameraIsDialledOnlyOnceTheCodeIsVerified() {
        device.isSetPincode = 1;
        View view = open(true);
        View panel = view.findViewById(R.id.O9);
        assertEquals(View.VISIBLE, panel.getVisibility());
        PlayerActivity live = (PlayerActivity) view.getContext();
        PincodeFragment pinPad = (PincodeFragment) live.playerFragment.getChildFragmentManager().findFragmentById(R.id.O9);
        assertEquals(device.UID, pinPad.getArguments().getString("uid"));
        idle(15);
        assertEquals(0, failures);

        // the pin pad's answer once the server accepts the code
        pinPad.closeListener.onVerifyResult(true);
        assertEquals(View.GONE, panel.getVisibility());
        idle(12);
        assertTrue(failures > 0);
    }

    @Test
    public void aPinPadFrozenWhenLeftTakesThePinAgainOnceTheFreezeHasPassed() {
        // five wrong codes have just frozen the pin pad for this camera
        device.isSetPincode = 1;
        SecurePreferences.getDefault().putLong("freeze_time_start" + device.UID, System.currentTimeMillis());
        SecurePreferences.getDefault().putInt("freeze_try_times" + device.UID, 6);
        View view = open(true);
        ActivityController<PlayerActivity> live = opened.get(0);
        View keyboard = view.findViewById(R.id.rv_keyboard);
        TextView tip = view.findViewById(R.id.tv_tip);
        assertEquals(View.GONE, keyboard.getVisibility());
        String frozen = tip.getText().toString();

        // the user comes back to the same screen after the 30 minutes
        SecurePreferences.getDefault().putLong("freeze_time_start" + device.UID, System.currentTimeMillis() - 31 * 60 * 1000L);
        live.pause().resume();
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        assertNotEquals(frozen, tip.getText().toString());
    }

    @Test
    public void aCameraOpenedWithoutThePinCheckIsDialledAtOnce() {
        // the screens inside the app that already hold the camera pass is_need_pin_code=false
        device.isSetPincode = 1;
        View view = open(false);
        assertEquals(View.GONE, view.findViewById(R.id.O9).getVisibility());
        idle(12);
        assertTrue(failures > 0);
    }
}
