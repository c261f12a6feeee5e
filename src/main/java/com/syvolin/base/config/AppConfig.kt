package com.syvolin.base.config

import com.syvolin.base.http.ServerInfo

/**
 * The app's edition as the screens ask for it (AppComponent.appConfig()), told by the server
 * location that the component's ServerInfo holds: the China edition, whose texts are counted in
 * Chinese characters, or the international one.
 */
class AppConfig(private val serverInfo: ServerInfo) {

    /** The China edition. */
    fun isPrivate(): Boolean = serverInfo.isChinaServer()

    /** Every edition but the China one. */
    fun isInternational(): Boolean = !serverInfo.isChinaServer()
}
