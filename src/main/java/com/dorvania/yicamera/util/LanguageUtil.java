package com.dorvania.yicamera.util;

import android.content.Context;

import java.util.Locale;

/**
 * The language the app shows, as "language_COUNTRY" (e.g. "en_US"), from the context's locale.
 */
public class LanguageUtil {

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry();
    }
}
