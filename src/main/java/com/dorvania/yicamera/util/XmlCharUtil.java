/*
 * Detects and strips characters that XML 1.0 text does not allow, checking one UTF-16 char at a
 * time. removeInvalidChars scans first with containsInvalidChars and returns the input itself when
 * nothing needs removing.
 */
package com.dorvania.yicamera.util;

import android.text.TextUtils;

public class XmlCharUtil {

    public static boolean containsInvalidChars(String input) {
        // Null or empty input counts as having no invalid characters.
        if(TextUtils.isEmpty(input))
            return false;
        final int len = input.length();
        for (int i = 0; i < len; ++i) {
            if (isInvalidXmlChar(input.charAt(i)))
                return true;
        }
        return false;
    }

    public static String removeInvalidChars(String input) {
        if (!containsInvalidChars(input)) {
            return input;
        }
        final int len = input.length();
        StringBuilder buf = null;
        for (int i = 0; i < len; ++i) {
            char c = input.charAt(i);
            if (!isInvalidXmlChar(c)) {
                if (buf == null) {
                    buf = new StringBuilder(input.length());
                }
                buf.append(c);
            }
        }
        if (buf == null) {
            return input;
        }
        if (buf.length() == len) {
            return input;
        }
        return buf.toString();

    }


    // True for characters outside the ranges allowed in XML text (surrogate halves are kept)
    public static boolean isInvalidXmlChar(char inputChar) {
        // Example: 0x1F and 0xFFFE are invalid; 0x41 ('A') and 0xE000 are valid.
        return (inputChar != 0x9)
                && (inputChar != 0xA)
                && (inputChar != 0xD)
                && (inputChar < 0x20 || inputChar > 0xDFFF)
                && (inputChar < 0xE000 || inputChar > 0xFFFD)
                && (inputChar < 0x10000 || inputChar > 0x10FFFF);
    }
}
