package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.UserCouponInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The coupon picker (opened by the plan choice with the chosen plan's months and type, the user's
 * coupons and the coupon picked before): coupons that fit the plan come first, one that does not
 * fit cannot be picked, and leaving hands back the picked coupon (none once it is tapped again).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudCouponActivityTest {

    private static UserCouponInfo coupon(String code, int type, int months, long expires) {
        UserCouponInfo c = new UserCouponInfo();
        c.CouponCode = code;
        c.couponType = type;
        c.cloudServiceTime = months;
        c.cloudProductSubtype = 15;
        c.expiredTime = expires;
        c.name = code;
        return c;
    }

    private CloudCouponActivity open(UserCouponInfo picked) {
        ArrayList<UserCouponInfo> coupons = new ArrayList<>();
        coupons.add(coupon("OTHERPLAN", 1, 1, 100));      // for a one-month plan: does not fit
        coupons.add(coupon("LATER", 1, 12, 300));
        coupons.add(coupon("SOONER", 0, 0, 200));          // type 0 fits every plan
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudCouponActivity.class)
                .putExtra("chooseServiceTime", 12)
                .putExtra("chooseProductSubtype", 15)
                .putExtra("couponList", coupons)
                .putExtra("cloudCouponCode", picked);
        return Robolectric.buildActivity(CloudCouponActivity.class, intent).setup().get();
    }

    private static String codeAt(ListView list, int position) {
        return ((UserCouponInfo) list.getAdapter().getItem(position)).CouponCode;
    }

    @Test
    public void fittingCouponsComeFirstAndThePickedOneIsHandedBack() {
        CloudCouponActivity page = open(null);
        ListView list = page.findViewById(R.id.listView);
        assertEquals("SOONER", codeAt(list, 0));
        assertEquals("LATER", codeAt(list, 1));
        assertEquals("OTHERPLAN", codeAt(list, 2));

        list.performItemClick(null, 2, 2);       // does not fit: nothing picked
        list.performItemClick(null, 1, 1);
        page.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        UserCouponInfo result = (UserCouponInfo) shadowOf(page).getResultIntent().getSerializableExtra("cloudCouponCode");
        assertEquals("LATER", result.CouponCode);
    }

    @Test
    public void tappingThePickedCouponAgainHandsBackNone() {
        CloudCouponActivity page = open(coupon("LATER", 1, 12, 300));
        ListView list = page.findViewById(R.id.listView);
        list.performItemClick(null, 1, 1);
        page.onBackPressed();

        assertNull(shadowOf(page).getResultIntent().getSerializableExtra("cloudCouponCode"));
    }
}
