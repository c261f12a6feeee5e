package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.ui.SimpleDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The detail page of an order picked in the order list (the list passes it as "chooseOrder"):
 * an unpaid order shows its timeout block and "not paid" state; an order inside its discount
 * window shows the discounted amount (type 7 gives the final price, other types are taken off
 * the price); cancelling asks first, and a cancel the server does not confirm leaves the page
 * open without telling the list that the order was cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudOrderDetailActivityTest {

    private static CloudOrderInfo order(int state) {
        CloudOrderInfo order = new CloudOrderInfo();
        order.uid = "TESTUID0001";
        order.deviceModel = "h30ga";
        order.orderCode = "ORDER-1";
        order.orderState = state;
        order.price = 20;
        return order;
    }

    /** An order waiting for payment with a discount that runs for another hour. */
    private static CloudOrderInfo discounted(int discountType, double discountAmount) {
        CloudOrderInfo order = order(2);
        order.hasDiscount = true;
        order.discountEndTime = System.currentTimeMillis() + 3600_000L;
        order.discountType = discountType;
        order.discountAmount = discountAmount;
        return order;
    }

    private static CloudOrderDetailActivity open(CloudOrderInfo order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudOrderDetailActivity.class)
                .putExtra("chooseOrder", order);
        return Robolectric.buildActivity(CloudOrderDetailActivity.class, intent).setup().get();
    }

    private static String text(CloudOrderDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnpaidOrderShowsItsTimeoutAndNotPaidState() {
        CloudOrderDetailActivity page = open(order(1));

        assertEquals(View.VISIBLE, page.findViewById(R.id.timeOutLayout).getVisibility());
        assertTrue(text(page, R.id.orderServiceState).endsWith(page.getString(R.string.cloud_my_order_not_payment)));
        assertTrue(text(page, R.id.orderNo).endsWith("ORDER-1"));
        assertEquals(page.getString(R.string.cloud_all_order_payment, 20.0), text(page, R.id.orderPayment));
    }

    @Test
    public void aRunningDiscountSetsTheAmountToPay() {
        CloudOrderInfo cut = discounted(1, 5);
        CloudOrderDetailActivity page = open(cut);
        assertEquals(page.getString(R.string.cloud_all_order_payment, 15.0), text(page, R.id.orderPayment));

        CloudOrderInfo fixed = discounted(7, 25);
        page = open(fixed);
        assertEquals(page.getString(R.string.cloud_all_order_payment, 25.0), text(page, R.id.orderPayment));

        CloudOrderInfo over = discounted(1, 25);
        page = open(over);
        assertEquals(page.getString(R.string.cloud_all_order_payment, 0.01), text(page, R.id.orderPayment));
    }

    @Test
    public void aCancelTheServerDoesNotConfirmKeepsThePageOpen() throws Exception {
        CloudOrderDetailActivity page = open(order(1));

        page.findViewById(R.id.orderDetailCancel).performClick();
        ShadowLooper.idleMainLooper();
        SimpleDialogFragment confirm = (SimpleDialogFragment) page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertEquals(page.getString(R.string.cloud_order_cancel_prompt),
                ((TextView) confirm.getView().findViewById(R.id.Xb)).getText().toString());
        confirm.getView().findViewById(R.id.y1).performClick();

        String failed = page.getString(R.string.cloud_order_cancel_failure);
        Fixtures.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 15_000);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
