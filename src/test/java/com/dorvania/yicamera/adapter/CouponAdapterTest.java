package com.dorvania.yicamera.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.UserCouponInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The cloud coupon rows of the user's coupon pages and of the plan page's coupon choice: the "no
 * coupon" choice, a daily-cloud coupon (no day type) or a plan coupon (all-day or event recording,
 * the plan it applies to), used or expired coupons greyed out (also on a row reused from another
 * coupon), the days it gives, and the choice markers only where coupons are chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static UserCouponInfo coupon(int skuGroupId, boolean allDay, boolean used, boolean expired) {
        UserCouponInfo coupon = new UserCouponInfo();
        coupon.skuGroupId = skuGroupId;
        coupon.isSupportAllDay = allDay;
        coupon.isUsed = used;
        coupon.isExpired = expired;
        coupon.cloudProductSubtype = 7;
        coupon.couponTime = 30;
        coupon.createTime = 1_700_000_000_000L;
        coupon.expiredTime = 1_702_592_000_000L;
        return coupon;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean greyed(View row) {
        return row.findViewById(R.id.coupon_status).isSelected();
    }

    @Test
    public void rowsShowTheKindPlanStateAndDaysOfEachCoupon() {
        UserCouponInfo none = coupon(-1, false, false, false);
        none.isSelect = true;
        List<UserCouponInfo> coupons = Arrays.asList(none,
                coupon(0, false, true, false), coupon(5, true, false, false), coupon(5, false, false, true));
        CouponAdapter adapter = new CouponAdapter(context, true, coupons);
        FrameLayout parent = new FrameLayout(context);

        View noCoupon = adapter.getView(0, null, parent);
        assertTrue(noCoupon.findViewById(R.id.coupon_select).isSelected());

        View daily = adapter.getView(1, null, parent);
        assertEquals(View.INVISIBLE, daily.findViewById(R.id.coupon_day_type).getVisibility());
        assertEquals(context.getString(R.string.dality_cloud), text(daily, R.id.coupon_label));
        assertEquals(context.getString(R.string.coupon_used_dality), text(daily, R.id.coupon_product));
        assertTrue(greyed(daily));
        assertEquals(context.getString(R.string.dialog_get_coupon, 30), text(daily, R.id.coupon_value));
        assertEquals(View.VISIBLE, daily.findViewById(R.id.coupon_select).getVisibility());

        View allDay = adapter.getView(2, daily, parent);
        assertEquals(View.VISIBLE, allDay.findViewById(R.id.coupon_day_type).getVisibility());
        assertEquals("(" + context.getString(R.string.img_cloudfree_allday) + ")", text(allDay, R.id.coupon_day_type));
        assertEquals(context.getString(R.string.modal_cloud), text(allDay, R.id.coupon_label));
        assertEquals("7" + context.getString(R.string.cloudplan_applies), text(allDay, R.id.coupon_product));
        assertFalse(greyed(allDay));

        View expired = adapter.getView(3, null, parent);
        assertEquals("(" + context.getString(R.string.img_cloudfree_alltime) + ")", text(expired, R.id.coupon_day_type));
        assertTrue(greyed(expired));

        View notChosen = new CouponAdapter(context, coupons).getView(2, null, parent);
        assertEquals(View.GONE, notChosen.findViewById(R.id.coupon_select).getVisibility());
    }
}
