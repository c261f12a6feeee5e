/*
 * Holds process-wide mutable flags in static fields with no synchronization, so every caller on
 * any thread shares the same values.
 */
package app.config;

public class GlobalFlags {
    public static boolean isLoaded = false;

    public static boolean pendingRequest = false;

    public static boolean debugMode = false;

    public final static boolean featureAlwaysOn = true;

    public static int retryCount = 0;

    public static boolean loggedIn = false;

    public static boolean defaultFlag = true;

    public static boolean dirty = false;

    /**
     * Puts every non-final flag back to its initializer value, and leaves the final
     * featureAlwaysOn untouched. Any new mutable flag must be added here too, or it will survive a
     * reset.
     */
    public static void reset() {
        isLoaded = false;
        pendingRequest = false;
        debugMode = false;
        retryCount = 0;
        loggedIn = false;
        defaultFlag = true;
        dirty = false;
    }

}
