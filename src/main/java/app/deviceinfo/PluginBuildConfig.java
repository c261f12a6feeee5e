/*
 * Fixed build constants: debugging off, a release build type and a library identifier string.
 */
package app.deviceinfo;

public final class PluginBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_NAME ="dev.fluttercommunity.plus.device_info";
    public static final String BUILD_TYPE = "release";
}
