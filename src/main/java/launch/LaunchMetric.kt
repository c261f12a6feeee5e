package launch

/**
 * The figures of one launch that StatisticHelper.reportLaunchMetric reports.
 */
data class LaunchMetric(
    val firstScreenCost: Long,
    val listFullShowCost: Long,
    val existAd: Boolean,
    val existLogin: Boolean,
    val existWelcome: Boolean
)
