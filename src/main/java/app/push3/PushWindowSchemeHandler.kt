/*
 * Turns a push payload into in-app navigation. handleMessage parses the payload's string form as
 * JSON, handleUrl accepts only objects whose url starts with startapp, and handleAppAction routes
 * on params.appId to device sharing, a show-page event posted on RxBus for login, or cloud
 * management. A step that cannot handle the payload returns false.
 */
package app.push3

import app.messages.EmptyModelM
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.syvolin.log.AntsLog
import eventbus.RxBus
import kotlin.jvm.JvmStatic

object PushWindowSchemeHandler {
    @JvmStatic
    val H5_SHOW_PAGE: String = "h5_show_page"

    const val TAG: String = "PushWindowSchemeHandler"
    
    const val ACTION_SHARE_DEVICE: String = "shareDevice"
    const val ACTION_LOGIN: String = "login"
    const val ACTION_CLOUD_SETTING: String = "cloudSetting"

    fun postShowPageEvent() {
        RxBus.getInstance().post(EmptyModelM())
    }

    fun handleMessage(url: Any?): Boolean {
        try {
            if (url != null) {
                val jsonString = url.toString()
                AntsLog.d(TAG, "handle jsonString = $jsonString")
                // Malformed JSON throws JsonSyntaxException, which is caught below so the method
                // returns false, and JSON that is not an object, such as an array, also yields
                // false.
                val jsonElement = JsonParser().parse(jsonString)
                if (!jsonElement.isJsonObject) {
                    return false
                }
                return handleUrl(jsonElement.asJsonObject)
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return false
    }

    fun handleAppAction(params: JsonObject): Boolean {
        // A missing or unrecognised appId falls through to false.
        val appId = params.get("appId")?.asString
        if (appId != null) {
            when (appId) {
                ACTION_SHARE_DEVICE -> {
                    val uid = params.get("uid")?.asString
                    // A missing showPage defaults to false.
                    val showPage = params.get("showPage")?.asBoolean ?: false
                    if (uid != null) {
                        ARouter.getInstance()
                            .build("/app/device_share")
                            .withString("uid", uid)
                            .withBoolean(H5_SHOW_PAGE, showPage)
                            .navigation()
                    }
                    // Returns true even when uid is absent and no navigation happens, so the
                    // action still counts as handled.
                    return true
                }
                ACTION_LOGIN -> {
                    postShowPageEvent()
                    return true
                }
                ACTION_CLOUD_SETTING -> {
                    ARouter.getInstance()
                        .build("/cloud/management")
                        .navigation()
                    return true
                }
            }
        }
        return false
    }

    fun handleUrl(jsonObject: JsonObject): Boolean {
        val urlString = jsonObject.get("url")?.asString
        if (urlString != null) {
            // Only "startapp" URLs carry an in-app action in their "params" object.
            if (urlString.startsWith("startapp")) {
                // A startapp url without a params object is rejected rather than treated as an
                // empty action.
                val params = jsonObject.getAsJsonObject("params") ?: return false
                return handleAppAction(params)
            }
        }
        return false
    }
}
