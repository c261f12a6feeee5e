/*
 * Gson model of a server-unavailable response: a list of apps, a string-to-string domain map, and
 * an Alert with a title, content, and a technical code and message. Every field is nullable, so a
 * key missing from the JSON leaves null.
 */
package com.syvolin.base.network.errorprompt.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OMSServerUnavailableResp(
        @SerializedName("apps")
        val apps: List<String>?,
        @SerializedName("domain")
        val domain: Map<String, String>?,
        @SerializedName("alert")
        val alert: Alert?
) : Serializable {

        data class Alert(
                @SerializedName("title")
                val title: String?, //用户友好的响应
                @SerializedName("content")
                val content: String?, //用户友好的响应
                @SerializedName("tech_code")
                val tech_code: String?,
                @SerializedName("tech_msg")
                val tech_msg: String?,
        ) : Serializable

}
