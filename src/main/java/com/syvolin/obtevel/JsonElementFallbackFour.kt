/*
 * Error handler for a JSON response stream that prints the stack trace and returns a
 * default-constructed BaseResponse in place of the error.
 */
package com.syvolin.obtevel

import com.google.gson.JsonElement
import io.reactivex.functions.Function

internal object JsonElementFallbackFour : Function<Throwable, BaseResponse<JsonElement>> {
  override fun apply(throwable: Throwable): BaseResponse<JsonElement> = emptyJsonOnError(throwable)

  private fun emptyJsonOnError(throwable: Throwable): BaseResponse<JsonElement> {
    throwable.printStackTrace()
    return BaseResponse()
  }
}
