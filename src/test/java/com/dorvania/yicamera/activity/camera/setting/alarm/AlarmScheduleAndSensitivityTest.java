package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
 * The alarm schedule and motion sensitivity of a known camera, reached from its alarm-notify
 * settings: the schedule row opens the all-day/custom choice with the current flag and periods;
 * custom periods come back under flag "3" and the row says so, while custom with no enabled
 * period is taken as all day; the sensitivity row opens the slider at the current level, a released
 * slider snaps to a step, and back hands the new level to the notify screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmScheduleAndSensitivityTest {

    private static final String ONE_ENABLED_PERIOD =
            "[{\"starttime\":\"08:00\",\"endtime\":\"18:00\",\"enable\":true,\"weekdays\":[1,2,3]}]";
    private static final String NO_ENABLED_PERIOD =
            "[{\"starttime\":\"08:00\",\"endtime\":\"18:00\",\"enable\":false,\"weekdays\":[1,2,3]}]";

    private DeviceInfo device;

    @Before
    public void addDevice() {
        device = Fixtures.addCamera("h30ga");
    }

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private CameraAlarmNotifyActivity openNotify() {
        CameraAlarmNotifyActivity screen = Fixtures.open(CameraAlarmNotifyActivity.class, device.UID);
        return screen;
    }

    private static String alarmTimeText(CameraAlarmNotifyActivity screen) {
        return ((TextView) ((LabelLayout) screen.findViewById(R.id.RP)).getDescriptionView()).getText().toString();
    }

    /** Opens the schedule from the notify screen, switches it to custom and returns with the given periods. */
    private Intent pickCustomPeriods(CameraAlarmNotifyActivity notify, String periods) {
        notify.alertSwitch.mFlag = "1";
        Intent next = Fixtures.tap(notify, R.id.RP, CameraAlarmInternationalTimeSettingActiivty.class);
        assertEquals("1", next.getStringExtra("alertFlag"));

        CameraAlarmInternationalTimeSettingActiivty schedule =
                Robolectric.buildActivity(CameraAlarmInternationalTimeSettingActiivty.class, next).setup().get();
        schedule.findViewById(R.id.dC).performClick();   // all day -> custom
        schedule.findViewById(R.id.dC).performClick();   // custom again: the period editor
        Intent editor = shadowOf(schedule).getNextStartedActivity();
        assertEquals(CameraAlarmCustomizeActivity.class.getName(), editor.getComponent().getClassName());
        shadowOf(schedule).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("Timeperiods", periods));

        schedule.onBackPressed();
        assertTrue(schedule.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(schedule).getResultCode());
        Intent result = shadowOf(schedule).getResultIntent();
        assertEquals("3", result.getStringExtra("alertFlag"));
        assertEquals(periods, result.getStringExtra("Timeperiods"));
        shadowOf(notify).receiveResult(next, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void customPeriodsComeBackAndTheScheduleRowSaysCustom() {
        CameraAlarmNotifyActivity notify = openNotify();
        pickCustomPeriods(notify, ONE_ENABLED_PERIOD);

        assertEquals("3", notify.alertSwitch.mFlag);
        assertEquals(ONE_ENABLED_PERIOD, notify.alertSwitch.timePeriods);
        assertEquals(notify.getString(R.string.Lh1), alarmTimeText(notify));
    }

    @Test
    public void customWithNoEnabledPeriodIsTakenAsAllDay() {
        CameraAlarmNotifyActivity notify = openNotify();
        pickCustomPeriods(notify, NO_ENABLED_PERIOD);

        assertEquals("1", notify.alertSwitch.mFlag);
        assertEquals(notify.getString(R.string.B20), alarmTimeText(notify));
    }

    @Test
    public void theSensitivitySliderSnapsToAStepAndBackHandsTheLevelOn() {
        CameraAlarmNotifyActivity notify = openNotify();
        Intent next = Fixtures.tap(notify, R.id.OP, CameraAlarmSensitivityActivity.class);
        next.putExtra("AlarmSensitivityID", 1);   // the camera's level (medium) once it has answered

        CameraAlarmSensitivityActivity slider = Robolectric.buildActivity(CameraAlarmSensitivityActivity.class, next).setup().get();
        SeekBar bar = slider.findViewById(R.id.Az0);
        assertEquals(50, bar.getProgress());

        bar.setProgress(80);
        slider.onStopTrackingTouch(bar);   // released near the top: snaps to the high step
        assertEquals(100, bar.getProgress());
        assertEquals(slider.getString(R.string.Iw0), ((TextView) slider.findViewById(R.id.y20)).getText().toString());

        slider.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(slider).getResultCode());
        assertEquals(0, shadowOf(slider).getResultIntent().getIntExtra("AlarmSensitivityID", -1));
    }
}
