package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorvania.yicamera.start.RouteTables;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A bought service still waiting to start (the services tab passes it as "chooseOrder"): the
 * "pending" tip is offered only for an App Store order; the order's details come from the
 * server, and when that query fails the page takes its loading down and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingServiceActivityTest {

    private static PendingServiceActivity open(int payType) {
        ServiceInfo service = new ServiceInfo();
        service.setOrderCode("ORDER-1");
        service.setPayType(payType);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PendingServiceActivity.class)
                .putExtra("chooseOrder", service);
        return Robolectric.buildActivity(PendingServiceActivity.class, intent).setup().get();
    }

    @Test
    public void aFailedOrderQueryEndsTheLoadingWithAMessage() throws Exception {
        PendingServiceActivity page = open(1);
        assertEquals(View.GONE, page.findViewById(R.id.tvPendingTip).getVisibility());

        String failed = page.getString(R.string.yj1);
        Fixtures.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 15_000);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(page.isLoading());
    }

    /** Its tap opens the purchase page, whose address comes from the app's page-address asset. */
    @Test
    public void anAppStoreOrderShowsThePendingTipThatOpensThePurchasePage() throws Exception {
        PendingServiceActivity page = open(40);
        View tip = page.findViewById(R.id.tvPendingTip);
        assertEquals(View.VISIBLE, tip.getVisibility());

        RouteTables.install();
        tip.performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InternationalPurchaseActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("path").startsWith("https://h5.company.example/"));
    }
}
