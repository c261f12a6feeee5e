package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.util.ToastUtil;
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
 * The alert-message settings page (the camera settings' alert row): an offline camera gets the
 * "can't reach the camera" message, and turning video alerts on when the server can't be reached
 * says the setting failed and leaves the switch off.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraAlertMessageSettingActivityTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private CameraAlertMessageSettingActivity start(boolean online) {
        device = Fixtures.addCamera("h30ga");
        device.online = online;
        ShadowToast.reset();
        ToastUtil.lastText = null;
        // the intent CameraSettingActivity builds for the row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraAlertMessageSettingActivity.class)
                .putExtra("uid", device.UID);
        return Robolectric.buildActivity(CameraAlertMessageSettingActivity.class, intent).setup().get();
    }

    @Test
    public void anOfflineCameraIsReportedUnreachable() {
        CameraAlertMessageSettingActivity screen = start(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.dp1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoAlertsThatCannotBeSavedSaySoAndStayOff() {
        CameraAlertMessageSettingActivity screen = start(true);
        LabelLayout row = screen.findViewById(R.id.UP);
        zjSwitch video = (zjSwitch) row.getIndicatorView();

        row.performClick();

        // the request fails on its own thread (the hosts are placeholders): awaited in real time
        Fixtures.awaitToastWhileTheClockRuns(screen.getString(R.string.b3));
        assertFalse(video.isChecked());
    }
}
