package com.syvolin.base.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * The customer-service chat link (help pages, SD-card and alert screens, H5Activity): the phone's
 * user agent "platform;2;Android version;model;app version", then each parameter in its own
 * qidian_exN slot in key order, closed by the Android marker, which a link gets only once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvolin.base.BaseApplication.class)
public class CustomerServiceUtilsTest {
    private static final String BASE = CustomerServiceUtils.SUPPORT_LINK_1;
    private static final String AGENT = "yi;2;14;Pixel%207;3.2.1";

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SecurePreferences.initWithMode(app, SecurePreferences.MODE_ENCRYPTED);
        SecurePreferences.getDefault().putString("PREF_KEY_APP_PLATFORM", "yi");
        SecurePreferences.getDefault().putString("USER_NAME", "alice@example.com");
        ShadowBuild.setModel("Pixel 7");
        ShadowBuild.setVersionRelease("14");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.2.1_beta";
    }

    @After
    public void tearDown() {
        SecurePreferences.getDefault().remove("PREF_KEY_APP_PLATFORM");
        SecurePreferences.getDefault().remove("USER_NAME");
    }

    @Test
    public void userAgentNamesPlatformSystemModelAndAppVersion() {
        assertEquals(AGENT, CustomerServiceUtils.getUserAgent(app));
        // the purchase pages' JSON takes the model as it is
        assertEquals("yi;2;14;Pixel 7;3.2.1", CustomerServiceUtils.getRawUserAgent(app));
        assertEquals("", CustomerServiceUtils.getUserAgent(null));
    }

    @Test
    public void eachParameterTakesItsOwnSlotAndTheMarkerComesOnce() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "TESTUID0001");
        params.put("orderCode", "O 1");
        assertEquals(BASE + "&qidian_ex1=orderCode_O%201&qidian_ex2=uid_TESTUID0001&qidian_ex3=userAgent_" + AGENT
                        + "&qidian_ex4=userId_alice%40example.com&wpaShowItemId=Android",
                CustomerServiceUtils.buildSupportUrl(app, BASE, params));

        // a help page's link: the user agent in the first free slot
        String page = CustomerServiceUtils.appendUserAgent(app, BASE + "&qidian_ex1=uid_X");
        assertEquals(BASE + "&qidian_ex1=uid_X&qidian_ex2=userAgent_" + AGENT + "&wpaShowItemId=Android", page);
        assertEquals(page, CustomerServiceUtils.appendUserAgent(app, page));
    }
}
