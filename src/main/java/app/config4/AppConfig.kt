/*
 * Holds the application name as a compile-time constant.
 */
package app.config4

object AppConfig {
    const val APP_NAME = "yi_smart"
}
