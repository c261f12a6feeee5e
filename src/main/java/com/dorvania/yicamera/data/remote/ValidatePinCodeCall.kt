/*
 * Signs the held map with RemoteData.signRequestOf and sends it to the monitoring API's PIN
 * validation endpoint.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

class ValidatePinCodeCall(
    private val monitorApi: MonitorApi,
    private val remoteData: RemoteData,
    private val map: HashMap<String, String>,
) {
    /**
     * Success or failure is read by the caller from the Response.
     */
    suspend operator fun invoke(): Response<BaseResponse> {
        return monitorApi.validatePinCode(
            remoteData.signRequestOf(map)
        )
    }
}
