package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.base.bean.SettingInfo;

import app.config.CountryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A known camera's alarm settings: the notify screen opens with its motion, person and sound
 * sections, and its detect-area screen sizes the area picture to a 646:362 box. On the alert page of
 * a camera whose settings the server keeps, the frequency row opens the frequency picker with the
 * stored value, and the picked one is shown and kept on the camera; in China its camera-use header
 * opens and closes the use chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingScreensTest {

    private DeviceInfo device;

    @Before
    public void addDevice() {
        device = Fixtures.addCamera("h30ga");
    }

    private final String server = CountryManager.serverCode;
    private final String country = CountryManager.countryCode;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
        CountryManager.serverCode = server;
        CountryManager.countryCode = country;
    }

    @Test
    public void theNotifyScreenShowsItsDetectionSections() {
        CameraAlarmNotifyActivity screen = Fixtures.open(CameraAlarmNotifyActivity.class, device.UID);

        assertFalse(screen.isFinishing());
        // a camera with motion and person detection: both headers and the motion sub-rows show
        assertEquals(View.VISIBLE, screen.findViewById(R.id.motionDetectHeader).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.personDetectHeader).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llMovingDetectSubItems).getVisibility());
        // no sound rows on this model: the sound title and its divider are hidden
        assertEquals(View.GONE, screen.findViewById(R.id.soundDetectTitle).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.soundDetectDivider).getVisibility());
    }

    @Test
    public void theDetectAreaScreenSizesItsPicture() {
        CameraDetectAreaActivity screen = Fixtures.open(CameraDetectAreaActivity.class, device.UID);

        assertFalse(screen.isFinishing());
        View picture = screen.findViewById(R.id.ZD);
        assertTrue(picture.getLayoutParams() instanceof RelativeLayout.LayoutParams);
        int width = picture.getLayoutParams().width;
        assertEquals(width * 362 / 646, picture.getLayoutParams().height);
    }
    @Test
    public void theDetectAreaScreenClosesWhenNoCameraIsGiven() {
        CameraDetectAreaActivity screen = Robolectric.buildActivity(CameraDetectAreaActivity.class).create().get();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePickedAlertFrequencyIsShownAndKept() {
        device.type = 3;
        device.setSetting(SettingInfo.push_interval, "2");
        // the intent CameraSettingActivity2 builds for its alert row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraAlarmNotifyActivity2.class)
                .putExtra("uid", device.UID)
                .putExtra("SUPPORT_ALARM_SOUND", true);
        CameraAlarmNotifyActivity2 screen = Robolectric.buildActivity(CameraAlarmNotifyActivity2.class, intent).setup().get();
        LabelLayout row = screen.findViewById(R.id.ll_alarm_frequency);
        TextView shown = (TextView) row.getDescriptionView();

        row.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraAlarmFrequencyActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(2, picker.getIntExtra("AlarmFrequencyID", -1));

        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("AlarmFrequencyID", 0));

        assertEquals(screen.getString(R.string.low), shown.getText().toString());
        assertEquals(0, device.getIntSetting(SettingInfo.push_interval));
    }
    @Test
    public void inChinaTheCameraUseHeaderOpensAndClosesTheUseChooser() {
        CountryManager.serverCode = CountryManager.REGION_CHN;
        CountryManager.countryCode = "CN";
        device.type = 3;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraAlarmNotifyActivity2.class)
                .putExtra("uid", device.UID);
        CameraAlarmNotifyActivity2 screen = Robolectric.buildActivity(CameraAlarmNotifyActivity2.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.device_tag_layout).getVisibility());
        View chooser = screen.findViewById(R.id.ll_bcuv_tag);
        chooser.setVisibility(View.GONE);

        screen.findViewById(R.id.rl_device_tag).performClick();
        assertEquals(View.VISIBLE, chooser.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_visible_bottom_btn).getVisibility());

        screen.findViewById(R.id.tv_edit_camera_name).performClick();
        assertEquals(View.GONE, chooser.getVisibility());
    }
}
