/*
 * Holds ad settings parsed from a JSON object. While parsing, it also saves the eligibility value
 * in secure preferences and sets the personalized-ads value on the current account user. Fields
 * keep their defaults when the input is null or a key is missing. The exception is adType, which
 * falls back to 0 rather than the open-screen constant.
 */
package com.dorvania.yicamera.bean

import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.compose.runtime.internal.StabilityInferred
import com.dorvania.yicamera.base.AccountManager
import com.syvolin.base.util.SecurePreferences
import org.json.JSONException
import org.json.JSONObject

@Keep
@StabilityInferred(parameters = 0)
class GoogleAdConfigInfo {
    //用户是否符合投放广告条件
    var eligible = false


    //投放广告类型
    var adType: Int = AD_TYPE_OPEN_SCREEN

    var showTime: Int = -1

    var loadTime: Int = 6

    var personalizedAds: Int = 0


    companion object {
        //开屏广告
        const val AD_TYPE_OPEN_SCREEN: Int = 1

        //插屏广告
        const val AD_TYPE_INTERSTITIAL: Int = 2

        @JvmStatic
        @Throws(JSONException::class)
        fun parseInfo(@NonNull data: String): GoogleAdConfigInfo {
            // Malformed text throws JSONException from the JSONObject constructor instead of
            // returning defaults.
            return parseInfo(JSONObject(data))
        }

        @JvmStatic
        fun parseInfo(data: JSONObject?): GoogleAdConfigInfo {
            val googleAdConfigInfo = GoogleAdConfigInfo()
            if (data == null) {
                return googleAdConfigInfo
            } else {
                // A failure in the storage calls is caught, so values already assigned stay on the
                // returned object.
                try {
                    val eligible: Int = data.optInt("eligible", 0)
                    // Only exactly 1 counts as eligible, but the raw integer, not the boolean, is
                    // what gets saved below.
                    googleAdConfigInfo.eligible = eligible == 1

                    googleAdConfigInfo.adType = data.optInt("adType")
                    googleAdConfigInfo.showTime = data.optInt("showTime", -1)
                    googleAdConfigInfo.loadTime = data.optInt("loadTime", 6)
                    googleAdConfigInfo.personalizedAds = data.optInt("personalizedAds", 0)
                    SecurePreferences.getDefault()
                        .putInt("USER_AD_ELIGIBILITY_STATUS", eligible)
                    AccountManager.getInstance().user.setUserPersonalizedAds(googleAdConfigInfo.personalizedAds)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return googleAdConfigInfo
            }
        }
    }
}
