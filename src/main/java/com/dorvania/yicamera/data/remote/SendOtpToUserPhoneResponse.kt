/*
 * Signs the parameter map with RemoteData and requests an OTP through sendOtp, returning the
 * Retrofit response.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

suspend fun MobileOtpApi.responseOnSendOtpToUserPhone(
    data: RemoteData,
    params: HashMap<String, String>
): Response<BaseResponse> = sendOtp(
    data.signRequestOf(params)
)
