package com.syvolin.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.camera.sdk.AntsCameraTnp;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.P2PDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dog.DogBotManager;

/**
 * The robot camera's posture controls: the posture button opens its menu, and a posture picked
 * there goes to the camera as a motion command ({"type":"cmd","cmd":code}); holding a turn button
 * streams joystick frames that turn the robot until the button is let go.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotControlsTest {

    private DeviceInfo device;

    /** The camera link records what the player sends instead of sending it. */
    private static class RecordingCamera extends AntsCameraTnp {
        final List<String> motions = new ArrayList<>();
        final List<String> joystick = Collections.synchronizedList(new ArrayList<>());
        private final CameraCommandHelper helper = new CameraCommandHelper(this) {
            @Override
            public void sendDogMotionCtl(byte[] payload) {
                motions.add(new String(payload, StandardCharsets.UTF_8));
            }

            @Override
            public void sendDogJoystickCtl(byte[] payload) {
                joystick.add(new String(payload, StandardCharsets.UTF_8));
            }
        };

        RecordingCamera() {
            super(new P2PDevice("TESTUID0001", "TESTDID0001", "", "", 0, "", "", "h30ga",
                    false, 0, (byte) 0, false, false, 0, false));
        }

        @Override
        public CameraCommandHelper getCommandHelper() {
            return helper;
        }
    }

    @After
    public void tearDown() {
        DogBotManager.instance.stopMoving();
        DogBotManager.instance.bindCamera(null);
        Fixtures.removeCamera(device);
    }

    private RobotPlayerActivity open() {
        device = Fixtures.addCamera("h30ga");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotPlayerActivity.class)
                .putExtra("uid", device.UID);
        RobotPlayerActivity player = Fixtures.open(RobotPlayerActivity.class, intent);
        return player;
    }

    @Test
    public void aPosturePickedInTheMenuGoesToTheCamera() {
        RobotPlayerActivity player = open();
        RecordingCamera camera = new RecordingCamera();
        DogBotManager.instance.bindCamera(camera);

        player.findViewById(R.id.dd).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.tv_stand).performClick();

        assertEquals(1, camera.motions.size());
        assertEquals("{\"type\":\"cmd\",\"cmd\":" + DogCmdType.STAND.getRawValue() + "}", camera.motions.get(0));
    }

    @Test
    public void holdingTurnLeftTurnsTheRobotUntilLetGo() throws Exception {
        RobotPlayerActivity player = open();
        RecordingCamera camera = new RecordingCamera();
        DogBotManager.instance.bindCamera(camera);
        android.view.View left = player.findViewById(R.id.we);
        long t = SystemClock.uptimeMillis();

        left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        Thread.sleep(350);
        left.dispatchTouchEvent(MotionEvent.obtain(t, t + 350, MotionEvent.ACTION_UP, 1f, 1f, 0));
        Thread.sleep(150);
        int sent = camera.joystick.size();
        Thread.sleep(250);

        assertTrue(sent >= 2);
        assertEquals(sent, camera.joystick.size());
        assertTrue(camera.joystick.get(0).startsWith("{\"type\":\"remote\",\"joystick\":[0.0,0.0,-1.0,0.0]"));
    }

    @Test
    public void aCancelledTurnStopsTheRobot() throws Exception {
        RobotPlayerActivity player = open();
        RecordingCamera camera = new RecordingCamera();
        DogBotManager.instance.bindCamera(camera);
        android.view.View left = player.findViewById(R.id.we);
        long t = SystemClock.uptimeMillis();

        left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        Thread.sleep(350);
        left.dispatchTouchEvent(MotionEvent.obtain(t, t + 350, MotionEvent.ACTION_CANCEL, 1f, 1f, 0));
        Thread.sleep(150);
        int sent = camera.joystick.size();
        Thread.sleep(250);

        assertEquals(sent, camera.joystick.size());
    }
}
