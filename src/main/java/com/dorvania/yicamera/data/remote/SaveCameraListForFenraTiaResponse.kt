/*
 * Maps the device request and posts it through addDeviceToProMo, returning the raw Retrofit
 * response.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.AddDeviceToProMoRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

/**
 * If disarmedUids is null or empty, toMap receives "disarmedUids"; otherwise it receives an empty
 * string.
 */
suspend fun MonitorApi.responseOnSaveCameraListForFenraTia(deviceDetail: AddDeviceToProMoRequest): Response<BaseResponse> =
    addDeviceToProMo(
        deviceDetail.toMap(
            deviceDetail.disarmedUids.takeIf { !it.isNullOrEmpty() }?.run { "" }
                ?: "disarmedUids"
        )
    )
