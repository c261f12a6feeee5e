/*
 * Handles the app-config reply. Only when the code is 20000 and a data object is present does it
 * pass that object to AppConfig2; replies that reach handleResponse are ignored.
 */
package com.dorvania.yicamera.login

import app.cloud2.JsonResponseHandler
import app.config.AppConfig2
import org.json.JSONObject

class ConfigResponseCallback : JsonResponseHandler() {
    override fun handleResponse(statusCode: Int, response: String?) {

    }

    override fun handleJsonResponse(statusCode: Int, jsonObject: JSONObject) {
        val code = jsonObject.optInt("code", -1)
        val jsonData = jsonObject.optJSONObject("data")
        if (code == 20000 && jsonData != null) {
            AppConfig2.loadConfigJson(jsonData)
        }
    }
}
