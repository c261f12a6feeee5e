/*
 * Prints the stack trace of any Throwable and replaces it with a default-constructed BabyInfo.
 */
package com.syvolin.obtevel

import io.reactivex.functions.Function

internal object ErrorToEmptyBabyInfo : Function<Throwable, BabyInfo> {
    override fun apply(it: Throwable): BabyInfo {
        it.printStackTrace()
        return BabyInfo()
    }
}
