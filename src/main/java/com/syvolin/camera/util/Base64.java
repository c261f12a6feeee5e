package com.syvolin.camera.util;

/**
 * Base64 as the camera module uses it: encode gives the bytes of one unwrapped line, decode
 * takes a string. Hands on to android.util.Base64.
 */
public class Base64 {
    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
