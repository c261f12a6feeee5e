package provider

/**
 * Service ("yi_smart") that supplies the bottom tab icons of YiSmart builds: drawable resource ids
 * of the alert, cloud, home and mine tabs.
 */
interface SmartIconProvider {
    fun getAlertTabIcon(): Int
    fun getCloudTabIcon(): Int
    fun getHomeTabIcon(): Int
    fun getMineTabIcon(): Int
}
