/*
 * Holds fixed build flags and the package name for the connectivity plugin.
 */
package app.connectivity;

public final class PluginBuildConfig {
  public static final boolean IS_DEBUG = false;
  public static final String PACKAGE_NAME = "dev.fluttercommunity.plus.connectivity";
  public static final String BUILD_TYPE = "release";
}
