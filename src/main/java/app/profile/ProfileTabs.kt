/*
 * String keys for the personal-center tabs, plus PATH as a key name. Each tab key's value equals
 * its constant's name, so the strings can be compared or stored directly.
 */
package app.profile

object ProfileTabs {
    const val PATH = "path"

    //个人中心
    const val PROFILE_HEAD = "PROFILE_HEAD"
    const val PROFILE_SETTING = "PROFILE_SETTING"
    const val PROFILE_CLOUD_MANAGER = "PROFILE_CLOUD_MANAGER"
    const val PROFILE_CUSTOMER_CENTER = "PROFILE_CUSTOMER_CENTER"
    const val PROFILE_CLOUD_BUY = "PROFILE_CLOUD_BUY"
    const val PROFILE_SMART_ALERT = "PROFILE_SMART_ALERT"
    const val PROFILE_4G_SERVICE = "PROFILE_4G_SERVICE"
    const val PROFILE_FEEDBACK = "PROFILE_FEEDBACK"
    const val PROFILE_DEVICE_SHARE = "PROFILE_DEVICE_SHARE"
    const val PROFILE_COUPON = "PROFILE_COUPON"
    const val PROFILE_ODER_CENTER = "PROFILE_ODER_CENTER"
    const val PROFILE_CLOUD_EXCHANGE = "PROFILE_CLOUD_EXCHANGE"
    const val PROFILE_YI_CENTER = "PROFILE_YI_CENTER"
}
