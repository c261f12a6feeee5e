package launch

/**
 * The arm of the launch experiment that this install is in; no experiment arm is assigned, so
 * every launch counts as the control group.
 */
object LaunchExperiment {

    fun isExperimentGroup(): Boolean = false
}
