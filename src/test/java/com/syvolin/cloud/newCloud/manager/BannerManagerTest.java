package com.syvolin.cloud.newCloud.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.bean.AdBannerInfo;
import com.syvolin.cloud.newCloud.bean.RepurchaseWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ad config the server answers (loadAdBannerInfo's map step): windows by type, saved lists, delays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerManagerTest {

    @Test
    public void parseBannerInfoKeepsKnownWindowsAndClearsStaleKeys() throws Exception {
        SecurePreferences.initWithMode(RuntimeEnvironment.getApplication(), SecurePreferences.MODE_PLAIN);
        SecurePreferences prefs = SecurePreferences.getDefault();
        prefs.putString("KEY_SPLASH_BANNER_SCREEN_DATA", "old");
        prefs.putString("KEY_ALERT_HIDE_DATA", "old");
        BannerManager bm = new BannerManager();
        String json = "{\"screen\":[],\"allWindow\":["
                + "{\"type\":5,\"data\":{\"category\":1,\"uid\":\"u1\",\"remainDays\":3}},"
                + "{\"type\":2,\"data\":null},{\"type\":3,\"data\":{}},{\"type\":9,\"data\":{\"a\":1}}],"
                + "\"rewardedAds\":[],\"information\":[{\"id\":7}],\"liveInformationStart\":4,"
                + "\"alertHideInformation\":null,\"adFreeUrl\":\"https://x\"}";
        AdBannerInfo info = bm.parseBannerInfo(JsonParser.parseString(json));

        // only the type-5 window survives: null/empty data and unknown types are dropped
        assertEquals(1, info.getWindowList().size());
        assertEquals(5, info.getWindowList().get(0).getType());
        assertEquals(3, ((RepurchaseWindow) info.getWindowList().get(0).getData()).getRemainDays());
        // an empty screen list removes the saved splash list; a null alert-hide list is saved as ""
        assertFalse(prefs.contains("KEY_SPLASH_BANNER_SCREEN_DATA"));
        assertEquals("", prefs.getString("KEY_ALERT_HIDE_DATA"));
        assertEquals("[{\"id\":7}]", prefs.getString("KEY_LIST_BANNER_SCREEN_DATA"));
        // a present delay overrides its default, an absent one keeps it; parsing reached the end
        assertEquals(4, bm.liveStartDelay);
        assertEquals(3, bm.liveEndDelay);
        assertEquals("https://x", bm.adFreeUrl);
        assertTrue(bm.bannerInfoParsed);
    }
}
