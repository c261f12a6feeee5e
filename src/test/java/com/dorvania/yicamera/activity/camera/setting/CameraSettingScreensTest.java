package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Camera settings screens: the schedule-power row shows the switch the screen reads, and a tap on it
 * while the camera is not connected leaves it off and says so; the time-zone screen lists the zones
 * and hands the picked one back.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingScreensTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        if (device != null) {
            Fixtures.removeCamera(device);
        }
    }

    @Test
    public void theSchedulePowerSwitchStaysOffAndSaysTheCameraIsNotConnected() {
        device = Fixtures.addCamera("h30ga");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSchedulePowerActivity.class);
        intent.putExtra("uid", device.UID);
        CameraSchedulePowerActivity screen = Fixtures.open(CameraSchedulePowerActivity.class, intent);
        assertFalse(screen.isFinishing());

        LabelLayout row = screen.findViewById(R.id.fl_schedule_power);
        zjSwitch power = (zjSwitch) row.getIndicatorView();
        ShadowToast.reset();
        power.performClick();

        // the camera stand-in never connects: the flip is taken back and the user is told
        assertFalse(power.isChecked());
        assertEquals(screen.getString(R.string.camera_not_connected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTimeZoneListShowsEveryZoneAndHandsBackThePickedOne() {
        CameraTimeZoneActivity screen = Robolectric.buildActivity(CameraTimeZoneActivity.class).setup().get();
        String[] names = screen.getResources().getStringArray(R.array.time_zone_names);
        String[] ids = screen.getResources().getStringArray(R.array.time_zone_ids);
        ListView list = screen.findViewById(R.id.timeZoneListView);
        assertEquals(names.length, list.getAdapter().getCount());

        list.performItemClick(null, 2, 2);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(ids[2], result.getStringExtra("TimeZoneID"));
        assertEquals(names[2], result.getStringExtra("TimeZoneName"));
        assertTrue(screen.isFinishing());
    }
}
