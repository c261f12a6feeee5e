package server.config

import com.syvolin.base.http.ServerInfo

/**
 * Exposes the server base URL together with the location it belongs to.
 */
interface ServerConfig {
    val serverUrl: String
    val serverLocation: ServerInfo.ServerLocation
}
