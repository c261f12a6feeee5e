/*
 * Converts any Throwable into a default BaseResponse of JSON after printing its stack trace, so
 * the error is swallowed and the stream continues.
 */
package com.syvolin.obtevel

import com.google.gson.JsonElement
import io.reactivex.functions.Function

internal object JsonElementFallbackOne : Function<Throwable, BaseResponse<JsonElement>> {
  override fun apply(throwable: Throwable): BaseResponse<JsonElement> = emptyOnError(throwable)

  private fun emptyOnError(throwable: Throwable): BaseResponse<JsonElement> {
    throwable.printStackTrace()
    return BaseResponse()
  }
}
