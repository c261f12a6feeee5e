package com.dorvania.yicamera.config;

import com.dorvania.yicamera.base.AccountManager;

import java.util.Locale;

import app.config.CountryManager;

/**
 * The region checks of the cloud plan screens, by the user's country and server as CountryManager
 * holds them.
 */
public class CommonParams {

    /** The international plans: every server but the China one. */
    public static boolean isInternational() {
        return !CountryManager.isChinaServer();
    }

    public static boolean isEurope() {
        return CountryManager.isEuServer();
    }

    public static boolean isUsa() {
        return CountryManager.isUsaServer();
    }

    public static boolean isRussia() {
        return "RU".equalsIgnoreCase(CountryManager.getCountryCode());
    }

    /** The latest-package offer belongs to the international plans. */
    public static boolean isLatestPackageEnabled() {
        return isInternational();
    }

    /** The query the cloud web pages take: the user, the server region and the language. */
    public static String getParams() {
        return "?userid=" + AccountManager.getInstance().getUser().getUserAccount()
                + "&region=" + CountryManager.getRegion()
                + "&language=" + Locale.getDefault().getLanguage();
    }
}
