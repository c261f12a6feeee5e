package com.dorvania.yicamera.util;

import java.math.BigDecimal;

/**
 * Compares prices by their decimal value: each double as the decimal that Double.toString writes
 * for it, e.g. 0.01 and 0.010 are equal.
 */
public class DecimalUtil {

    /** Negative, zero or positive as a is less than, equal to or greater than b. */
    public static int compare(double a, double b) {
        return BigDecimal.valueOf(a).compareTo(BigDecimal.valueOf(b));
    }
}
