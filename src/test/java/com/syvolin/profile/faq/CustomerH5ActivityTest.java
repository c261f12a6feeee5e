package com.syvolin.profile.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvania.yicamera.start.RouteTables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * The customer-service page (route /profile/customer_service; its pages open further ones on top):
 * it loads the address it is given through its own web client; the page's "back to customer
 * service home" call closes every stacked customer-service page at once; its new-page call opens
 * another one through that route.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerH5ActivityTest {

    private static CustomerH5Activity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerH5Activity.class);
        intent.putExtra("path", path);
        CustomerH5Activity page = Fixtures.open(CustomerH5Activity.class, intent);
        return page;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loadsItsAddressAndHomeClosesEveryStackedPage() {
        CustomerH5Activity first = open("https://help.example/cs");
        CustomerH5Activity second = open("https://help.example/cs/ticket");
        WebView web = webView(second.getWindow().getDecorView());
        assertEquals("https://help.example/cs/ticket", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient() instanceof CustomerH5Activity.DelegatingWebViewClient);
        assertFalse(first.isFinishing());

        ((CustomerH5Activity.CustomerServiceJsApi) second.getJsApi()).toCustomerServiceHome("{}");

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void aPageAskingForANewPageOpensAnotherCustomerServicePage() throws Exception {
        RouteTables.install();
        CustomerH5Activity page = open("https://help.example/cs");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        page.h5StartNewPage("https://help.example/cs/ticket");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomerH5Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://help.example/cs/ticket", started.getStringExtra("path"));
    }

    @Test
    public void aQqChatPageIsPulledUpOverItsOwnHeader() {
        CustomerH5Activity page = open("https://wpa1.qq.com/chat");
        View web = page.findViewById(com.syvolin.base.R.id.web_view);

        int up = Math.round(-45 * page.getResources().getDisplayMetrics().density);
        assertEquals(up, ((ViewGroup.MarginLayoutParams) web.getLayoutParams()).topMargin);
    }
}
