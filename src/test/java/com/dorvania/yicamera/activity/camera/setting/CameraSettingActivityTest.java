package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmNotifyActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings page of a known camera, opened as the live player opens it: its live and motion
 * rows carry switches, and the alarm row opens the alarm-notify settings of the same camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingActivityTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        if (device != null) {
            Fixtures.removeCamera(device);
        }
    }

    @Test
    public void theRowsAreSwitchesAndTheAlarmRowOpensTheNotifySettings() {
        device = Fixtures.addCamera("h30ga");
        CameraSettingActivity screen = SettingPages.openSettings(device.UID);
        assertFalse(screen.isFinishing());

        assertTrue(((LabelLayout) screen.findViewById(R.id.cV)).getIndicatorView() instanceof zjSwitch);
        assertTrue(((LabelLayout) screen.findViewById(R.id.DV)).getIndicatorView() instanceof zjSwitch);

        Intent next = Fixtures.tap(screen, R.id.PP, CameraAlarmNotifyActivity.class);
        assertEquals(device.UID, next.getStringExtra("uid"));
    }
}
