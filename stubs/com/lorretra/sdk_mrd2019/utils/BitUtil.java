// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source).
// The byte helpers of the SDK's parser. The ring sends dates and times as BCD bytes (0x21 is 21,
// as MrdReadParse reads its time fields), counts as big-endian unsigned bytes, and instants as
// big-endian seconds.
package com.lorretra.sdk_mrd2019.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BitUtil {
    /** Hex of each byte, two digits each, joined by spaces. */
    public static String toHexString(byte[] data) {
        if (data == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X ", b & 0xFF));
        return sb.toString().trim();
    }

    public static String toHexString(int[] data) {
        if (data == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (int b : data) sb.append(String.format("%02X ", b & 0xFF));
        return sb.toString().trim();
    }

    /** A BCD byte as the number it shows: 0x21 gives 21. */
    public static int byteOr16int(int b) {
        return Integer.parseInt(Integer.toHexString(b & 0xFF));
    }

    /** An unsigned byte. */
    public static int byteToInt(int b) {
        return b & 0xFF;
    }

    /** Two bytes, high first. */
    public static int doubleByteToInt(int high, int low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /** Up to three bytes (any count), high first. */
    public static int byte3ToInt(int[] data) {
        int v = 0;
        for (int b : data) v = (v << 8) | (b & 0xFF);
        return v;
    }

    /** Four bytes, high first, as an unsigned number. */
    public static long bytesToLong(int[] data) {
        long v = 0;
        for (int b : data) v = (v << 8) | (b & 0xFF);
        return v;
    }

    /**
     * BCD year (since 2000), month, day, hour, minute, second as text: type 0 gives
     * "yyyy-MM-dd HH:mm:ss" from six bytes, type 1 "yyyy-MM-dd HH:mm" from five, type 4
     * "yyyy-MM-dd" from the first three.
     */
    public static String bytesToDate(int[] data, int type) {
        int[] v = new int[6];
        for (int i = 0; i < data.length && i < 6; i++) v[i] = byteOr16int(data[i]);
        String day = String.format(Locale.US, "%04d-%02d-%02d", 2000 + v[0], v[1], v[2]);
        switch (type) {
            case 0:
                return day + String.format(Locale.US, " %02d:%02d:%02d", v[3], v[4], v[5]);
            case 1:
                return day + String.format(Locale.US, " %02d:%02d", v[3], v[4]);
            default:
                return day;
        }
    }

    /** The eight bits of a byte, high bit first. */
    public static String bitToString(int b) {
        StringBuilder s = new StringBuilder(Integer.toBinaryString(b & 0xFF));
        while (s.length() < 8) s.insert(0, '0');
        return s.toString();
    }

    public static String bitToString(int[] data) {
        StringBuilder sb = new StringBuilder();
        for (int b : data) sb.append(bitToString(b));
        return sb.toString();
    }

    /** The eight bits of a byte as 0 or 1, low bit last (index 7). */
    public static byte[] getBitArray(int b) {
        byte[] bits = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bits[i] = (byte) (b & 1);
            b >>= 1;
        }
        return bits;
    }

    /** Eight binary digits as a byte: "10000000" gives 0x80. */
    public static byte decodeBinaryString(String bits) {
        return (byte) Integer.parseInt(bits, 2);
    }

    /** Decimal digits of BCD bytes: {0x12, 0x34} gives "1234", without leading zeros. */
    public static String bcd2Str(int[] data) {
        StringBuilder sb = new StringBuilder();
        for (int b : data) sb.append(String.format("%02x", b & 0xFF));
        return sb.toString().replaceFirst("^0+(?=.)", "");
    }

    public static String getYMD(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** The day "yyyy-MM-dd" moved by the given number of days. */
    public static String getCalculateDay(String day, int days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(day));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (Exception e) {
            return day;
        }
    }

    public static String longToTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** The hour of the day, two digits. */
    public static String longToTimeHH(long millis) {
        return new SimpleDateFormat("HH", Locale.US).format(new Date(millis));
    }

    /** Milliseconds as text in the given pattern, "yyyy-MM-dd HH:mm:ss" when it is empty. */
    public static String timeStamp2Date(String millis, String pattern) {
        if (pattern == null || pattern.isEmpty()) pattern = "yyyy-MM-dd HH:mm:ss";
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(Long.parseLong(millis)));
    }
}
