/*
 * Response whose data holds the camera list; it is null until set, not empty.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
class MonitorCameraInfoResponse : BaseResponse() {
    var data: List<MonitorCameraInfo>? = null
}
