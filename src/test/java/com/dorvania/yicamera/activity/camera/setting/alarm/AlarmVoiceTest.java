package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The alarm voice of a known camera: the voice row of its alarm-notify settings opens the voice
 * screen, whose warning switch turns the voice list on and off; the custom-voice screen records
 * while its button is held (after asking for the microphone when it may not use it) and shows its
 * tip again when the button is let go.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmVoiceTest {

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
    public void theWarningSwitchShowsAndHidesTheVoiceList() {
        CameraAlarmNotifyActivity notify = Fixtures.open(CameraAlarmNotifyActivity.class, device.UID);
        Intent next = Fixtures.tap(notify, R.id.VP, CameraAlarmVoiceActivity.class);

        CameraAlarmVoiceActivity voice = Fixtures.open(CameraAlarmVoiceActivity.class, next);
        LabelLayout row = voice.findViewById(R.id.VP);
        zjSwitch warning = (zjSwitch) row.getIndicatorView();
        assertFalse(warning.isChecked());

        warning.performClick();
        assertTrue(warning.isChecked());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.W21).getVisibility());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.p00).getVisibility());

        warning.performClick();
        assertFalse(warning.isChecked());
        assertEquals(View.GONE, voice.findViewById(R.id.p00).getVisibility());
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, 10f, 0));
    }

    @Test
    public void holdingTheButtonRecordsOnceTheMicrophoneIsAllowed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraAlarmVoiceCustomActivity.class)
                .putExtra("uid", device.UID);
        CameraAlarmVoiceCustomActivity custom = Robolectric.buildActivity(CameraAlarmVoiceCustomActivity.class, intent).setup().get();
        View button = custom.findViewById(R.id.XJ);
        View tip = custom.findViewById(R.id.OW0);

        touch(button, MotionEvent.ACTION_DOWN);   // not allowed yet: the microphone is asked for
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(custom).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.VISIBLE, tip.getVisibility());
        touch(button, MotionEvent.ACTION_UP);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        touch(button, MotionEvent.ACTION_DOWN);
        assertEquals(View.GONE, tip.getVisibility());
        touch(button, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertFalse(custom.isFinishing());
    }
}
