/*
 * Passes the held map through RemoteData.signRequestOf and sends the result to the monitoring
 * API's QR-code creation endpoint.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

class UpdateDisarmQRCodeCall(
    private val monitorApi: MonitorApi,
    private val remoteData: RemoteData,
    private val map: HashMap<String, String>,
) {
    /**
     * Status codes and body are not checked here.
     */
    suspend operator fun invoke(): Response<BaseResponse> {
        return monitorApi.createQrCode(
            remoteData.signRequestOf(map)
        )
    }
}
