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
 * The payment page of a chosen cloud order opens (the WeChat API is made once the page has its
 * context) and shows what is to be paid and, for an order with a discount, what it saves.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPaymentOrderActivityTest {

    @Test
    public void theChosenOrderIsShownForPayment() {
        CloudOrderInfo order = new CloudOrderInfo();
        order.uid = "TESTUID0001";
        order.orderId = "order-1";
        order.payPrice = "9.90";
        order.discountPrice = "3";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudPaymentOrderActivity.class)
                .putExtra("chooseOrder", order);
        CloudPaymentOrderActivity page = Robolectric.buildActivity(CloudPaymentOrderActivity.class, intent).setup().get();

        assertTrue(((TextView) page.findViewById(R.id.orderPaymentText)).getText().toString().contains("9.90"));
        TextView saved = page.findViewById(R.id.discountPaymentText);
        assertEquals(View.VISIBLE, saved.getVisibility());
        assertTrue(saved.getText().toString().contains("3"));
    }
}
