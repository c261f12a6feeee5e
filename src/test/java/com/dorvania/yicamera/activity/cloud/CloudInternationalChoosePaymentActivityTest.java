package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.CloudStorageInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;

import app.config2.ServerUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The international order confirmation (opened by the product choice with the device uid, the
 * coupon and free-trial flags and the chosen product): the user picks PayPal or card and confirms,
 * and the web payment page opens for that method with the product; a 36-month plan offers only the
 * card.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudInternationalChoosePaymentActivityTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        if (device != null) {
            Fixtures.removeCamera(device);
        }
    }

    private CloudInternationalChoosePaymentActivity start(int months) {
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Porch";
        CloudStorageInfo product = new CloudStorageInfo();
        product.productId = 17;
        product.serviceTime = months;
        product.productPrice = 5.9;
        product.productCode = "code";
        product.autoRenew = true;
        // as CloudInternationalChooseProductActivity.confirmSubscribe starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudInternationalChoosePaymentActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("cloudCouponTime", 0)
                .putExtra("cloudCouponCode", (String) null)
                .putExtra("is_free_use", false)
                .putExtra("is_coupon_use", false)
                .putExtra("INTENT_PRODUCT_STORAGE", product);
        return Robolectric.buildActivity(CloudInternationalChoosePaymentActivity.class, intent).setup().get();
    }

    @Test
    public void aTwelveMonthPlanPaidByCardOpensTheCardPageWithTheProduct() {
        CloudInternationalChoosePaymentActivity screen = start(12);
        assertTrue(((TextView) screen.findViewById(R.id.cloudDeviceNames)).getText().toString().endsWith("Porch"));
        assertTrue(((TextView) screen.findViewById(R.id.cloudDeductionPrice)).getText().toString().endsWith("5.90"));
        assertEquals(View.GONE, screen.findViewById(R.id.cloudTrialStartTime).getVisibility());

        screen.findViewById(R.id.creditCardLayout).performClick();
        screen.findViewById(R.id.btnConfirm).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CloudInternationalWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ServerUrls.getCreditCardUrl(), next.getStringExtra("path"));
        assertEquals(17, ((CloudStorageInfo) next.getSerializableExtra("INTENT_PRODUCT_STORAGE")).productId);
        assertEquals(device.UID, next.getStringExtra("uid"));
        assertEquals("[\"Porch\"]", next.getStringExtra("chooseDeviceNickname"));
    }

    @Test
    public void payPalIsTheDefaultAndOpensThePaymentPage() {
        CloudInternationalChoosePaymentActivity screen = start(1);
        // only 12- and 36-month plans may be paid by card
        LabelLayout card = screen.findViewById(R.id.creditCardLayout);
        assertEquals(View.GONE, card.getIndicatorView().getVisibility());

        screen.findViewById(R.id.btnConfirm).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next.getStringExtra("path").startsWith(ServerUrls.getH5Url()));
        assertTrue(next.getStringExtra("path").endsWith("&flag=1"));
        assertFalse(next.hasExtra("cloudCouponCode"));
    }

    @Test
    public void aThirtySixMonthPlanIsPaidByCardOnly() {
        CloudInternationalChoosePaymentActivity screen = start(36);
        LabelLayout payPal = screen.findViewById(R.id.paypalLayout);
        assertEquals(View.GONE, payPal.getIndicatorView().getVisibility());

        screen.findViewById(R.id.btnConfirm).performClick();

        assertEquals(ServerUrls.getCreditCardUrl(), shadowOf(screen).getNextStartedActivity().getStringExtra("path"));
    }
}
