package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import wendu.dsbridge.CompletionHandler;

/**
 * The China purchase sheet (shown by the purchase page's "buy before expiry" with its cloud id and the
 * camera and business types): it loads the purchase page for exactly that order; paying with
 * WeChat or Alipay when neither app is on the phone says so and leaves the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ChinaPurchaseDialogFragmentTest {

    private ChinaPurchaseDialogFragment show() {
        ChinaPurchaseActivity page = Robolectric.buildActivity(ChinaPurchaseActivity.class).setup().get();
        page.buyCloudWillExpire("{\"uid\":\"TESTUID0001\",\"businessTypes\":\"1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ChinaPurchaseDialogFragment sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChinaPurchaseDialogFragment) {
                sheet = (ChinaPurchaseDialogFragment) f;
            }
        }
        assertNotNull(sheet);
        return sheet;
    }

    @Test
    public void theSheetLoadsThePurchasePageForTheOrder() {
        ChinaPurchaseDialogFragment sheet = show();
        YIWebView web = sheet.requireView().findViewById(R.id.S5);
        String url = shadowOf(web.getDWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("?cloud_id=a59&"));
        assertTrue(url, url.contains("uid=TESTUID0001&"));
        assertTrue(url, url.contains("businessTypes=1&"));
    }

    @Test
    public void withoutWeChatOrAlipayTheOrderStaysUnpaid() {
        ChinaPurchaseDialogFragment sheet = show();
        AtomicReference<String> answer = new AtomicReference<>();
        CompletionHandler<String> callback = new CompletionHandler<String>() {
            @Override public void complete(String retValue) { answer.set(retValue); }
            @Override public void complete() { answer.set(""); }
            @Override public void setProgressData(String value) { }
        };

        sheet.getJsApi().wechatPay("ORDER0001", callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sheet.getString(R.string.it1), ShadowToast.getTextOfLatestToast());

        sheet.getJsApi().aliPay("ORDER0001", callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sheet.getString(R.string.ht1), ShadowToast.getTextOfLatestToast());

        assertEquals(null, answer.get());
        assertTrue(sheet.isAdded());
    }
}
