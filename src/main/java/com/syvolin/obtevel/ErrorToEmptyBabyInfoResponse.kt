/*
 * Recovers from a failed baby-info lookup for one device: prints the stack trace, logs the stored
 * device id under the BabyInfoManager tag, and returns a default-constructed BaseResponse.
 */
package com.syvolin.obtevel

import com.syvolin.log.AntsLog
import io.reactivex.functions.Function

internal class ErrorToEmptyBabyInfoResponse(private val deviceId: String) : Function<Throwable, BaseResponse<BabyInfo>> {
    override fun apply(it: Throwable): BaseResponse<BabyInfo> {
        it.printStackTrace()
        AntsLog.d(BabyInfoManager.getTag(), " getBabyInfoByDeviceId $deviceId error")
        return BaseResponse()
    }
}
