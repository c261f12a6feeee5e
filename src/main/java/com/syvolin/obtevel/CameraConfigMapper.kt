/*
 * Unwraps a camera config reply for an RxJava map step. A successful reply yields its data; any
 * other reply is logged and gives a freshly built ObteVelConfig, so subscribers always receive a
 * config object.
 */
package com.syvolin.obtevel

import com.syvolin.obtevel.mybaby.ObteVelConfig
import com.syvolin.log.AntsLog
import io.reactivex.functions.Function

internal object CameraConfigMapper : Function<BaseResponse<ObteVelConfig>, ObteVelConfig> {
  override fun apply(response: BaseResponse<ObteVelConfig>): ObteVelConfig = toCameraConfig(response)

  private fun toCameraConfig(response: BaseResponse<ObteVelConfig>): ObteVelConfig {
    return if (response.isSuccess) {
      // The data is passed through without any check here, so a successful reply carries whatever
      // config the server sent.
      response.data
    } else {
      AntsLog.e(BabyInfoManager.TAG, "getObteVelConfig failed")
      ObteVelConfig()
    }
  }
}
