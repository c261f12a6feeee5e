package app.config2;

import android.text.TextUtils;

import app.config.CountryManager;

/**
 * Build settings read by the crash reporter and the alarm screens.
 */
public class AppConfig {
    /** Crash-report app keys of the simulated (test) and the user builds; empty when the build sets none. */
    public static String appKeyT = "";
    public static String appKeyU = "";

    /** True in builds that talk to the test servers. */
    public static boolean useTestServer = false;

    /**
     * Preference key of the current server region: the key itself on the China server, else the key
     * with "_" and the server code appended, so each region keeps its own value.
     */
    public static String applyRegionSuffix(String key) {
        String serverCode = CountryManager.getServerCode();
        if (CountryManager.isChinaServer() || TextUtils.isEmpty(serverCode)) {
            return key;
        }
        return key + "_" + serverCode;
    }
}
