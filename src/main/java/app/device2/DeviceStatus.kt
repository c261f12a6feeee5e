package app.device2

/**
 * Separate checks for AP link, router link, online state and availability.
 */
interface DeviceStatus {

    fun isApConnected(): Boolean

    fun isRouterConnected(): Boolean

    fun isOnline(): Boolean


    fun isAvailable(): Boolean
}
