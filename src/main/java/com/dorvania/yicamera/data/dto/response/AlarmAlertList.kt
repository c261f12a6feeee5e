package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep
import com.google.gson.JsonElement

/**
 * The alerts the cameras sent for one alarm, kept as raw JSON.
 */
@Keep
class AlarmAlertList : BaseResponse() {
    var data: JsonElement? = null

    companion object {
        /**
         * The items of the alert array, empty when json is not an array.
         */
        @JvmStatic
        fun parseAlertList(json: JsonElement?): List<JsonElement> {
            if (json == null || !json.isJsonArray) return ArrayList()
            return json.asJsonArray.toList()
        }
    }
}
