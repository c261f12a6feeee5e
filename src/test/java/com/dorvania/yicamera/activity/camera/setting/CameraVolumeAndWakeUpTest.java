package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The camera's sound and wake-up pickers: the speaker volume is sent when the bar is let go, and
 * a change the camera does not take (the stand-in never connects) puts the bar back and says so;
 * a screen camera's volume does not go below 10; the wake-up length snaps to 15, 30, 45 or 60
 * and goes back to the settings page only when it changed.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraVolumeAndWakeUpTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private CameraVolumeSettingActivity openVolume(boolean screenCamera) {
        device = Fixtures.addCamera("h30ga");
        if (screenCamera) {
            AbilityInfo ability = new AbilityInfo();
            ability.isSupport = true;
            device.abilityMap.put("screen_cam", ability);
        }
        // the base settings page forwards its own intent (uid) to the volume screen
        CameraVolumeSettingActivity screen = Fixtures.open(CameraVolumeSettingActivity.class, device.UID);
        return screen;
    }

    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVolumeTheCameraDoesNotTakeGoesBackAndIsReported() {
        CameraVolumeSettingActivity screen = openVolume(false);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.zQ).getVisibility());
        SeekBar bar = screen.findViewById(R.id.ac1);
        ShadowToast.reset();

        drag(bar, 40);

        // back to the last known volume (the default 100 while the camera has told nothing)
        assertEquals(100, bar.getProgress());
        assertEquals(screen.getString(R.string.HO0), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScreenCameraKeepsAtLeastTen() {
        CameraVolumeSettingActivity screen = openVolume(true);
        assertEquals(View.GONE, screen.findViewById(R.id.zQ).getVisibility());
        SeekBar bar = screen.findViewById(R.id.ac1);
        ShadowToast.reset();

        bar.setProgress(4);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // 10 is what is sent
        assertEquals(10, bar.getProgress());

        // and the camera that does not take it puts the bar back and says so
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, bar.getProgress());
        assertEquals(screen.getString(R.string.HO0), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWakeUpLengthSnapsAndGoesBackOnlyWhenChanged() {
        // as the settings page opens it with the length the camera reported
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingWakeUpActivity.class).putExtra("result", 30);
        CameraSettingWakeUpActivity picker = Robolectric.buildActivity(CameraSettingWakeUpActivity.class, intent).setup().get();
        SeekBar bar = picker.findViewById(R.id.tt);
        assertEquals(33, bar.getProgress());

        drag(bar, 75);
        assertEquals(66, bar.getProgress());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(45, shadowOf(picker).getResultIntent().getIntExtra("result", -1));

        Intent again = new Intent(RuntimeEnvironment.getApplication(), CameraSettingWakeUpActivity.class).putExtra("result", 30);
        CameraSettingWakeUpActivity unchanged = Robolectric.buildActivity(CameraSettingWakeUpActivity.class, again).setup().get();
        drag(unchanged.findViewById(R.id.tt), 40);
        unchanged.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());
    }
}
