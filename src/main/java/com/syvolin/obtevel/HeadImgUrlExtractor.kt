/*
 * Reads the headImg field as a string when the response carries data and reports success. Null
 * data returns an empty string with no log. Data with a failed response logs the message and also
 * returns an empty string.
 */
package com.syvolin.obtevel

import com.google.gson.JsonObject
import com.syvolin.log.AntsLog
import io.reactivex.functions.Function

internal object HeadImgUrlExtractor : Function<BaseResponse<JsonObject>, String> {
    override fun apply(it: BaseResponse<JsonObject>): String {
        var hasUrl = ""
        it.data?.let { json ->
            if (it.isSuccess) {
                hasUrl = json.get("headImg").asString
            } else {
                AntsLog.e(BabyInfoManager.getTag(), "getBabyIconUploadUrl failed : " + it.message)
            }
        }
        return hasUrl
    }
}
