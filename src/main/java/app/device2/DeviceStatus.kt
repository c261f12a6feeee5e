package app.device2

/**
 * Separate checks for AP link, router link, online state and availability.
 */
interface DeviceStatus {

    fun isApConnected(): Boolean

    fun isRouterConnected(): Boolean

    fun isOnline(): Boolean


    fun isAvailable(): Boolean

    /** Whether the user's country is China (the profile page's region rules). */
    fun isChinaRegion(): Boolean

    /** Whether the profile page offers its contact-us entry (non-China servers). */
    fun isContactUsEnabled(): Boolean
}
