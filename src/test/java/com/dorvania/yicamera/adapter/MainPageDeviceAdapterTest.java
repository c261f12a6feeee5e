package com.dorvania.yicamera.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.callspi.app.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A camera's card on the new home page, as MainPageHighlightAdapter lists them: the shared badge
 * for cameras of others, the cloud badge from the camera's plan, and the overlay and status line for
 * an offline camera (with the time it went offline when known) or an online one behind a PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageDeviceAdapterTest {

    private BaseActivity page;
    private RecyclerView list;
    private MainPageDeviceAdapter adapter;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page, RecyclerView.HORIZONTAL, false));
        adapter = new MainPageDeviceAdapter();
        adapter.setActivity(page);
        list.setAdapter(adapter);
    }

    @After
    public void tearDown() throws Exception {
        Fixtures.removeCloudPlan("CAM1");
    }

    private static DeviceInfo camera(String uid, int shareType, boolean online, long lastOnlineTime, int pin) {
        DeviceInfo device = new DeviceInfo();
        device.UID = uid;
        device.nickName = "cam " + uid;
        device.shareType = shareType;
        device.online = online;
        device.lastOnlineTime = lastOnlineTime;
        device.isSetPincode = pin;
        return device;
    }

    private static int imageRes(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.onlineStatusTextView)).getText().toString();
    }

    @Test
    public void cardShowsOwnershipCloudPlanAndOnlineState() throws Exception {
        Fixtures.addCloudPlan("CAM1", 1);
        adapter.setData(Arrays.asList(
                camera("CAM1", DeviceInfo.MINE, true, -1L, 0),
                camera("CAM2", 1, false, 1_700_000_000_000L, 0),
                camera("CAM3", DeviceInfo.MINE, false, -1L, 0),
                camera("CAM4", DeviceInfo.MINE, true, -1L, 1)));

        View own = Fixtures.row(list, 0);
        assertEquals("cam CAM1", ((TextView) own.findViewById(R.id.tvDeviceName)).getText().toString());
        assertEquals(View.GONE, own.findViewById(R.id.imgShared).getVisibility());
        assertEquals(R.drawable.cloud_settings_in_service_49, imageRes(own, R.id.itemCloud));
        assertEquals(View.GONE, own.findViewById(R.id.vPassword).getVisibility());

        View shared = Fixtures.row(list, 1);
        assertEquals(View.VISIBLE, shared.findViewById(R.id.imgShared).getVisibility());
        assertEquals(R.drawable.ic_cloud_settings_not_in_service_49, imageRes(shared, R.id.itemCloud));
        assertEquals(View.VISIBLE, shared.findViewById(R.id.vPassword).getVisibility());
        assertEquals(R.drawable.ic_off_24_w, imageRes(shared, R.id.itemPasswordImg));
        assertTrue(status(shared), status(shared).startsWith(page.getString(R.string.device_offline_time) + " "));

        View neverOnline = Fixtures.row(list, 2);
        assertEquals(View.VISIBLE, neverOnline.findViewById(R.id.vPassword).getVisibility());
        assertEquals(page.getString(R.string.device_offline), status(neverOnline));

        View locked = Fixtures.row(list, 3);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.vPassword).getVisibility());
        assertEquals(R.drawable.ic_lock_80_b, imageRes(locked, R.id.itemPasswordImg));
        assertEquals(page.getString(R.string.online_password), status(locked));
    }
}
