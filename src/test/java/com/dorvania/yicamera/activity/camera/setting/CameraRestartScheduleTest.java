package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.RestartInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The restart row of the camera's base settings: for a camera that cannot restart at once it
 * opens the restart plan screen; the schedule row offers 02:00 on the first day by default, takes
 * the hour and minute picked on the wheels, shows the plan in the row, and the plan goes back to
 * the settings under RESTART_INFO, whose restart row then names it; the auto row clears the time
 * and days.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRestartScheduleTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private CameraSettingBaseActivity settings;
    private Intent restartIntent;

    private CameraRestartActivity openRestart() {
        device = Fixtures.addCamera("h30ga");
        // a firmware that plans restarts (the row then names the plan)
        device.firmwareVersion = "9.0.41.00_202103231000";
        AbilityInfo ability = new AbilityInfo();
        ability.isSupport = true;
        device.abilityMap.put("restart_cam", ability);
        settings = SettingPages.openBase(device.UID);
        restartIntent = Fixtures.tap(settings, R.id.SX, CameraRestartActivity.class);
        assertEquals(device.UID, restartIntent.getStringExtra("uid"));
        CameraRestartActivity restart = Fixtures.open(CameraRestartActivity.class, restartIntent);
        return restart;
    }

    @Test
    public void aScheduledRestartTakesThePickedTimeAndGoesBack() {
        CameraRestartActivity restart = openRestart();
        String firstDay = restart.getResources().getStringArray(R.array.b)[0];
        LabelLayout schedule = restart.findViewById(R.id.nY);
        schedule.performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        View sheet = window.getContentView();
        assertEquals(firstDay, ((TextView) sheet.findViewById(R.id.me0)).getText().toString());
        WheelView hour = sheet.findViewById(R.id.Lc1);
        WheelView minute = sheet.findViewById(R.id.Kc1);
        assertEquals(2, hour.getCurrentItem());
        assertEquals(0, minute.getCurrentItem());

        hour.setCurrentItem(7);
        minute.setCurrentItem(5);
        sheet.findViewById(R.id.gi).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(window.isShowing());
        assertEquals(firstDay + "07:05", ((TextView) schedule.getDescriptionView()).getText().toString());
        assertTrue(schedule.getIconView().isSelected());
        assertFalse(((LabelLayout) restart.findViewById(R.id.ZO)).getIconView().isSelected());

        restart.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(restart).getResultCode());
        RestartInfo plan = (RestartInfo) shadowOf(restart).getResultIntent().getSerializableExtra("RESTART_INFO");
        assertEquals(2, plan.type);
        assertEquals("07:05", plan.restartTime);
        assertEquals("1", plan.repeatCycle);

        shadowOf(settings).receiveResult(restartIntent, Activity.RESULT_OK, shadowOf(restart).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.Az0),
                ((TextView) ((LabelLayout) settings.findViewById(R.id.SX)).getDescriptionView()).getText().toString());
    }

    @Test
    public void theAutoRowClearsThePlan() {
        CameraRestartActivity restart = openRestart();
        restart.findViewById(R.id.nY).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gi).performClick();
        LabelLayout auto = restart.findViewById(R.id.ZO);
        auto.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(auto.getIconView().isSelected());
        assertEquals("", ((TextView) ((LabelLayout) restart.findViewById(R.id.nY)).getDescriptionView()).getText().toString());
        restart.onBackPressed();
        RestartInfo plan = (RestartInfo) shadowOf(restart).getResultIntent().getSerializableExtra("RESTART_INFO");
        assertEquals(1, plan.type);
        assertEquals("", plan.restartTime);
    }
}
