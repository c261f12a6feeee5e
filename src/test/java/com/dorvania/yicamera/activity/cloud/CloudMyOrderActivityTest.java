package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The order list with its paid, unpaid and cancelled tabs: an order that was not paid (the plan
 * and activation pages open the list with "cloudOrderIsSuccess" false) lands on the unpaid tab;
 * tapping a tab turns the page and turning the page checks its tab; a list the server does not
 * give ends the loading with the request-failure message.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudMyOrderActivityTest {

    @Test
    public void anUnpaidOrderOpensTheUnpaidTabAndTabsFollowThePages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudMyOrderActivity.class)
                .putExtra("cloudOrderIsSuccess", false);
        CloudMyOrderActivity page = Robolectric.buildActivity(CloudMyOrderActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.orderViewPager);
        assertEquals(1, pager.getCurrentItem());

        page.findViewById(R.id.rbOrderCancelPayment).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) page.findViewById(R.id.rbOrderPayment)).isChecked());

        String failed = page.getString(R.string.request_failure);
        Fixtures.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 15_000);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(page.isLoading());
    }
}
