/*
 * Holds a compile-time constant that the compiler inlines at each use site.
 */
package app.config

object FeatureFlags {
    const val ENABLED: Boolean = true
}
