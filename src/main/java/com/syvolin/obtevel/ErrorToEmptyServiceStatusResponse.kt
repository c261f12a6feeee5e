/*
 * Prints the stack trace of any Throwable and returns a default-constructed BaseResponse of
 * BabyServiceStatus in its place.
 */
package com.syvolin.obtevel

import io.reactivex.functions.Function

internal object ErrorToEmptyServiceStatusResponse : Function<Throwable, BaseResponse<BabyServiceStatus>> {
    override fun apply(it: Throwable): BaseResponse<BabyServiceStatus> {
        it.printStackTrace()
        return BaseResponse()
    }
}
