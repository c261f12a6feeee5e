package com.syvolin.base.http

import app.http.ServerConfig

class ServerInfo {

    var location = ServerLocation.USA
    var config = ServerConfig()

    /** Whether the app talks to the China server. */
    fun isChinaServer(): Boolean = location == ServerLocation.CHINA

    /**
     * Every location currently carries the same value, so code should not tell locations apart by
     * value.
     */
    enum class ServerLocation(var value:String){
        CHINA(""),
        USA(""),
        ASIA(""),
        EUROPE("")
    }

}
