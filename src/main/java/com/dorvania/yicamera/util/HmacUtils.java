package com.dorvania.yicamera.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The hmac of the cloud requests: HmacSHA256 of the joined query under the session's token key,
 * Base64 without line breaks, as HmacSigner signs passwords.
 */
public class HmacUtils {

    /**
     * The hmac of data under key; null when it cannot be computed.
     */
    public static String computeHmac(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), mac.getAlgorithm()));
            byte[] hmac = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return new String(Base64.encode(hmac, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String signWithKey(String data, String key) {
        return computeHmac(data, key);
    }

    /**
     * The form a device pincode is sent and stored in: its hmac under the device id, so the same
     * pincode gives the same value on every check.
     */
    public static String hashPincode(String pincode, String did) {
        return computeHmac(pincode, did);
    }
}
