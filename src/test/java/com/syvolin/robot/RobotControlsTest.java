package com.syvolin.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.syvolin.camera.sdk.AntsCameraTnp;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.P2PDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.dog.DogBotManager;

/**
 * The robot camera's posture controls: the posture button opens its menu, and a posture picked
 * there goes to the camera as a motion command ({"type":"cmd","cmd":code}).
 */
@RunWith(RobolectricTestRunner.class)
public class RobotControlsTest {

    private DeviceInfo device;

    /** The camera link records what the player sends instead of sending it. */
    private static class RecordingCamera extends AntsCameraTnp {
        final List<String> motions = new ArrayList<>();
        private final CameraCommandHelper helper = new CameraCommandHelper(this) {
            @Override
            public void sendDogMotionCtl(byte[] payload) {
                motions.add(new String(payload, StandardCharsets.UTF_8));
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
        DogBotManager.instance.bindCamera(null);
        DevicesManager.getInstance().devices.remove(device);
    }

    @Test
    public void aPosturePickedInTheMenuGoesToTheCamera() {
        device = new DeviceInfo();
        device.UID = "TESTUID0001";
        device.DID = "TESTDID0001";
        device.model = "h30ga";
        DevicesManager.getInstance().devices.add(device);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotPlayerActivity.class)
                .putExtra("uid", device.UID);
        RobotPlayerActivity player = Robolectric.buildActivity(RobotPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecordingCamera camera = new RecordingCamera();
        DogBotManager.instance.bindCamera(camera);

        player.findViewById(R.id.dd).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.tv_stand).performClick();

        assertEquals(1, camera.motions.size());
        assertEquals("{\"type\":\"cmd\",\"cmd\":" + DogCmdType.STAND.getRawValue() + "}", camera.motions.get(0));
    }
}
