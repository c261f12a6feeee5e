/*
 * Compile-time constants for a release build: application ID, version name 1.0 with code 1, and
 * debug off.
 */
package app.config3;

public final class BuildInfo {
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.syvolin.h264encode";
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
    public static final boolean DEBUG = false;
}
