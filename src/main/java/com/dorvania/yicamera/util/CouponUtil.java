package com.dorvania.yicamera.util;

/**
 * Helpers of the coupon lists.
 */
public class CouponUtil {

    /** Orders coupon names alphabetically; a missing name sorts first. */
    public static int compareCouponNames(String first, String second) {
        if (first == null) {
            return second == null ? 0 : -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
