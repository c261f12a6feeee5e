package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.util.ToastUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The fisheye-correction page (a row of the camera's base settings): with a camera that can't be
 * reached it says it could not read the camera, and a drag that the camera does not take snaps
 * the bar back to the last value the camera confirmed and says the setting failed.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraLdcPercentActivityTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void aDragTheCameraDoesNotTakeSnapsBackAndSaysSo() {
        device = Fixtures.addCamera("h30ga");
        ShadowToast.reset();
        ToastUtil.lastText = null;
        // the intent CameraSettingBaseActivity builds for the row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraLdcPercentActivity.class)
                .putExtra("uid", device.UID);
        CameraLdcPercentActivity screen = Robolectric.buildActivity(CameraLdcPercentActivity.class, intent).setup().get();
        Fixtures.awaitToastWhileTheClockRuns(screen.getString(R.string.dp1));

        SeekBar bar = screen.findViewById(R.id.bO);
        // the drag ends on the bar: its listener, as the page set it, hears the release
        bar.setProgress(60);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

        Fixtures.awaitToastWhileTheClockRuns(screen.getString(R.string.dO0));
        assertEquals(0, bar.getProgress());
    }
}
