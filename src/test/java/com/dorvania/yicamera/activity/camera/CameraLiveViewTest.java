package com.dorvania.yicamera.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Live view of a camera that cannot be reached (the P2P link's stand-in never connects): the
 * screen opens the way the camera list opens it, on the live stream, keeps reconnecting behind
 * the loading overlay with the stream's controls off, and the taps left to the user (the menu,
 * back) still act. Turned sideways, the same screen fills the screen with the stream.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraLiveViewTest {
    private DeviceInfo device;
    private ActivityController<CameraPlayerActivity> controller;
    private CameraPlayerActivity live;

    @Before
    public void openLiveView() {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
        // the intent CameraListFragment builds for a camera's card
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPlayerActivity.class)
                .putExtra("is_need_pin_code", false)
                .putExtra("uid", device.UID);
        controller = Robolectric.buildActivity(CameraPlayerActivity.class, intent).setup();
        live = controller.get();
        // several connect attempts, each failing and retried a second later; the link reports its
        // failures from its own thread, so the first one is awaited in real time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        long end = System.nanoTime() + 20_000_000_000L;
        while (live.findViewById(R.id.btn_snapshot).isEnabled() && System.nanoTime() < end) {
            LockSupport.parkNanos(50_000_000L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @After
    public void tearDown() {
        // the device list lives in statics that the next test class in this JVM would see
        Fixtures.removeCamera(device);
    }

    @Test
    public void unreachableCameraKeepsReconnectingWithTheStreamControlsOff() {
        assertFalse(live.isFinishing());
        assertEquals(View.VISIBLE, live.findViewById(R.id.rl_camera_progress_layout).getVisibility());
        // a failed link is retried without a message: the retry view stays hidden
        assertEquals(View.GONE, live.findViewById(R.id.rl_retry).getVisibility());
        assertFalse(live.findViewById(R.id.btn_snapshot).isEnabled());
        assertFalse(live.findViewById(R.id.btn_record).isEnabled());
        assertFalse(live.findViewById(R.id.btn_full_screen).isEnabled());
        // it opens on the live stream, not on a recording: hold-to-speak shown, "back to live" hidden
        assertEquals(View.VISIBLE, live.findViewById(R.id.btn_speak).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.btn_go_live).getVisibility());
    }

    @Test
    public void menuOpensTheCameraSettingsAndBackLeaves() {
        live.findViewById(R.id.iv_menu_half).performClick();
        Intent settings = shadowOf(live).getNextStartedActivity();
        assertEquals(CameraSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(device.UID, settings.getStringExtra("uid"));
        // the player already holds the link: the settings neither ask the pin code nor connect again
        assertFalse(settings.getBooleanExtra("is_need_pin_code", true));
        assertFalse(settings.getBooleanExtra("NeedConnect", true));

        live.findViewById(R.id.btnBack).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void turningThePhoneFillsTheScreenWithTheSameLiveView() {
        Configuration landscape = new Configuration(live.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);

        // the screen takes the turn itself, keeping its link to the camera, and lays out full screen
        assertSame(live, controller.get());
        assertEquals(View.VISIBLE, live.findViewById(R.id.horizontal_title_bar).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.ll_portrait_info).getVisibility());
    }
}
