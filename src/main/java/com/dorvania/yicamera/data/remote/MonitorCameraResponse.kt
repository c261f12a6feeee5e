/*
 * Fetches monitored-camera data by mapping the camera request with toMap and passing it to the
 * monitoring API's getMonitorCamera call.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.MonitorCameraRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

suspend fun monitorCameraResponse(
    monitoringServices: MonitorApi,
    monitorCameraRequest: MonitorCameraRequest
): Response<BaseResponse> = monitoringServices.getMonitorCamera(monitorCameraRequest.toMap())
