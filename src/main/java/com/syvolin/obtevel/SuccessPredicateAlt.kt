/*
 * Turns a JSON BaseResponse into its isSuccess value as a Boolean, for use in an RxJava map step.
 */
package com.syvolin.obtevel

import com.google.gson.JsonElement
import io.reactivex.functions.Function

internal object SuccessPredicateAlt : Function<BaseResponse<JsonElement>, Boolean> {
  override fun apply(response: BaseResponse<JsonElement>): Boolean = isSuccess(response)

  private fun isSuccess(response: BaseResponse<JsonElement>): Boolean = response.isSuccess
}
