package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Cloud plan and order requests (CloudService, DataCollectionRepository) send their parameters
 * with an "hmac" over them all, sorted by key, under the user's token and secret.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParamHelperTest {

    private static String hmac(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void signedParamsAreSortedMissingValuesEmptyAndTheHmacLeftOutOfItsOwnInput() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userid", "alice");
        params.put("orderCode", null);
        params.put("appPlatform", "android");

        Map<String, String> signed = ParamHelper.Companion.signParams(params, "tok&sec");

        assertEquals("[appPlatform, hmac, orderCode, userid]", signed.keySet().toString());
        assertEquals("", signed.get("orderCode"));
        assertEquals("alice", signed.get("userid"));
        assertEquals(hmac("appPlatform=android&orderCode=&userid=alice", "tok&sec"), signed.get("hmac"));
        assertFalse(params.containsKey("hmac"));
    }
}
