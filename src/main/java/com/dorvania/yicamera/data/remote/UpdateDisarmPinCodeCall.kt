/*
 * Sends the held key-value map, after RemoteData.signRequestOf, to the monitor-settings update
 * endpoint.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

class UpdateDisarmPinCodeCall(
    private val monitorApi: MonitorApi,
    private val remoteData: RemoteData,
    private val map: HashMap<String, String>,
) {
    /**
     * Each invoke signs the map anew, so later changes to the HashMap are sent.
     */
    suspend operator fun invoke(): Response<BaseResponse> {
        return monitorApi.updateMonitorSettings(
            remoteData.signRequestOf(map)
        )
    }
}
