package com.syvolin.base.http

import app.http.ServerConfig

class ServerInfo {

    var location = ServerLocation.USA
    var config = ServerConfig()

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
