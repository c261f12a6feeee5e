/*
 * Sends the held key-value map, after RemoteData.signRequestOf, to the monitor-settings update
 * endpoint.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

class UpdatePrimaryContactNameCall(
    private val monitorApi: MonitorApi,
    private val remoteData: RemoteData,
    private val map: HashMap<String, String>,
) {
    /**
     * Signing happens on each call, so repeated invokes reuse the current map.
     */
    suspend operator fun invoke(): Response<BaseResponse> {
        return monitorApi.updateMonitorSettings(
            remoteData.signRequestOf(map)
        )
    }
}
