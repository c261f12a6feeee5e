/*
 * Carries a version-1 device authentication record (device id, user id, timestamp and HMAC) with
 * every field marked @Expose for Gson, and both constructors fill the same four values.
 */
package com.syvolin.obtevel.babyinfo

import com.google.gson.annotations.Expose

class DeviceAuth {
    @Expose
    var version: String = "1"
    /**
     * did, userId, timestamp and hmac have no initializer, so every constructor must assign all
     * four.
     */
    @Expose
    var did: String
    @Expose
    var userId: String
    @Expose
    var timestamp: String
    @Expose
    var hmac: String

    constructor(bid: Long, did: String, userId: String, timestamp: String, hmac: String) {
        version = "1"
        this.hmac = hmac
        this.timestamp = timestamp
        this.did = did
        this.userId = userId
    }

    constructor(did: String, userId: String, timestamp: String, hmac: String) {
        version = "1"
        this.hmac = hmac
        this.timestamp = timestamp
        this.did = did
        this.userId = userId
    }
}
