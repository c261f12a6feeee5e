/*
 * Adapts a string API callback to `Callback2`, passing results through unchecked and reducing
 * failures to a code.
 */
package com.dorvania.yicamera

import android.os.Bundle
import api.yi.ApiCallback
import com.syvolin.yiplayer.Callback2

class StringResultCallback(private val callback: Callback2<String?>) : ApiCallback<String>() {

    override fun onSuccess(resultCode: Int, result: String) {
        // The result code is ignored, so every `onSuccess` reaches the caller as success.
        callback.onSuccess(result)
    }

    override fun onFailure(errorNo: Int, errorMsg: Bundle?) {
        callback.onError(errorNo, "")
    }

}
