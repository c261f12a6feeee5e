package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvolin.cloud.newCloud.activity.NotReadyActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wendu.dsbridge.CompletionHandler;

/**
 * The overseas "pay the unpaid order" sheet (shown by the player's unpaid-order reminder with the
 * continue-pay page and the user id, and a listener for the outcome): Google Play billing is not
 * ready on this phone, so a purchase the page starts says so, is never completed and the sheet stays; the
 * page's "payment failed" tells the listener the order is still unpaid and closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class SeaUnpaidPurchaseFragmentTest {

    private final List<Boolean> results = new ArrayList<>();

    private SeaUnpaidPurchaseFragment show(NotReadyActivity host) {
        SeaUnpaidPurchaseFragment sheet = SeaUnpaidPurchaseFragment.Companion.createInstance("https://h5.example/unpaid", "USER0001");
        sheet.setPurchaseResultListener(results::add);
        sheet.show(host.getSupportFragmentManager(), "goToPayReminder");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    private static SeaUnpaidPurchaseFragment.JsApi page(SeaUnpaidPurchaseFragment sheet) throws Exception {
        Field f = SeaUnpaidPurchaseFragment.class.getDeclaredField("jsApi");
        f.setAccessible(true);
        return (SeaUnpaidPurchaseFragment.JsApi) f.get(sheet);
    }

    @Test
    public void aPurchaseIsNotCompletedWhileBillingIsNotReady() throws Exception {
        NotReadyActivity host = Robolectric.buildActivity(NotReadyActivity.class).setup().get();
        SeaUnpaidPurchaseFragment sheet = show(host);
        assertTrue(sheet.isAdded());
        AtomicReference<String> answer = new AtomicReference<>();
        page(sheet).startGooglePlayBilling("{\"productID\":\"sku1\"}", new CompletionHandler<String>() {
            @Override public void complete(String retValue) { answer.set(retValue); }
            @Override public void complete() { answer.set(""); }
            @Override public void setProgressData(String value) { }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // the user is told that Google Play billing is unavailable
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("SimpleDialogFragment"));
        assertNull(answer.get());
        assertTrue(results.isEmpty());
        assertTrue(sheet.isAdded());
    }

    @Test
    public void aFailedPaymentReportsUnpaidAndClosesTheSheet() throws Exception {
        NotReadyActivity host = Robolectric.buildActivity(NotReadyActivity.class).setup().get();
        SeaUnpaidPurchaseFragment sheet = show(host);
        page(sheet).paymentFail("{}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertFalse(results.get(0));
        assertFalse(sheet.isAdded());
    }
}
