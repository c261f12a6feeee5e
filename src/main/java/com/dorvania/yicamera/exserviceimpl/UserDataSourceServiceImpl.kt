package com.dorvania.yicamera.exserviceimpl

import app.config.CountryManager
import app.device2.DeviceStatus
import com.dorvania.yicamera.util.PlatformUtils
import com.didi.drouter.annotation.Service

/**
 * Registered with DRouter as the DeviceStatus implementation under alias userDataSource. Every
 * property is re-evaluated on each read.
 */
@Service(alias = ["userDataSource"], function = [DeviceStatus::class])
class UserDataSourceServiceImpl : DeviceStatus {

    val isDebugMode: Boolean
        get() = PlatformUtils.isPrivileged()

    val isLoggedIn: Boolean
        get() = CountryManager.isNotChinaServer()

    val isPrivacyEnabled: Boolean
        get() = PlatformUtils.isSimulated()

    val isAccountVerified: Boolean
        get() = CountryManager.isChinaServer()

    // DeviceStatus's four checks, in the order of the four values above.
    override fun isApConnected(): Boolean = isDebugMode
    override fun isRouterConnected(): Boolean = isLoggedIn
    override fun isOnline(): Boolean = isPrivacyEnabled
    override fun isAvailable(): Boolean = isAccountVerified

    override fun isChinaRegion(): Boolean = CountryManager.isChinaCountry()

    /** The support entries are offered on non-China servers only, as isLoggedIn reports. */
    override fun isContactUsEnabled(): Boolean = isLoggedIn
}
