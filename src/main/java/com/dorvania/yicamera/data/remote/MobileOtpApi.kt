/*
 * Declares two Retrofit POST endpoints that send and verify a mobile one-time code, each taking a
 * string map body and returning Response<PhoneCodeResponse>.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.response.PhoneCodeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MobileOtpApi {
    @POST("vas/v8/user/mobile/send/otp")
    suspend fun sendMobileOtp(@Body req: Map<String, String>): Response<PhoneCodeResponse>

    @POST("vas/v8/user/mobile/verify/otp")
    suspend fun verifyMobileOtp(@Body req: Map<String, String>): Response<PhoneCodeResponse>
}
