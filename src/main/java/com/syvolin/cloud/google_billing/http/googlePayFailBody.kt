/*
 * Holds a failed payment report as Gson-serialised fields, each marked @Expose, and offers them as
 * a string map. @Keep stops code shrinking from removing or renaming the class.
 */
package com.syvolin.cloud.google_billing.http

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class googlePayFailBody(seq: String, orderCode: String, errorCode: String, userid: String, errorDescription: String, hmac: String) {
    @Expose
    var seq: String = seq

    @Expose
    var orderCode: String = orderCode

    @Expose
    var errorCode: String = errorCode

    @Expose
    var userid: String = userid

    @Expose
    var errorDescription: String = errorDescription

    @Expose
    var hmac: String = hmac

    /**
     * Copies five fields and leaves out hmac, so a caller that needs the signature must add it
     * separately.
     */
    fun toMap(): Map<String, String> {
        val mp = mutableMapOf<String, String>()
        mp["seq"] = this.seq
        mp["orderCode"] = this.orderCode
        mp["errorCode"] = this.errorCode
        mp["userid"] = this.userid
        mp["errorDescription"] = errorDescription
        return mp
    }
}
