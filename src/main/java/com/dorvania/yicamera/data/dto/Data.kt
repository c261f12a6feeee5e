/*
 * Holds the MonitorList of ProDeviceModel entries inside a ProDeviceModelResponse.
 */
package com.dorvania.yicamera.data.dto

import androidx.annotation.Keep

@Keep
data class Data(
    var MonitorList: List<ProDeviceModel>
)
