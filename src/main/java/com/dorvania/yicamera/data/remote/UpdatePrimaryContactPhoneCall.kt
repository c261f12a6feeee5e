/*
 * Sends the held key-value map, after RemoteData.signRequestOf, to the monitor-settings update
 * endpoint.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

class UpdatePrimaryContactPhoneCall(
    private val monitorApi: MonitorApi,
    private val remoteData: RemoteData,
    private val map: HashMap<String, String>,
) {
    /**
     * Must be called from a coroutine; the Response is returned unchecked.
     */
    suspend operator fun invoke(): Response<BaseResponse> {
        return monitorApi.updateMonitorSettings(
            remoteData.signRequestOf(map)
        )
    }
}
