package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The alarm frequency of a known camera, set from its alarm-notify settings: the frequency row
 * opens the slider at the camera's value; a released slider snaps to the nearest step and names
 * it; back hands a changed value to the notify screen, whose row then shows the new level.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmFrequencyTest {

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
    public void aReleasedSliderSnapsAndTheNotifyRowShowsTheNewLevel() {
        CameraAlarmNotifyActivity notify = Fixtures.open(CameraAlarmNotifyActivity.class, device.UID);
        notify.alertSwitch.pushinterval = 2;   // the camera's value once it has answered

        Intent next = Fixtures.tap(notify, R.id.DP, CameraAlarmFrequencyActivity.class);
        assertEquals(2, next.getIntExtra("AlarmFrequencyID", -1));

        CameraAlarmFrequencyActivity slider = Robolectric.buildActivity(CameraAlarmFrequencyActivity.class, next).setup().get();
        SeekBar bar = slider.findViewById(R.id.tt);
        assertEquals(0, bar.getProgress());
        bar.setProgress(60);
        slider.onStopTrackingTouch(bar);   // released past the middle: snaps to the middle step
        assertEquals(50, bar.getProgress());
        assertEquals(slider.getString(R.string.Tv0), ((TextView) slider.findViewById(R.id.v20)).getText().toString());

        slider.onBackPressed();
        assertTrue(slider.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notify.alertSwitch.pushinterval);
        LabelLayout row = notify.findViewById(R.id.DP);
        assertEquals(notify.getString(R.string.level_middle), ((TextView) row.getDescriptionView()).getText().toString());
    }
}
