/*
 * Shared string constants for platforms, build flavors, regions, version markers and per-region
 * statistics endpoints. ConfigHolder matches platform and flavor values against these exactly, so
 * changing a value changes which branch is taken.
 */
package app.analytics

object FlavorConstants {
    const val IOT_PLATFORM: String = "IOT"
    const val HOME_PLATFORM: String = "YI_HOME"
    const val SECOND_BRAND_FLAVOR: String = "kami"
    const val GOOGLE_FLAVOR: String = "google"
    const val HOME_FLAVOR: String = "yihome"

    const val CHINA_REGION = "china"
    const val GOOGLE_REGION = "google"
    const val SMART_CHINA_FLAVOR: String = "yiSmartChina"
    const val SMART_GOOGLE_FLAVOR: String = "yiSmartGoogle"
    const val APE_FLAVOR = "yuanren"

    const val VERSION_ONE = "1"
    const val VERSION_NINE = "9"

    const val LOG_URL_CHINA = "https://stats-cn.example"
    const val LOG_URL_AS = "https://stats-as.example"
    const val LOG_URL_US = "https://stats-us.example"
    const val LOG_URL_EU = "https://stats-eu.example"


    /**
     * True only for SMART_CHINA_FLAVOR and SMART_GOOGLE_FLAVOR, compared exactly and
     * case-sensitively.
     */
    fun isSmartFlavor(flavor: String): Boolean = when (flavor) {
        SMART_CHINA_FLAVOR -> true
        SMART_GOOGLE_FLAVOR -> true
        else -> false
    }
}
