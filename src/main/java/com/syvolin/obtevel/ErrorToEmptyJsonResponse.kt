/*
 * Maps any Throwable to a default-constructed BaseResponse of JsonObject, printing the stack trace
 * first so the failure is still visible.
 */
package com.syvolin.obtevel

import com.google.gson.JsonObject
import io.reactivex.functions.Function

internal object ErrorToEmptyJsonResponse : Function<Throwable, BaseResponse<JsonObject>> {
    override fun apply(it: Throwable): BaseResponse<JsonObject> {
        it.printStackTrace()
        return BaseResponse()
    }
}
