/*
 * Holds fixed build flags and the package name for this module.
 */
package app.zendevo;

public final class ZendeVoBuildConfig {
	public static final boolean IS_DEBUG = false;
	public static final String  PACKAGE_NAME = "com.syvolin.zendevo";
	public static final String  BUILD_TYPE = "release";
}
