/*
 * Prints the stack trace of any Throwable and substitutes a default-constructed BaseResponse of
 * String.
 */
package com.syvolin.obtevel

import io.reactivex.functions.Function

internal object ErrorToEmptyStringResponse : Function<Throwable, BaseResponse<String>> {
    override fun apply(it: Throwable): BaseResponse<String> {
        it.printStackTrace()
        return BaseResponse()
    }
}
