/*
 * One device model entry; enable defaults to true and isCompatiblePlus to false when not passed.
 */
package com.dorvania.yicamera.data.dto

import androidx.annotation.Keep

@Keep
data class ProDeviceModel(
    var modelName: String?,
    var model: String?,
    var version:String?,
    var enable: Boolean? = true,
    var isCompatiblePlus: Boolean? = false
)
