package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvania.yicamera.testing.Fixtures;

import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The China purchase page polls a pay order's status again after a delay; once the page is gone
 * no poll is left to run.
 */
@RunWith(RobolectricTestRunner.class)
public class ChinaPurchaseActivityTest {

    @Before
    public void signIn() {
        Fixtures.startFirebase();
        Fixtures.signIn("1234567", "9");
    }

    @After
    public void signOut() {
        Fixtures.signOut();
    }

    @Test
    public void aPendingOrderQueryDoesNotRunAfterThePageIsDestroyed() throws Exception {
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(new HashMap<>())) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChinaPurchaseActivity.class)
                    .putExtra("path", "https://cloud.example/buy");
            ActivityController<ChinaPurchaseActivity> controller =
                    Robolectric.buildActivity(ChinaPurchaseActivity.class, intent).setup();
            ChinaPurchaseActivity page = controller.get();
            ((ChinaPurchaseActivity.PurchaseJsApi) page.getJsApi()).set4GServiceOrderCode("ORDER1");
            page.reQueryOrderStatus();

            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

            assertFalse(Fixtures.await(() -> gateway.request("/orderpay/v8/getOrderStatus") != null, 3_000));
        }
    }
}
