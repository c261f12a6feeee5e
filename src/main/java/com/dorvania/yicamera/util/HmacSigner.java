/*
 * Keeps one lazily created shared signer whose sign method returns the Base64 HMAC-SHA256 of a
 * string under the current key, or null if the MAC cannot be set up.
 */
package com.dorvania.yicamera.util;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {

    public static HmacSigner instance;
    /**
     * Read on every sign call, so setKey changes all later signatures.
     */
    public String key = "HMAC_KEY_PLACEHOLDER";

    public static synchronized HmacSigner getInstance() {
        if (instance == null) {
            instance = new HmacSigner();
        }
        return instance;
    }

    public String sign(String content) {
        Mac mac;

        try {
            mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret = new SecretKeySpec(key.getBytes("UTF-8"), mac.getAlgorithm());
            mac.init(secret);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        byte[] hmac = mac.doFinal(content.getBytes());
        return new String(Base64.encode(hmac, Base64.NO_WRAP));
    }

    public void setKey(String key) {
        this.key = key;
    }
}
