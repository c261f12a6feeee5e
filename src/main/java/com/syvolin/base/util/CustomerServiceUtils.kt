/*
 * Builds customer-service chat URLs by adding numbered qidian_exN query parameters that carry a
 * semicolon-separated client description and optional caller values. Both URL builders finish by
 * appending the &wpaShowItemId=Android marker. appendUserAgent checks for that marker first, so
 * calling it twice on its own output adds nothing.
 */
package com.syvolin.base.util

import android.content.Context
import android.net.Uri
import android.os.Build
import java.util.TreeMap

class CustomerServiceUtils {

    companion object {

        /**
         * 腾讯客服URL及其携带的参数名
         */
        const val QQ_BASE_URL = "https://wpa1.qq.com"
        /**
         * Parameter names used as the prefix of each value, in the form key_value, inside a
         * qidian_exN parameter.
         */
        const val USER_AGENT_KEY = "userAgent"
        const val USER_ID_KEY = "userId"
        const val UID_KEY = "uid"
        const val ORDER_CODE_KEY = "orderCode"
        const val SUPPORT_LINK_1 = "$QQ_BASE_URL/SUPPORT_LINK_ID_1?_type=wpa&qidian=true"
        const val SUPPORT_LINK_2 = "$QQ_BASE_URL/SUPPORT_LINK_ID_2?_type=wpa&qidian=true"
        const val SUPPORT_LINK_3 = "$QQ_BASE_URL/SUPPORT_LINK_ID_3?_type=wpa&qidian=true"
        const val SUPPORT_LINK_4 = "$QQ_BASE_URL/SUPPORT_LINK_ID_4?_type=wpa&qidian=true"
        const val SUPPORT_LINK_5 = "$QQ_BASE_URL/SUPPORT_LINK_ID_5?_type=wpa&qidian=true"

        /**
         * 生成userAgent：平台;系统;系统版本;设备型号;应用版本
         */
        @JvmStatic
        fun getUserAgent(context: Context?): String {
            var userAgent = StringBuilder()
            if (context != null) {
                try {
                    val packManager = context.packageManager
                    // platform
                    val platform = SecurePreferences.getDefault().getString("PREF_KEY_APP_PLATFORM")
                    // appVer
                    val pkgInfo = packManager.getPackageInfo(context.packageName, 0)
                    val appVer = pkgInfo.versionName ?: ""
                    val versionArr = appVer.split("_")
                    // Keeps the part of the version name before the first underscore, so
                    // "2.3.1_beta" becomes "2.3.1".
                    val version = if (versionArr.isNotEmpty()) versionArr[0] else appVer
                    // os
                    val os = 2
                    // osVer
                    val osVer = Build.VERSION.RELEASE
                    // deviceInfo
                    var deviceInfo = Build.MODEL
                    // Encodes the model name so that spaces and other reserved characters are safe
                    // in a URL, for example "Pixel 7" becomes "Pixel%207".
                    deviceInfo = Uri.encode(deviceInfo)

                    // userAgent is only assigned here, so any exception above, or a null context,
                    // makes the method return an empty string.
                    userAgent = StringBuilder("$platform;$os;$osVer;$deviceInfo;$version")
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return userAgent.toString()
        }

        // Don't add uri encode for device info
        @JvmStatic
        fun getRawUserAgent(context: Context?): String {
            // Builds the same string as getUserAgent, except that the model name is left
            // unencoded.
            var userAgent = StringBuilder()
            if (context != null) {
                try {
                    val packManager = context.packageManager
                    // platform
                    val platform = SecurePreferences.getDefault().getString("PREF_KEY_APP_PLATFORM")
                    // appVer
                    val pkgInfo = packManager.getPackageInfo(context.packageName, 0)
                    val appVer = pkgInfo.versionName ?: ""
                    val versionArr = appVer.split("_")
                    val version = if (versionArr.isNotEmpty()) versionArr[0] else appVer
                    // os
                    val os = 2
                    // osVer
                    val osVer = Build.VERSION.RELEASE
                    // deviceInfo
                    val deviceInfo = Build.MODEL

                    userAgent = StringBuilder("$platform;$os;$osVer;$deviceInfo;$version")
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return userAgent.toString()
        }

        /**
         * 在客服URL后追加userAgent参数
         */
        @JvmStatic
        fun appendUserAgent(context: Context?, qqUrl: String): String {
            if (qqUrl.contains("&wpaShowItemId=Android")) {
                return qqUrl
            }

            var qqUrl = qqUrl
            if (context != null) {
                // Fills the first free slot from qidian_ex1 to qidian_ex5. If the URL already has
                // qidian_ex1, the user agent goes into qidian_ex2. If all five slots exist, only
                // the marker is appended.
                for (i in 1..5) {
                    if (!qqUrl.contains("qidian_ex$i")) {
                        qqUrl += "&qidian_ex$i=$USER_AGENT_KEY" + "_" + getUserAgent(context)
                        break  // only add userAgent
                    }
                }
            }
            qqUrl += "&wpaShowItemId=Android"
            return qqUrl
        }


        @JvmStatic
        fun buildSupportUrl(context: Context?, baseQQUrl: String, customerParams: HashMap<String, String>?): String {
            var finalQQUrl = baseQQUrl
            if (context != null) {

                // When the caller passes a map, userAgent and userId are written into that same
                // map, so the caller sees both keys afterwards.
                val params = customerParams ?: HashMap()
                params[USER_AGENT_KEY] = getUserAgent(context)
                params[USER_ID_KEY] = SecurePreferences.getDefault().getString("USER_NAME")
                var finished = 1

                // TreeMap orders the keys alphabetically, which fixes the slot numbers. With
                // orderCode and uid present, the result is ex1=orderCode, ex2=uid, ex3=userAgent
                // and ex4=userId.
                val treeMap = TreeMap(params)
                for ((key, value1) in treeMap) {

                    val value: String
                    if (key == USER_AGENT_KEY) {
                        value = value1
                    } else {
                        // The user agent is left as built because its model part is already
                        // encoded. Every other value is URI-encoded here.
                        value = Uri.encode(value1)
                    }
                    finalQQUrl += "&qidian_ex$finished" + "=" + key + "_" + value

                    finished += 1
                }
            }
            // The marker is appended even when context is null and no parameters were added.
            finalQQUrl += "&wpaShowItemId=Android"

            return finalQQUrl
        }
    }
}
