package com.dorvania.yicamera.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.nio.charset.StandardCharsets;

public class CameraAppUtils {

    /**
     * Two upper-case hex digits a byte, e.g. {0x05, 0x1A} gives "051A".
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Reads a hex string two digits a byte and gives the bytes as text, e.g. "594933" gives "YI3".
     * A trailing odd digit is ignored.
     */
    public static String hexToString(String hex) {
        if (hex == null) {
            return "";
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The image held in data (e.g. a verification code picture), or null when it does not decode.
     */
    public static Drawable decodeDrawable(Resources resources, byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
    }
}
