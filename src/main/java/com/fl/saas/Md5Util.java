/*
 * Computes MD5 digests as lowercase hex strings. md5 encodes text with the platform default
 * charset and returns "" for null or empty input; md5Bytes returns "" if the digest fails.
 */
package com.fl.saas;

import android.text.TextUtils;

import java.security.MessageDigest;

public abstract class Md5Util {
    public static String md5(String input) {
        if (TextUtils.isEmpty(input)) return "";
        return md5Bytes(input.getBytes());
    }

    public static String md5Bytes(byte[] input) {
        try {
            byte[] array = MessageDigest.getInstance("MD5").digest(input);
            StringBuilder hex = new StringBuilder(array.length * 2);
            for (byte b : array) {
                int v = (b & 0xFF);
                // Pads values below 0x10: for example, 0x0A becomes "0a", so each byte always
                // gives two characters.
                if (v < 0x10) hex.append("0");
                hex.append(Integer.toHexString(v));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
