/*
 * Prints the error's stack trace and returns a default BaseResponse of JsonObject, so an
 * onErrorReturn step on a JsonObject request keeps flowing.
 */
package com.syvolin.obtevel

import com.google.gson.JsonObject
import io.reactivex.functions.Function

internal object JsonObjectFallback : Function<Throwable, BaseResponse<JsonObject>> {
  override fun apply(throwable: Throwable): BaseResponse<JsonObject> = emptyJsonObjectOnError(throwable)

  private fun emptyJsonObjectOnError(throwable: Throwable): BaseResponse<JsonObject> {
    throwable.printStackTrace()
    return BaseResponse()
  }
}
