/*
 * Turns the server's device-update response into a `DeviceUpdateInfo` for a `Callback2`. Success
 * can come from two response shapes: a `code` of 1 for IoT devices, with the data under `result`,
 * or a `code` of 20000, with the data at the top level. Both success paths fill a missing
 * new-version field from `currentInfo` before calling `onSuccess`. Every other outcome ends in
 * `onError`.
 */
package com.dorvania.yicamera

import android.text.TextUtils
import app.cloud2.JsonResponseHandler
import app.rx.DeviceInfo2
import com.dorvania.yicamera.bean.DeviceInfo
import com.google.gson.Gson
import com.syvolin.base.bean.DeviceUpdateInfo
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.Callback2
import org.json.JSONObject

class DeviceUpdateInfoHandler(private val device: DeviceInfo2, private val currentInfo: DeviceUpdateInfo, private val callback: Callback2<DeviceUpdateInfo>) : JsonResponseHandler() {
    /**
     * Passes the status code and the raw body to `onError` unchanged.
     */
    override fun handleResponse(statusCode: Int, response: String?) {
        callback.onError(statusCode, response)
    }

    override fun handleJsonResponse(statusCode: Int, response: JSONObject) {
        AntsLog.E("update info result = $response")
        val code = response.optInt("code")
        // `code == 1` is checked first, so the cast and the `isIot` check run only for that code.
        // A non-IoT device with code 1 fails the 20000 test below and ends in `onError(1, body)`.
        if (code == 1 && (device as DeviceInfo).isIot) {
            val result = response.optJSONObject("result")
            if (result != null) {
                // Only the nested `result` object is parsed here, not the whole response.
                val mUpdateInfo = Gson().fromJson(result.toString(), DeviceUpdateInfo::class.java)
                AntsLog.E("update gson result = $mUpdateInfo")
                // When no update is needed and no new version is given, the current version is
                // copied in, so callers always see a version string. Example: `mNeedUpdate=false`,
                // `mNewVersion=""` → `mNewVersion` becomes `currentInfo.nCurrentVersion`.
                if (!mUpdateInfo.mNeedUpdate && TextUtils.isEmpty(mUpdateInfo.mNewVersion)) {
                    mUpdateInfo.mNewVersion = currentInfo.nCurrentVersion
                }
                callback.onSuccess(mUpdateInfo)
            } else {
                callback.onError(-10002, response.toString())
            }
        } else if (code == 20000) {
            // Here the whole response is parsed as the update info, not a nested object.
            val mUpdateInfo = Gson().fromJson(response.toString(), DeviceUpdateInfo::class.java)
            if (mUpdateInfo != null) {
                if (!mUpdateInfo.mNeedUpdate && TextUtils.isEmpty(mUpdateInfo.mNewVersion)) {
                    mUpdateInfo.mNewVersion = currentInfo.nCurrentVersion
                }
                callback.onSuccess(mUpdateInfo)
            } else {
                callback.onError(-10002, response.toString())
            }
        } else {
            // Any other code is passed through with the full response text as the message.
            callback.onError(code, response.toString())
        }
    }

}
