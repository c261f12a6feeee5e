/*
 * Signs the parameter map with RemoteData and submits it through getMonitoringState, returning the
 * unwrapped Retrofit response.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

suspend fun MonitorApi.responseOnRevokeDisarmedQRCode(
    data: RemoteData,
    params: HashMap<String, String>
): Response<BaseResponse> = getMonitoringState(
    data.signRequestOf(params)
)
