/*
 * Adds a Data payload, which holds the MonitorList of device models, to BaseResponse.
 */
package com.dorvania.yicamera.data.dto

import androidx.annotation.Keep
import com.dorvania.yicamera.data.dto.response.BaseResponse

@Keep
data class ProDeviceModelResponse(
    var data: Data
) : BaseResponse()
