package com.syvolin.devicefunction.directionctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.ui.BallCameraPlayerFragment;
import com.syvolin.yiplayer.ui.PlayerActivity;
import com.tutk.IOTC.AVIOCTRLDEFs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A ball camera's live view (PlayerActivity opened with "is_ball_camera", as the camera list opens
 * a ball camera): its controls (tracking, calibration) stand in the live view's camera-control
 * area, the tracking button only for a camera that can track; they act once the camera reports
 * itself switched on (its device info, which the camera SDK hands to the live view's listener).
 */
@RunWith(RobolectricTestRunner.class)
public class BallCameraControlPanelTest {
    private DeviceInfo device;
    private ActivityController<PlayerActivity> live;

    @Before
    public void addCamera() {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
    }

    @After
    public void removeCamera() {
        if (live != null) {
            live.pause().stop().destroy();
        }
        PlayerComponentHolder.cameraInterface.getCameraByDevice(device).reset();
        // the device list lives in statics that the next test class in this JVM would see
        Fixtures.removeCamera(device);
    }

    private DeviceControlFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("is_ball_camera", true)
                .putExtra("is_need_pin_code", false)
                .putExtra("uid", device.UID);
        live = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = live.get().playerFragment;
        assertEquals(BallCameraPlayerFragment.class, host.getClass());
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof DeviceControlFragment) {
                ViewGroup control = host.requireView().findViewById(R.id.r9);
                assertEquals(control, f.requireView().getParent());
                return (DeviceControlFragment) f;
            }
        }
        return null;
    }

    @Test
    public void aTrackingBallCameraShowsItsControlsWithTracking() {
        AbilityInfo track = new AbilityInfo();
        track.ablityName = "motion_track";
        track.isSupport = true;
        device.abilityMap.put(track.ablityName, track);
        DeviceControlFragment controls = open();
        assertNotNull(controls);
        assertEquals(View.VISIBLE, controls.requireView().findViewById(R.id.tv_track).getVisibility());
        assertEquals(View.VISIBLE, controls.requireView().findViewById(R.id.tv_calibration).getVisibility());
    }

    @Test
    public void aBallCameraThatCannotTrackHasNoTrackingButton() {
        DeviceControlFragment controls = open();
        assertNotNull(controls);
        assertEquals(View.GONE, controls.requireView().findViewById(R.id.tv_track).getVisibility());
        assertEquals(View.VISIBLE, controls.requireView().findViewById(R.id.tv_calibration).getVisibility());
    }

    @Test
    public void theCalibrationAsksFirstOnceTheCameraReportsItselfOn() throws Exception {
        DeviceControlFragment controls = open();
        View calibration = controls.requireView().findViewById(R.id.tv_calibration);
        calibration.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(live.get().getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG));

        // the camera's device info: switched on
        AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp info = new AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp();
        info.close_camera = 0;
        PTZControlPanelTest.deviceInfoFrom(PlayerComponentHolder.cameraInterface.getCameraByDevice(device), info);
        calibration.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(live.get().getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG));
    }
}
