package com.syvolin.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The phone's id as the cloud requests send it (dev_id) and DeviceUtils.deviceId: with no Android
 * id, or the one many emulators share, an id of the app's own ("yps_" and a UUID) made once; a real
 * Android id, the first one seen, kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvolin.base.BaseApplication.class)
public class DeviceUtils2Test {

    @After
    public void tearDown() {
        SecurePreferences.getDefault().remove("deviceAndroidUuid");
        SecurePreferences.getDefault().remove("deviceAndroidId");
    }

    private static void androidId(String id) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // the app reads it through Settings.System, which a phone sends on to Settings.Secure
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, id);
    }

    @Test
    public void theIdStaysTheSameAcrossCalls() {
        SecurePreferences.initWithMode(RuntimeEnvironment.getApplication(), SecurePreferences.MODE_ENCRYPTED);

        androidId(DeviceUtils2.FALLBACK_ANDROID_ID);
        String own = DeviceUtils2.getAndroidId();
        assertTrue(own, own.startsWith("yps_") && own.length() == 40);
        androidId("");
        assertEquals(own, DeviceUtils2.getAndroidId());

        androidId("a1b2c3d4e5f60718");
        assertEquals("a1b2c3d4e5f60718", DeviceUtils2.getAndroidId());
        androidId("0f1e2d3c4b5a6978");
        assertEquals("a1b2c3d4e5f60718", DeviceUtils2.getAndroidId());
    }

    @Test
    public void theOriginIdIsKeptAndReadBack() {
        String id = DeviceUtils2.getOriginId();
        assertEquals(15, id.length());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("origin", Context.MODE_PRIVATE)
                .contains("origin_id"));
        assertEquals(id, DeviceUtils2.getOriginId());
    }
}
