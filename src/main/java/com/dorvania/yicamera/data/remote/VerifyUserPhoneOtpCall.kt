/*
 * Signs the held map with RemoteData.signRequestOf and sends it to the mobile OTP verification
 * endpoint.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

class VerifyUserPhoneOtpCall(
    private val mobileOtpApi: MobileOtpApi,
    private val remoteData: RemoteData,
    private val map: HashMap<String, String>,
) {
    /**
     * Each invoke signs the map as it stands, then returns the Response unchecked.
     */
    suspend operator fun invoke(): Response<BaseResponse> {
        return mobileOtpApi.verifyMobileOtp(
            remoteData.signRequestOf(map)
        )
    }
}
