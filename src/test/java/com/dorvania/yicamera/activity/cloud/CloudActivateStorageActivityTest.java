package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.CloudFreeInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.ui.SimpleDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Activating a camera's free cloud service (the camera list passes its CloudFreeInfo as
 * "cschargeinfo"): the page shows the camera's name and a price of 0; "activate now" that the
 * server does not accept shows no success and leaves the page open; "later" just closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudActivateStorageActivityTest {

    private DeviceInfo device;

    @After
    public void tearDown() {
        Fixtures.removeCamera(device);
    }

    private CloudActivateStorageActivity open() {
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Hall camera";
        CloudFreeInfo free = new CloudFreeInfo();
        free.uid = device.UID;
        free.password = "pw";
        free.serviceTime = 1;
        free.startTime = System.currentTimeMillis();
        free.endTime = free.startTime + 30L * 24 * 3600_000L;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudActivateStorageActivity.class)
                .putExtra("cschargeinfo", free);
        return Robolectric.buildActivity(CloudActivateStorageActivity.class, intent).setup().get();
    }

    @Test
    public void anActivationTheServerDoesNotAcceptShowsNoSuccess() throws Exception {
        CloudActivateStorageActivity page = open();
        assertEquals("Hall camera", ((TextView) page.findViewById(R.id.paymentOrderDeviceName)).getText().toString());
        assertEquals(page.getString(R.string.cloud_payment_order_price, 0.0),
                ((TextView) page.findViewById(R.id.paymentOrderPrice)).getText().toString());

        page.findViewById(R.id.activateNow).performClick();
        assertTrue(page.isLoading());
        Fixtures.await(() -> !page.isLoading(), 15_000);
        assertFalse(page.isLoading());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG));
        assertFalse(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void laterClosesThePage() {
        CloudActivateStorageActivity page = open();
        page.findViewById(R.id.activateLater).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
