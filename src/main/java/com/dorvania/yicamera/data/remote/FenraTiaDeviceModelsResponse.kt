/*
 * Fetches device models by flattening a common request with toMap and returning the monitoring
 * API's raw Retrofit response.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.CommonRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

suspend fun fenraTiaDeviceModelsResponse(
    monitoringServices: MonitorApi,
    commonRequest: CommonRequest
): Response<BaseResponse> = monitoringServices.getDeviceModels(commonRequest.toMap())
