/*
 * Adapts the SIM-info API callback to a `Callback2`, treating only result code 20000 as success.
 */
package com.dorvania.yicamera

import android.os.Bundle
import api.yi.ApiCallback
import com.dorvania.yicamera.bean.SimInfo
import com.syvolin.yiplayer.Callback2

class SimInfoCallback(private val callback: Callback2<SimInfo?>) : ApiCallback<SimInfo?>() {

    override fun onSuccess(i: Int, simInfo: SimInfo?) {
        if (i == 20000) {
            // `simInfo` may still be null here and is passed on as it is.
            callback.onSuccess(simInfo)
        } else {
            // A non-20000 code that reaches `onSuccess` is reported as an error, with the code
            // repeated in the message.
            callback.onError(i, "get sim info failed : onSuccess : $i")
        }
    }

    override fun onFailure(i: Int, errorInfo: Bundle?) {
        callback.onError(i, "get sim info failed")
    }

}
