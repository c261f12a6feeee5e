// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source).
// Number helpers of the SDK's command builder: the ring takes times and thresholds as BCD.
package com.lorretra.sdk_mrd2019.send;

import java.util.Calendar;

class MrdSendUtil {
    /**
     * Decimal digits packed two a byte. An odd count gets a 0 in front when padLeft is set (a
     * time field: "5" gives 0x05), else at the end (a phone number: "123" gives 0x12 0x30).
     */
    public static byte[] str2Bcd(String digits, boolean padLeft) {
        if (digits.length() % 2 != 0) digits = padLeft ? "0" + digits : digits + "0";
        byte[] out = new byte[digits.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (((digits.charAt(2 * i) - '0') << 4) | (digits.charAt(2 * i + 1) - '0'));
        }
        return out;
    }

    /** Decimal text read as hex, its BCD byte: "90" gives 0x90. */
    public static int orInt16(String digits) {
        return Integer.parseInt(digits, 16);
    }

    /** Year, month (1 to 12), day, hour, minute and second of the calendar, or of now when it is null. */
    public static int[] getNowYMDHMStoInt(Calendar calendar) {
        Calendar c = calendar != null ? calendar : Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }
}
