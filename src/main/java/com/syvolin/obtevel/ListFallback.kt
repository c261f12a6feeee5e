/*
 * Replaces a failed baby-list request with a BaseResponse whose data is an empty list, after
 * printing the error's stack trace.
 */
package com.syvolin.obtevel

import io.reactivex.functions.Function

internal object ListFallback : Function<Throwable, BaseResponse<List<BabyInfo>>> {
  override fun apply(throwable: Throwable): BaseResponse<List<BabyInfo>> = emptyListOnError(throwable)

  private fun emptyListOnError(throwable: Throwable): BaseResponse<List<BabyInfo>> {
    throwable.printStackTrace()
    // Setting data explicitly means consumers receive an empty list rather than whatever default
    // data holds.
    return BaseResponse<List<BabyInfo>>().apply { data = mutableListOf() }
  }
}
