/*
 * Unwraps a storage status reply for an RxJava map step. A successful reply yields its data, and
 * any other reply yields a new default BabyStorageStatus.
 */
package com.syvolin.obtevel

import io.reactivex.functions.Function

internal object StorageStatusMapper : Function<BaseResponse<BabyStorageStatus>, BabyStorageStatus> {
  override fun apply(response: BaseResponse<BabyStorageStatus>): BabyStorageStatus =
      dataOrDefault(response)

  private fun dataOrDefault(response: BaseResponse<BabyStorageStatus>): BabyStorageStatus =
      if (response.isSuccess) response.data else BabyStorageStatus()
}
