/*
 * Builds a SubTitleInfo from a response's data object, copying eleven fields into its constructor
 * in a fixed positional order. A non-JSON response, a code other than 20000 or missing data all
 * emit a default SubTitleInfo() rather than an error. The observer therefore gets a value instead
 * of onError on each of these paths.
 */
package com.dorvania.yicamera

import com.dorvania.yicamera.bean.SubTitleInfo

import app.cloud2.JsonResponseHandler

import app.rx.CommonObserver

import org.json.JSONObject

class SubTitleInfoHandler(private val observer: CommonObserver<SubTitleInfo>) : JsonResponseHandler() {
    override fun handleResponse(statusCode: Int, response: String?) {
        observer.onNext(SubTitleInfo())
    }

    override fun handleJsonResponse(statusCode: Int, response: JSONObject?) {
        val errorCode = response?.optInt("code")
        if (errorCode != null && errorCode == 20000) {
            val data = response?.optJSONObject("data")
            if (data != null) {
                // Missing keys never fail the parse: optString falls back to an empty string,
                // optBoolean to false and the two optInt counters to 0.
                val subTitleInfo = data.optString("home")
                val unSubTitleInfo = data.optString("live")
                val subSpecialTitleInfo = data.optString("positionSpecial")
                val mCloudSubtitle = data.optString("positionCloud")
                val mSubSpecialTitle = data.optString("positionSpecial2")
                val isUnAutoRenewal = data.optBoolean("unAutoRenewal")
                val showAlarmBuy = data.optInt("showAlarmBuy", 0)
                val showCloudDiamond = data.optInt("showCloudDiamond", 0)
                val mSubSpecialTitle3 = data.optString("positionSpecial3")
                val mCloudDiamondText = data.optString("cloudDiamondText")
                val messagePicUrl = data.optString("messageListPicUrl")
                // Values are passed positionally, so this order must track SubTitleInfo's
                // constructor: positionSpecial goes third, positionSpecial2 fifth and
                // positionSpecial3 ninth.
                observer.onNext(
                    SubTitleInfo(
                        subTitleInfo,
                        unSubTitleInfo,
                        subSpecialTitleInfo,
                        mCloudSubtitle,
                        mSubSpecialTitle,
                        isUnAutoRenewal,
                        showAlarmBuy,
                        showCloudDiamond,
                        mSubSpecialTitle3,
                        mCloudDiamondText,
                        messagePicUrl
                    )
                )
            } else {
                observer.onNext(SubTitleInfo())
            }
        } else {
            observer.onNext(SubTitleInfo())
        }
    }
}
