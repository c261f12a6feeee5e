/*
 * Adapts the password-refresh API callback to a `Callback2<String>`. A 20000 result carrying a
 * usable password is first saved as the device's view password in `DeviceManager`, then reported
 * as success. The sentinel password, any other result code and transport failures all become
 * `onError`.
 */
package com.dorvania.yicamera

import android.os.Bundle
import api.yi.ApiCallback
import log.LogHelper
import app.rx.DeviceInfo2
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.DeviceManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.Callback2

internal class RefreshPasswordCallback(private val callback: Callback2<String>, private val device: DeviceInfo2) : ApiCallback<String>() {

    override fun onSuccess(resultCode: Int, password: String) {
        // Only result code 20000 is treated as a success here; all other codes fall to the else
        // branch.
        if (resultCode == 20000) {
            AntsLog.e("password", "onRefreshPasswordSuccess-from server")
            // an all-zero password means the server has reset it
            if ("000000000000000" == password) {
                LogHelper.errorTagged("password", " reset by server")
                // The sentinel value is neither stored nor passed on; the caller gets the result
                // code with the message "reset by server".
                callback.onError(resultCode, "reset by server")
            } else {
                // The password is stored under the device UID before the callback fires, so
                // callers that read `DeviceManager` from `onSuccess` see the new value.
                DeviceManager.getInstance().setViewPassword((device as DeviceInfo).UID, password)
                callback.onSuccess(password)
            }
        } else {
            LogHelper.errorTagged("password", "get password error $resultCode")
            callback.onError(resultCode, "")
        }
    }

    override fun onFailure(errorNo: Int, errorMsg: Bundle?) {
        AntsLog.d("password", "doRefreshPasswordAndConnectCamera onFailure")
        // The error `Bundle` is dropped; callers receive only the number and an empty message.
        callback.onError(errorNo, "")
    }

}
