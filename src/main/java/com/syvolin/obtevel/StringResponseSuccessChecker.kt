/*
 * Reduces a BaseResponse of String to its isSuccess flag, ignoring its data and message.
 */
package com.syvolin.obtevel

import io.reactivex.functions.Function

internal object StringResponseSuccessChecker : Function<BaseResponse<String>, Boolean> {
    override fun apply(it: BaseResponse<String>): Boolean {
        return it.isSuccess
    }

}
