package com.syvolin.cloud.google_billing.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.billing2.BillingRecord;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Google Play purchases are kept in billing.db until the server has acknowledged them, so that
 * restorePurchases can acknowledge a user's leftovers on the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingDbManagerTest {

    private static BillingRecord purchase(String token, String userId, String sku) {
        BillingRecord r = new BillingRecord();
        r.setPurchaseToken(token);
        r.setUserId(userId);
        r.setSku(sku);
        r.setPurchaseTime(1000);
        return r;
    }

    @Test
    public void purchasesAreKeptPerUserUntilAcknowledged() {
        BillingDatabase.getInstance(RuntimeEnvironment.getApplication());
        BillingDbManager manager = BillingDbManager.instance;
        manager.refreshDao();

        manager.insert(purchase("tok1", "alice", "cloud_month"));
        manager.insert(purchase("tok2", "alice", "cloud_year"));
        manager.insert(purchase("tok3", "bob", "cloud_month"));
        manager.insert(purchase("tok1", "alice", "cloud_month_7d"));

        List<BillingRecord> alice = manager.queryByUserId("alice");
        assertEquals(2, alice.size());
        BillingRecord first = alice.get(0).getPurchaseToken().equals("tok1") ? alice.get(0) : alice.get(1);
        assertEquals("cloud_month_7d", first.getSku());
        assertEquals(1000, first.getPurchaseTime());

        manager.deleteByToken("tok1");
        alice = manager.queryByUserId("alice");
        assertEquals(1, alice.size());
        assertEquals("tok2", alice.get(0).getPurchaseToken());
        assertEquals(1, manager.queryByUserId("bob").size());
        assertTrue(manager.queryByUserId("carol").isEmpty());
    }
}
