package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

/**
 * The fields every reply of the monitoring server carries: code is 20000 on success, msg the
 * server's message otherwise. Open so each reply type adds its own data.
 */
@Keep
open class BaseResponse {
    var code: Int = 0
    var msg: String? = null
}
