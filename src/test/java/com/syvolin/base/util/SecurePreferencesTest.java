package com.syvolin.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The profile settings (profileV2): the application opens them encrypted (initWithMode 1), so each
 * value is stored as AES text and read back as the type it was put with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvolin.base.BaseApplication.class)
public class SecurePreferencesTest {

    @Test
    public void encryptedSettingsReadBackAndAreNotStoredInClear() {
        Context app = RuntimeEnvironment.getApplication();
        SecurePreferences.initWithMode(app, SecurePreferences.MODE_ENCRYPTED);
        SecurePreferences prefs = SecurePreferences.getDefault();

        prefs.putString("user_email", "alice@example.com");
        prefs.putInt("dialog_count", 3);
        prefs.putLong("last_shown", 1714564800000L);
        prefs.putBoolean("agreed", true);

        assertEquals("alice@example.com", prefs.getString("user_email"));
        assertEquals(3, prefs.getIntWithDefault("dialog_count", -1));
        assertEquals(1714564800000L, prefs.getLongWithDefault("last_shown", -1));
        assertTrue(prefs.getBooleanWithDefault("agreed", false));
        assertEquals(7, prefs.getIntWithDefault("missing", 7));

        SharedPreferences raw = app.getSharedPreferences("profileV2", Context.MODE_PRIVATE);
        String stored = raw.getString("user_email", "");
        assertFalse(stored.isEmpty() || stored.contains("alice"));
        raw.edit().putString("dialog_count", "not base64!").commit();
        assertEquals(-1, prefs.getIntWithDefault("dialog_count", -1));
    }
}
