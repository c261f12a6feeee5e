package com.syvolin.cloud.newCloud.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A cloud plan as the service list gives it (the plan management list, CloudManagementServiceAdapter,
 * and CloudManager's pending manual renewal): its pay type tells an auto-renewing subscription
 * from a one-time one and whether it can be renewed by hand (Stripe only while the server's
 * repurchase switch is off); its status tells a plan in service from a lapsed or upgrading one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceInfoTest {

    @Before
    public void setUp() {
        SecurePreferences.initWithMode(RuntimeEnvironment.getApplication(), SecurePreferences.MODE_PLAIN);
    }

    @After
    public void tearDown() {
        SecurePreferences.getDefault().remove("PREF_KEY_REPURCHASE_TAG");
    }

    private static ServiceInfo paidBy(int payType) {
        ServiceInfo service = new ServiceInfo();
        service.setPayType(payType);
        return service;
    }

    @Test
    public void thePayTypeTellsAutoRenewalFromOneTime() {
        // PayPal and Apple subscriptions (31, 41) renew, their one-off payments (30, 40) do not
        assertTrue(paidBy(31).isAutoRenew());
        assertTrue(paidBy(41).isAutoRenew());
        assertFalse(paidBy(30).isAutoRenew());
        assertFalse(paidBy(40).isAutoRenew());
        assertTrue(paidBy(70).isAutoRenew());
        assertTrue(paidBy(40).isFromApple());
        assertTrue(paidBy(41).isFromApple());
        assertFalse(paidBy(31).isFromApple());

        assertTrue(paidBy(50).isOneTime());
        assertTrue(paidBy(140).isOneTime());
        assertFalse(paidBy(31).isOneTime());
        assertFalse(paidBy(50).isAutoRenew());
    }

    @Test
    public void manualRenewalIsBlockedForStripeOnlyWhileRepurchaseIsOff() {
        // Stripe (70) and 22 are not renewed by hand, a PayPal subscription (31) is; with the switch on, Stripe is
        assertTrue(paidBy(70).isNotSupportManualRenew());
        assertTrue(paidBy(22).isNotSupportManualRenew());
        assertFalse(paidBy(31).isNotSupportManualRenew());

        SecurePreferences.getDefault().putBoolean("PREF_KEY_REPURCHASE_TAG", true);
        assertFalse(paidBy(70).isNotSupportManualRenew());
        assertTrue(paidBy(22).isNotSupportManualRenew());
        assertFalse(paidBy(31).isNotSupportManualRenew());
    }

    @Test
    public void theStatusTellsAPlanInServiceFromALapsedOrUpgradingOne() {
        ServiceInfo service = new ServiceInfo();
        service.setServiceStatus(20);
        assertTrue(service.isInService());
        assertFalse(service.isCanceledOrExpired());
        // waiting for service (10) is not in service yet
        service.setServiceStatus(10);
        assertFalse(service.isInService());
        assertTrue(service.isCanceledOrExpired());

        // a subscription cancelled (30) runs on to its end
        service.setSubscribeStatus(30);
        assertTrue(service.isCanceled());
        service.setSubscribeStatus(20);
        assertFalse(service.isCanceled());

        // an upgrade under way (2); none (null) or done (1) is not
        assertFalse(service.isUpgrading());
        service.setUpgradeStatus(1);
        assertFalse(service.isUpgrading());
        service.setUpgradeStatus(2);
        assertTrue(service.isUpgrading());
    }
}
