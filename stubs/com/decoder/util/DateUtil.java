// Stand-in for the date helpers of the camera vendor's video decoder SDK (com.decoder, not served
// by any registry): time stamps formatted for requests, event lists and logs, via java.text.
package com.decoder.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    protected DateUtil() {
    }

    private static String format(String pattern, long millis, boolean utc) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        if (utc) f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** UTC time in ISO-8601 form, for request parameters. */
    public static String formatHttpParamStyle(long millis) {
        return format("yyyy-MM-dd'T'HH:mm:ss'Z'", millis, true);
    }

    public static String formatToEventDateStyle(long millis) {
        return format("yyyy-MM-dd", millis, false);
    }

    public static String formatToNormalStyle(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis, false);
    }

    public static String formatToNormalStyleV2(long millis) {
        return format("yyyyMMddHHmmss", millis, false);
    }
}
