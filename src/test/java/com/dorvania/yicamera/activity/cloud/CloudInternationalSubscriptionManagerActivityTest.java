package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.testing.Fixtures;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Subscription management (international): each subscription the server lists shows as a row with
 * its state and its cameras, and tapping it opens that subscription's management page.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudInternationalSubscriptionManagerActivityTest {

    @Test
    public void tappingASubscriptionOpensItsManagementPage() throws Exception {
        CloudInternationalSubscriptionManagerActivity page =
                Robolectric.buildActivity(CloudInternationalSubscriptionManagerActivity.class).setup().get();
        // the order query cannot get through here; wait for it to end before putting in its answer
        Fixtures.await(() -> !page.isLoading(), 15_000);
        assertFalse(page.isLoading());
        CloudOrderInfo order = new CloudOrderInfo();
        order.orderId = "SUB0001";
        order.uids = "TESTUID0001,TESTUID0002";
        order.bindIds = "1,2";
        order.payState = 1;
        order.startTime = System.currentTimeMillis();
        order.endTime = order.startTime + 30L * 24 * 3600_000L;
        Field list = CloudInternationalSubscriptionManagerActivity.class.getDeclaredField("cloudOrderInfoList");
        list.setAccessible(true);
        @SuppressWarnings("unchecked") List<CloudOrderInfo> orders = (List<CloudOrderInfo>) list.get(page);
        orders.add(order);
        RecyclerView rows = page.findViewById(R.id.subscriptionManagerRecyclerView);
        rows.setVisibility(View.VISIBLE);
        rows.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);

        View row = rows.getChildAt(0);
        assertEquals(page.getString(R.string.cloud_international_subscription_in_subscription),
                ((TextView) row.findViewById(R.id.orderItemState)).getText().toString());
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        row.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CloudInternationalManagerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SUB0001", ((CloudOrderInfo) next.getSerializableExtra("chooseOrder")).orderId);
        assertFalse(next.getBooleanExtra("cloudOrderHadCancel", true));
    }
}
