/*
 * Reduces a BaseResponse of JsonElement to its isSuccess flag, ignoring its data and message.
 */
package com.syvolin.obtevel

import com.google.gson.JsonElement
import io.reactivex.functions.Function

internal object SuccessChecker : Function<BaseResponse<JsonElement>, Boolean> {
    override fun apply(it: BaseResponse<JsonElement>): Boolean {
        return it.isSuccess
    }

}
