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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My subscriptions (international): a subscription the server lists shows as a row with its state
 * and its cameras, and the row's "deduction records" opens the records of that order.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudInternationalMySubscriptionActivityTest {

    @Test
    public void aSubscriptionRowListsItsCamerasAndOpensItsDeductionRecords() throws Exception {
        CloudInternationalMySubscriptionActivity page =
                Robolectric.buildActivity(CloudInternationalMySubscriptionActivity.class).setup().get();
        CloudOrderInfo order = new CloudOrderInfo();
        order.orderNo = "ORDER0001";
        order.orderType = 0;
        order.status = 1;
        order.deviceUids = "TESTUID0001,TESTUID0002";
        order.deviceNicknames = "Porch,Garden";
        order.serviceStartTime = System.currentTimeMillis();
        order.serviceEndTime = order.serviceStartTime + 30L * 24 * 3600_000L;
        List<CloudOrderInfo> orders = new ArrayList<>();
        orders.add(order);
        // the list the order query would have answered
        Field list = CloudInternationalMySubscriptionActivity.class.getDeclaredField("cloudOrderInfoList");
        list.setAccessible(true);
        list.set(page, orders);
        RecyclerView rows = page.findViewById(R.id.paymentOrderRecyclerView);
        rows.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);

        View row = rows.getChildAt(0);
        assertEquals(page.getString(R.string.cloud_international_subscription_in_subscription),
                ((TextView) row.findViewById(R.id.orderItemState)).getText().toString());
        RecyclerView cameras = row.findViewById(R.id.recyclerView);
        assertEquals(2, cameras.getAdapter().getItemCount());

        row.findViewById(R.id.deductionRecord).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CloudInternationalDeductionRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ORDER0001", next.getStringExtra("chooseOrderNo"));
    }
}
