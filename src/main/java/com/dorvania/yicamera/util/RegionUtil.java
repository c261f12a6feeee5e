package com.dorvania.yicamera.util;

import app.config.CountryManager;

/**
 * Region checks of the splash screens.
 */
public class RegionUtil {

    /** The safety notice at the splash's foot is shown only in mainland China. */
    public static boolean shouldHideSafety() {
        return !CountryManager.isChinaCountry();
    }
}
