/*
 * Turns an upstream error into an empty ObteVelConfig response after printing the stack trace, so
 * a chain using onErrorReturn keeps going instead of failing.
 */
package com.syvolin.obtevel

import com.syvolin.obtevel.mybaby.ObteVelConfig
import io.reactivex.functions.Function

internal object CameraConfigFallback : Function<Throwable, BaseResponse<ObteVelConfig>> {
  override fun apply(throwable: Throwable): BaseResponse<ObteVelConfig> =
      emptyCameraConfigOnError(throwable)

  private fun emptyCameraConfigOnError(throwable: Throwable): BaseResponse<ObteVelConfig> {
    throwable.printStackTrace()
    return BaseResponse()
  }
}
