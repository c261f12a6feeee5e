package com.dorvania.yicamera.exserviceimpl

import app.config.CountryManager
import app.device2.DeviceStatus
import com.dorvania.yicamera.util.PlatformUtils
import com.didi.drouter.annotation.Service

/**
 * Registered with DRouter as the DeviceStatus implementation under alias userDataSource. Every
 * property is re-evaluated on each read.
 */
@Service(alias = "userDataSource", function = [DeviceStatus::class])
class UserDataSourceServiceImpl : DeviceStatus {

    override val isDebugMode: Boolean
        get() = PlatformUtils.isPrivileged()

    override val isLoggedIn: Boolean
        get() = CountryManager.isNotChinaServer()

    override val isPrivacyEnabled: Boolean
        get() = PlatformUtils.isSimulated()

    override val isAccountVerified: Boolean
        get() = CountryManager.isChinaServer()

    override fun isChinaRegion(): Boolean = CountryManager.isChinaCountry()

    /** The support entries are offered on non-China servers only, as isLoggedIn reports. */
    override fun isContactUsEnabled(): Boolean = isLoggedIn
}
