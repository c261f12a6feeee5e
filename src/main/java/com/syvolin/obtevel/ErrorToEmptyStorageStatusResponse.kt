/*
 * Prints the stack trace of any Throwable and returns a default-constructed BaseResponse of
 * BabyStorageStatus in its place.
 */
package com.syvolin.obtevel

import io.reactivex.functions.Function

internal object ErrorToEmptyStorageStatusResponse : Function<Throwable, BaseResponse<BabyStorageStatus>> {
    override fun apply(it: Throwable): BaseResponse<BabyStorageStatus> {
        it.printStackTrace()
        return BaseResponse()
    }
}
