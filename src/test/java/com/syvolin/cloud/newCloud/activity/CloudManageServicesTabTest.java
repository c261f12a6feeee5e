package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.adapter.CloudManagementDeviceAdapter;
import com.syvolin.cloud.newCloud.adapter.CloudManagementServiceAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cloud management screen (route /cloud/management) and its two tabs: it opens on the
 * services tab; with no plan bought (no server here) a switch back to it shows the empty-services
 * view; without a cloud camera of the user's own, the second tab lists the cameras and shows the
 * device-list box.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudManageServicesTabTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void theTabsSwitchTheListBetweenServicesAndDevices() {
        device = Fixtures.addCamera("h30ga");
        // a camera shared with the user: no cloud service of the user's own, so the second tab lists devices
        device.shareType = 1;
        CloudManagementActivity screen = Robolectric.buildActivity(CloudManagementActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.Rh);
        // the page's own views, taken while the list has no rows (the device rows reuse these ids)
        View noServices = screen.findViewById(R.id.Wi);
        View noDevices = screen.findViewById(R.id.Vi);
        View deviceBox = screen.findViewById(R.id.ej);
        assertTrue(((RadioButton) screen.findViewById(R.id.Gh)).isChecked());
        assertTrue(list.getAdapter() instanceof CloudManagementServiceAdapter);

        ((RadioButton) screen.findViewById(R.id.Fh)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getAdapter() instanceof CloudManagementDeviceAdapter);
        assertEquals(1, list.getAdapter().getItemCount());

        // from the third switch on, each one also shows the tab's empty or list views
        ((RadioButton) screen.findViewById(R.id.Gh)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getAdapter() instanceof CloudManagementServiceAdapter);
        assertEquals(View.VISIBLE, noServices.getVisibility());
        assertEquals(View.GONE, deviceBox.getVisibility());

        ((RadioButton) screen.findViewById(R.id.Fh)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getAdapter() instanceof CloudManagementDeviceAdapter);
        assertEquals(View.VISIBLE, deviceBox.getVisibility());
        assertEquals(View.GONE, noDevices.getVisibility());
        assertEquals(View.GONE, noServices.getVisibility());
    }
}
