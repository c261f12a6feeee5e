package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.activity.ActivityStack;
import app.activity.ApplicationHolder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The operating-config and user-property requests (ApiRequests through NebulaTracker) are signed,
 * when the SDK's "new sign" flag is on, with the SHA-256 hex of "key&a=1&b=2&secret" over their
 * sorted parameters, timestamp, nonce and app key included.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignUtilsTest {

    private final Application savedApp = ApplicationHolder.application;

    @Before
    public void startApp() {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void clearSignFlag() {
        prefs().edit().clear().commit();
        ApplicationHolder.application = savedApp;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("nebula", Context.MODE_PRIVATE);
    }

    private static String sha256Hex(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void paramsAreSignedWithTimestampNonceAndKeyOnlyWhenTheFlagIsOn() throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", "alice");
        SignUtils.INSTANCE.addSignature(params, "K", "S");
        assertEquals("{userid=alice}", params.toString());

        prefs().edit().putBoolean("new_sign_flag", true).commit();
        long before = System.currentTimeMillis();
        SignUtils.INSTANCE.addSignature(params, "K", "S");
        long timestamp = Long.parseLong(params.get("timestamp"));
        assertTrue(timestamp >= before && timestamp <= System.currentTimeMillis());
        String nonce = params.get("nonce");
        assertTrue(nonce, nonce.matches("[0-9a-f]{32}"));
        assertEquals("K", params.get("appKey"));
        assertEquals(sha256Hex("K&appKey=K&nonce=" + nonce + "&timestamp=" + timestamp + "&userid=alice&S"),
                params.get("sign"));
    }

    @Test
    public void anEmptyParameterListStillSignsKeyAndSecret() throws Exception {
        assertEquals(sha256Hex("K&&S"), SignUtils.INSTANCE.generateSign(new TreeMap<>(), "K", "S"));
    }
}
