package com.dorvania.yicamera.util;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

/**
 * The view password of a device as the device list gives it: AES (ECB) over hex text, keyed with the
 * first 16 characters of the device's UID, as AesUtil does for the camera's packets.
 */
public class DevicePasswordUtil {

    /**
     * The password of a device whose list entry carries none. No default is known to the app, so
     * it is empty and the camera answers with its pincode or password check.
     */
    public static String getDefaultPassword(String uid) {
        return "";
    }

    /**
     * The clear password of encrypted (hex) under key; trailing zero padding is dropped. Empty when
     * it does not decrypt.
     */
    public static String decrypt(String key, String encrypted) {
        if (TextUtils.isEmpty(encrypted) || encrypted.length() % 32 != 0) {
            return "";
        }
        byte[] data = AesUtil.hexToBytes(encrypted);
        byte[] plain = AesUtil.decryptBytes(data, 0, data.length, key);
        if (plain == null) {
            return "";
        }
        int end = plain.length;
        while (end > 0 && plain[end - 1] == 0) {
            end--;
        }
        return new String(plain, 0, end, StandardCharsets.UTF_8);
    }
}
