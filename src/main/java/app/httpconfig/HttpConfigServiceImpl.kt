package app.httpconfig

import app.config.CountryManager
import app.config2.ServerUrls
import com.syvolin.base.http.ServerInfo
import server.config.ServerConfig

/**
 * The "httpConfigService" of the router: the gateway of the current server region and that region.
 */
class HttpConfigServiceImpl : ServerConfig {
    override val serverUrl: String
        get() = ServerUrls.getBaseUrl()

    override val serverLocation: ServerInfo.ServerLocation
        get() = when {
            CountryManager.isChinaServer() -> ServerInfo.ServerLocation.CHINA
            CountryManager.isUsaServer() -> ServerInfo.ServerLocation.USA
            CountryManager.isEuServer() -> ServerInfo.ServerLocation.EUROPE
            else -> ServerInfo.ServerLocation.ASIA
        }
}
