package com.dorvania.yicamera.activity;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraBindAlarmOptionActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraVideoBackupActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmTriggeredActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Controls that the screens show only once their data has come are not shown before it (here the
 * requests fail, as offline), since a tap on them reads that data: the video backup's choice rows
 * and switch (the backup settings), the alarm option's plan rows (the plan list), the alarm's
 * full-video button (the alarm).
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsAwaitTheirDataTest {

    private DeviceInfo device;

    @Before
    public void addCamera() {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
    }

    @After
    public void removeCamera() {
        Fixtures.removeCamera(device);
    }

    private static void assertHidden(Activity screen, int... views) {
        for (int view : views) {
            assertFalse(screen.getResources().getResourceEntryName(view), screen.findViewById(view).isShown());
        }
    }

    @Test
    public void theVideoBackupRowsWaitForTheBackupSettings() {
        CameraVideoBackupActivity backup = Fixtures.open(CameraVideoBackupActivity.class, device.UID);
        assertHidden(backup, R.id.ZX, R.id.hT, R.id.iT, R.id.jT, R.id.kT, R.id.lT, R.id.mT, R.id.nT, R.id.oT);
    }

    @Test
    public void theAlarmOptionPlanRowsWaitForThePlanList() {
        // as the bind flow opens it for a camera just bound
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraBindAlarmOptionActivity.class)
                .putExtra("uid", device.UID).putExtra("needshow", true);
        CameraBindAlarmOptionActivity options = Fixtures.open(CameraBindAlarmOptionActivity.class, intent);
        assertHidden(options, R.id.ll_fanan, R.id.tv_plan_indicator);
    }

    @Test
    public void theFullVideoButtonWaitsForTheAlarm() {
        // as the home screen opens it once an alarm is acknowledged
        AlarmTriggeredActivity alarm = Fixtures.open(AlarmTriggeredActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmTriggeredActivity.class));
        assertHidden(alarm, R.id.m9);
    }

    @Test
    public void theShareButtonWaitsForTheVideo() {
        // tapped while the alarm's video is still loading
        AlarmTriggeredActivity alarm = Fixtures.open(AlarmTriggeredActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmTriggeredActivity.class));
        alarm.findViewById(R.id.K9).performClick();
    }
}
