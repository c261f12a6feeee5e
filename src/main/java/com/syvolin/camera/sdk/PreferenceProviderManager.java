/*
 * Holds one process-wide IPreferenceProvider in a static field; callers set it, then read it back,
 * and it stays null until set.
 */
package com.syvolin.camera.sdk;

public class PreferenceProviderManager {
    private static IPreferenceProvider sProvider;

    public static IPreferenceProvider getProvider() {
        return sProvider;
    }

    public static void setProvider(IPreferenceProvider provider) {
        sProvider = provider;
    }
}
