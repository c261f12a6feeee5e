/*
 * Compile-time constants for a release build: debugging disabled, version code 1 named "1.0", plus
 * the application id.
 */
package app.config6;

public final class AppConfig {
  // Fields from build type: release
  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 1;

  public static final String APPLICATION_ID = "com.syvolin.base.yinetwork";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.0";

}
