package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.LightSettingActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sound threshold (from the alarm-notify settings) and the PIR sensitivity (from the light
 * settings) of a known camera: each opens at the camera's level, a released slider snaps to a
 * step and names it, back hands a changed level to the screen that opened it, and an unchanged
 * one hands nothing back.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundAndPirSensitivityTest {

    private DeviceInfo device;

    @Before
    public void addDevice() {
        device = Fixtures.addCamera("h30ga");
    }

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void theSoundThresholdSnapsToItsStepAndGoesBackToTheNotifyScreen() {
        CameraAlarmNotifyActivity notify = Fixtures.open(CameraAlarmNotifyActivity.class, device.UID);
        Intent next = Fixtures.tap(notify, R.id.fZ, CameraSoundSensitivityActivity.class);

        CameraSoundSensitivityActivity sound = Robolectric.buildActivity(CameraSoundSensitivityActivity.class, next).setup().get();
        SeekBar bar = sound.findViewById(R.id.iB0);
        assertEquals(50, bar.getProgress());   // 70 dB unless the camera said otherwise
        bar.setProgress(90);
        sound.onStopTrackingTouch(bar);
        assertEquals(100, bar.getProgress());
        assertEquals(sound.getString(R.string.iD0), ((TextView) sound.findViewById(R.id.z20)).getText().toString());

        sound.onBackPressed();
        assertTrue(sound.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sound).getResultCode());
        Intent result = shadowOf(sound).getResultIntent();
        assertEquals(90, result.getIntExtra("intent_alarm_sound_sensitivity", -1));
        shadowOf(notify).receiveResult(next, Activity.RESULT_OK, result);   // sent to the camera
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notify.isFinishing());
    }

    @Test
    public void thePirSensitivitySnapsToItsStepAndAnUnchangedOneHandsNothingBack() {
        LightSettingActivity light = Fixtures.open(LightSettingActivity.class, device.UID);
        Intent next = Fixtures.tap(light, R.id.fX, CameraPirSensitivityActivity.class);
        next.putExtra("PirSensitivityID", 2);   // the camera's level (low) once it has answered

        CameraPirSensitivityActivity pir = Robolectric.buildActivity(CameraPirSensitivityActivity.class, next).setup().get();
        SeekBar bar = pir.findViewById(R.id.Az0);
        assertEquals(0, bar.getProgress());
        bar.setProgress(40);
        pir.onStopTrackingTouch(bar);
        assertEquals(50, bar.getProgress());
        assertEquals(pir.getString(R.string.Gw0), ((TextView) pir.findViewById(R.id.y20)).getText().toString());
        pir.onBackPressed();
        assertEquals(1, shadowOf(pir).getResultIntent().getIntExtra("PirSensitivityID", -1));

        CameraPirSensitivityActivity again = Robolectric.buildActivity(CameraPirSensitivityActivity.class, next).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
