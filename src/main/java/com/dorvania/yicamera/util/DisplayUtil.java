package com.dorvania.yicamera.util;

/**
 * The other name callers use for {@link ScreenUtil}: the same sizes and conversions, filled by
 * ScreenUtil.init.
 */
public class DisplayUtil extends ScreenUtil {
    private DisplayUtil() {
    }
}
