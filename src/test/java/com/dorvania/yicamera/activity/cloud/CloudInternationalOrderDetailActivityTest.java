package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.CloudOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The detail of a subscription order picked in "my subscriptions" (passed as "chooseOrder"): a
 * cancelled subscription tells that deductions stopped in place of the next payment date, and a
 * service-card order shows neither a billing date nor a deduction type.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudInternationalOrderDetailActivityTest {

    private static CloudInternationalOrderDetailActivity open(CloudOrderInfo order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudInternationalOrderDetailActivity.class)
                .putExtra("chooseOrder", order);
        return Robolectric.buildActivity(CloudInternationalOrderDetailActivity.class, intent).setup().get();
    }

    private static CloudOrderInfo order() {
        CloudOrderInfo order = new CloudOrderInfo();
        order.uid = "TESTUID0001";
        order.orderNo = "NO-1";
        order.price = 4.99;
        order.nextPaymentTime = System.currentTimeMillis() + 86_400_000L;
        return order;
    }

    @Test
    public void aCancelledSubscriptionSaysDeductionsStopped() {
        CloudOrderInfo cancelled = order();
        cancelled.status = 3;
        CloudInternationalOrderDetailActivity page = open(cancelled);

        TextView billing = page.findViewById(R.id.billingDateText);
        assertEquals(View.VISIBLE, billing.getVisibility());
        assertEquals(page.getString(R.string.cloud_international_subscription_order_next_payment_time)
                + page.getString(R.string.cloud_international_subscription_canceled_deduction_stop), billing.getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.paymentText)).getText().toString().contains("4.99"));
        assertTrue(((TextView) page.findViewById(R.id.orderNumText)).getText().toString().endsWith("NO-1"));
    }

    @Test
    public void aServiceCardOrderHasNoBillingDate() {
        CloudOrderInfo card = order();
        card.status = 1;
        card.orderType = 1;
        CloudInternationalOrderDetailActivity page = open(card);

        assertEquals(View.GONE, page.findViewById(R.id.billingDateText).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.deductionType).getVisibility());
    }
}
