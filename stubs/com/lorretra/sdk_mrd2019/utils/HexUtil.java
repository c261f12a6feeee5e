// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source).
// Hex text helpers of the SDK's command builder.
package com.lorretra.sdk_mrd2019.utils;

public class HexUtil {
    /** "FC0A00" gives {0xFC, 0x0A, 0x00}; null or empty text gives null. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) return null;
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        return out;
    }

    /** The value as four hex digits. */
    public static String convertToString16(int value) {
        return String.format("%04x", value);
    }
}
