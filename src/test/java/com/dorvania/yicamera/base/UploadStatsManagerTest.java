package com.dorvania.yicamera.base;

import static org.junit.Assert.assertEquals;

import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The event tracking config the home screen fetches: within the cool time the server gave, the
 * stored config is used and no new request is made.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadStatsManagerTest {

    @After
    public void clear() {
        SecurePreferences.getDefault().remove("PREF_KEY_EVENT_TRACKING_COOL_TIME");
        SecurePreferences.getDefault().remove("PREF_KEY_EVENT_TRACKING_REQUEST_TIME");
        SecurePreferences.getDefault().remove("PREF_KEY_EVENT_TRACKING_COOL_KEYS");
    }

    @Test
    public void aFetchWithinTheCoolTimeMakesNoNewRequest() {
        long lastRequest = System.currentTimeMillis() - 60_000L;
        SecurePreferences.getDefault().putInt("PREF_KEY_EVENT_TRACKING_COOL_TIME", 3600);
        SecurePreferences.getDefault().putLong("PREF_KEY_EVENT_TRACKING_REQUEST_TIME", lastRequest);
        SecurePreferences.getDefault().putString("PREF_KEY_EVENT_TRACKING_COOL_KEYS", "[\"a\"]");

        UploadStatsManager.getInstance().fetchCoolConfig();

        assertEquals(lastRequest, SecurePreferences.getDefault().getLongWithDefault("PREF_KEY_EVENT_TRACKING_REQUEST_TIME", 0));
    }
}
