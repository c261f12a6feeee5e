package stats

import launch.LaunchExperiment

/**
 * Whether this launch takes the quick start of the launch experiment: the splash then skips the
 * country set-up and opens the main screen without its one-second wait.
 */
object SplashGate {

    fun isQuickStart(): Boolean = LaunchExperiment.isExperimentGroup()
}
