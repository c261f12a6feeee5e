package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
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
 * goes, the failure picture and the failure text with the error code show, and no result; a
 * camera's answer ("id;address_rate_priority;...") shows its id, one numbered row per server with
 * the first two parts of an IPv4 address hidden, and a quality label from the summed priorities
 * over the summed rates.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitoringTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private CameraNetworkMonitoringActivity open() {
        device = Fixtures.addCamera("h30ga");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraNetworkMonitoringActivity.class)
                .putExtra("uid", device.UID);
        return Robolectric.buildActivity(CameraNetworkMonitoringActivity.class, intent).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theCamerasAnswerShowsItsServersAndTheQuality() throws Exception {
        CameraNetworkMonitoringActivity screen = open();
        // the answer a connected camera sends to the network check
        Field field = CameraNetworkMonitoringActivity.class.getDeclaredField("commandResponse");
        field.setAccessible(true);
        ((CameraCommandHelper.OnCommandResponse<String>) field.get(screen)).onResult("CLOUD01;10.0.1.2_10_10;relay.example_10_10");
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.B90).getVisibility());
        assertEquals("ID:CLOUD01", ((TextView) screen.findViewById(R.id.I90)).getText().toString());
        assertEquals(screen.getString(R.string.Ke), ((TextView) screen.findViewById(R.id.N90)).getText().toString());
        RecyclerView rows = screen.findViewById(R.id.K90);
        assertEquals(2, rows.getChildCount());
        assertEquals("1.", ((TextView) rows.getChildAt(0).findViewById(R.id.M90)).getText().toString());
        assertEquals("*.*.1.2", ((TextView) rows.getChildAt(0).findViewById(R.id.C90)).getText().toString());
        assertEquals("relay.example", ((TextView) rows.getChildAt(1).findViewById(R.id.C90)).getText().toString());
    }

    @Test
    public void aCheckTheCameraCannotAnswerShowsTheFailureWithItsCode() {
        device = Fixtures.addCamera("h30ga");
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
