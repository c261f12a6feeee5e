package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.base.util.StringFormatUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The network check of a camera, opened from its settings page with its uid: the check is shown
 * as running, and when the camera cannot answer (the stand-in never connects) the running text
 * goes, the failure picture and the failure text with the error code show, and no result.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitoringTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        DevicesManager.getInstance().devices.remove(device);
    }

    @Test
    public void aCheckTheCameraCannotAnswerShowsTheFailureWithItsCode() {
        device = new DeviceInfo();
        device.UID = "TESTUID0001";
        device.DID = "TESTDID0001";
        device.model = "h30ga";
        DevicesManager.getInstance().devices.add(device);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraNetworkMonitoringActivity.class)
                .putExtra("uid", device.UID);
        CameraNetworkMonitoringActivity screen = Robolectric.buildActivity(CameraNetworkMonitoringActivity.class, intent).create().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.G90).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.D90).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.H90).getVisibility());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, screen.findViewById(R.id.G90).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.D90).getVisibility());
        TextView failure = screen.findViewById(R.id.H90);
        assertEquals(View.VISIBLE, failure.getVisibility());
        assertEquals(StringFormatUtils.format2(screen.getString(R.string.vA0), AntsCamera.ERROR_CONNECT_FAILED), failure.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.B90).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.N90).getVisibility());
    }
}
