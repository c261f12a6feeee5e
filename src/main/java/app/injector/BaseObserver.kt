package app.injector

/**
 * The free-trial switch FreeTrailReplace looks up in ServiceLocator: while a registered one is
 * enabled, the free-trial wording is chosen.
 */
interface BaseObserver {
    fun isEnabled(): Boolean
}
