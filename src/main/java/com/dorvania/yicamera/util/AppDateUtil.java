package com.dorvania.yicamera.util;

/**
 * The other name callers use for {@link TimeUtil}: the same static date and time helpers.
 */
public class AppDateUtil extends TimeUtil {
    private AppDateUtil() {
    }
}
