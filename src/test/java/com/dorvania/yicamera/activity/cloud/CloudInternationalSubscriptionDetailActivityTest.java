package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The international subscription detail, opened with the chosen order as its subscription page
 * passes it: one row per covered camera; a camera no longer bound is marked removed.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudInternationalSubscriptionDetailActivityTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        if (device != null) {
            Fixtures.removeCamera(device);
        }
    }


    @Test
    public void theDetailListsTheOrdersCamerasAndMarksOnesNoLongerBound() {
        device = Fixtures.addCamera("h30ga");
        CloudOrderInfo order = new CloudOrderInfo();
        order.uid = device.UID;
        order.orderType = 2;
        order.deviceUids = device.UID + ",TESTUID0002";
        order.deviceModels = "h30ga,h30ga";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudInternationalSubscriptionDetailActivity.class)
                .putExtra("chooseOrder", order);
        CloudInternationalSubscriptionDetailActivity page =
                Robolectric.buildActivity(CloudInternationalSubscriptionDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.findViewById(com.syvolin.obtevel.R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, Fixtures.row(list, 0).findViewById(R.id.deviceStateText).getVisibility());
        TextView removed = Fixtures.row(list, 1).findViewById(R.id.deviceStateText);
        assertEquals(View.VISIBLE, removed.getVisibility());
        assertEquals(page.getString(R.string.cloud_international_subscription_removed_binding), removed.getText().toString());
    }
}
