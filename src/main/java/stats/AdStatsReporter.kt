package stats

/**
 * The splash and main screen steps of launch.AdStatsReporter, under the name their callers use.
 */
object AdStatsReporter {

    fun onSplashStart() = launch.AdStatsReporter.onSplashStart()

    fun onSplashCreated() = launch.AdStatsReporter.onSplashCreated()

    fun onAdShown() = launch.AdStatsReporter.onAdShown()

    @JvmStatic
    fun reportAdShow() = launch.AdStatsReporter.reportAdShow()

    fun onStartMain() = launch.AdStatsReporter.onStartMain()

    fun onCreateStart() = launch.AdStatsReporter.onCreateStart()

    fun onCreateEnd() = launch.AdStatsReporter.onCreateEnd()

    fun onResumed() = launch.AdStatsReporter.onResumed()
}
