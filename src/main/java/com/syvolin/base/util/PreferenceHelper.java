package com.syvolin.base.util;

/**
 * The other name some screens use for the app's preferences: getInstance() is
 * SecurePreferences.getInstance(), the same store with the same typed getters and setters.
 */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static SecurePreferences getInstance() {
        return SecurePreferences.getInstance();
    }
}
