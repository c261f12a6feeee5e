package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Rows of the camera's base settings that a camera's abilities bring in, each opened as the row
 * opens it: record quality (a pick the camera refuses says so and the mark goes back to normal),
 * night vision (a mode the camera refuses is not marked and nothing goes back to the row), and the
 * 4G sleep time (when the stored time cannot be fetched the user is told and ten minutes is
 * marked).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPictureAndSleepSettingsTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private CameraSettingBaseActivity openBase(String ability) {
        device = Fixtures.addCamera("h30ga");
        AbilityInfo info = new AbilityInfo();
        info.isSupport = true;
        device.abilityMap.put(ability, info);
        CameraSettingBaseActivity settings = SettingPages.openBase(device.UID);
        return settings;
    }

    private static Intent tap(Activity screen, int row, Class<?> expected) {
        assertEquals(View.VISIBLE, screen.findViewById(row).getVisibility());
        screen.findViewById(row).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static boolean marked(TextView option) {
        return option.getCompoundDrawables()[2] != null;
    }

    @Test
    public void aRecordQualityTheCameraRefusesGoesBackToNormal() {
        CameraSettingBaseActivity settings = openBase("sd_recording_quality");
        Intent next = tap(settings, R.id.ZQ, CameraRecordQualitySettingActivity.class);
        CameraRecordQualitySettingActivity quality = Fixtures.open(CameraRecordQualitySettingActivity.class, next);
        TextView normal = quality.findViewById(R.id.PU0);
        TextView high = quality.findViewById(R.id.mS0);
        assertNotNull(normal.getCompoundDrawables()[2]);
        ShadowToast.reset();

        high.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(quality.getString(R.string.Xo2), ShadowToast.getTextOfLatestToast());
        assertEquals(true, marked(normal));
        assertFalse(marked(high));
    }

    @Test
    public void aNightVisionModeTheCameraRefusesIsNotMarkedNorReturned() {
        CameraSettingBaseActivity settings = openBase("night_led_new");
        Intent next = tap(settings, R.id.YV, CameraInfraredSettingActivity.class);
        CameraInfraredSettingActivity infrared = Fixtures.open(CameraInfraredSettingActivity.class, next);

        infrared.findViewById(R.id.tk0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(infrared.findViewById(R.id.WH).isSelected());
        assertFalse(infrared.findViewById(R.id.ND).isSelected());

        infrared.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(infrared).getResultCode());
    }

    @Test
    public void anUnknownSleepTimeIsToldAndTenMinutesIsMarked() {
        CameraSettingBaseActivity settings = openBase("4g_pause_push_stream");
        Intent next = tap(settings, R.id.tT, CameraDormancyActivity.class);
        assertEquals(device.UID, next.getStringExtra("uid"));
        ShadowToast.reset();
        CameraDormancyActivity sleep = Robolectric.buildActivity(CameraDormancyActivity.class, next).setup().get();
        // the request fails off the main thread
        Fixtures.await(() -> ShadowToast.getLatestToast() != null, 30_000);

        assertEquals(sleep.getString(R.string.YI0), ShadowToast.getTextOfLatestToast());
        assertFalse(marked(sleep.findViewById(R.id.xR0)));
        assertEquals(true, marked(sleep.findViewById(R.id.z01)));
        assertFalse(marked(sleep.findViewById(R.id.rR0)));
    }
}
