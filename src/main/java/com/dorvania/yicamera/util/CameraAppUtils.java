package com.dorvania.yicamera.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AbilityInfo;

import app.analytics.ConfigHolder;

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

    /**
     * Whether the firmware reaches the ability's minimum version. The firmware's first digit names
     * its chip line ("5" Fuhan, "9" Qigan, as DeviceInfo.VERSION_PREFIX_*), whose own minimum is
     * used when the server gives one; an empty minimum asks for no version.
     */
    public static boolean isVersionNewer(String firmwareVersion, AbilityInfo abilityInfo) {
        if (TextUtils.isEmpty(firmwareVersion) || abilityInfo == null) {
            return false;
        }
        String limit = abilityInfo.version;
        if (firmwareVersion.startsWith("5") && !TextUtils.isEmpty(abilityInfo.versionFuhan)) {
            limit = abilityInfo.versionFuhan;
        } else if (firmwareVersion.startsWith("9") && !TextUtils.isEmpty(abilityInfo.versionQigan)) {
            limit = abilityInfo.versionQigan;
        }
        return TextUtils.isEmpty(limit) || isCompareVersionNewer(firmwareVersion, limit);
    }

    /**
     * Whether firmwareVersion is limitVersion or later, e.g. "9.0.41.00_202103231000": the dotted
     * numbers before "_" part by part, then the build stamp after it.
     */
    public static boolean isCompareVersionNewer(String firmwareVersion, String limitVersion) {
        if (TextUtils.isEmpty(firmwareVersion) || TextUtils.isEmpty(limitVersion)) {
            return false;
        }
        String[] ver = firmwareVersion.split("_", 2);
        String[] min = limitVersion.split("_", 2);
        String[] parts = ver[0].split("\\.");
        String[] minParts = min[0].split("\\.");
        for (int i = 0; i < Math.max(parts.length, minParts.length); i++) {
            long a = i < parts.length ? parseLong(parts[i]) : 0;
            long b = i < minParts.length ? parseLong(minParts[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        if (ver.length < 2 || min.length < 2) {
            return true;
        }
        return parseLong(ver[1]) >= parseLong(min[1]);
    }

    /**
     * The region the firmware server is asked for ("protocol" of the upgrade requests): the
     * server code the app runs against, as StatisticHelper.initAnalytics hands it to ConfigHolder
     * from CountryManager.
     */
    public static String getRegionCode() {
        return ConfigHolder.INSTANCE.getRegionCode();
    }

    public static String getProtocol() {
        return getRegionCode();
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The text of a plan's repeat days, given as one-based day numbers joined by commas ("1,7"):
     * the once, weekday, weekend and every-day texts, else the day names, as the time-lapse
     * DateTimePickerView shows them.
     */
    public static String formatRepeatDays(Context context, String numbers) {
        if (TextUtils.isEmpty(numbers)) {
            return context.getString(R.string.wU1);
        }
        if (numbers.equals("2,3,4,5,6")) {
            return context.getString(R.string.eX1);
        }
        if (numbers.equals("1,7")) {
            return context.getString(R.string.fX1);
        }
        if (numbers.equals("1,2,3,4,5,6,7")) {
            return context.getString(R.string.MS1);
        }
        StringBuilder builder = new StringBuilder();
        String[] dayStrings = context.getResources().getStringArray(R.array.a);
        for (String day : numbers.split(",")) {
            builder.append(dayStrings[Integer.parseInt(day.trim()) - 1]).append("、");
        }
        return builder.substring(0, builder.length() - 1);
    }

    private static final String XOR_KEY = "89JFSjo8HUbhou5776NJOMp9i90ghg7Y78G78t68899y79HY7g7y87y9ED45Ew30O0jkkl";

    /**
     * Undoes the XOR with the device key that the camera setup screens apply to what they send the
     * device: each char XOR the key's char at the same place (the key repeats), and a zero result
     * keeps the char, as the encoding does. Null gives null.
     */
    public static String decodeXorString(String data) {
        if (data == null) {
            return null;
        }
        char[] chars = new char[data.length()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (data.charAt(i) ^ XOR_KEY.charAt(i % XOR_KEY.length()));
            if (chars[i] == 0) {
                chars[i] = data.charAt(i);
            }
        }
        return new String(chars);
    }
}
