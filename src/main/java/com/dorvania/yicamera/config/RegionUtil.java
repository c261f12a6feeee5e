package com.dorvania.yicamera.config;

import app.config.CountryManager;

/**
 * Region checks of the about screen, by the user's country as CountryManager holds it.
 */
public class RegionUtil {

    public static boolean isChinaMainland() {
        return CountryManager.isChinaCountry();
    }

    public static boolean isTaiwan() {
        return CountryManager.isTaiwanCountry();
    }

    /** The company website row: its address is the Chinese site. */
    public static boolean isWebsiteEnabled() {
        return CountryManager.isChinaCountry();
    }
}
