/*
 * Signs the parameters with RemoteData and sends them through sendOtp, returning the Retrofit
 * response unchanged.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

suspend fun MobileOtpApi.responseOnSendPrimaryContactPhoneCode(
    data: RemoteData,
    params: HashMap<String, String>
): Response<BaseResponse> = sendOtp(
    data.signRequestOf(params)
)
