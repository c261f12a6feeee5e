/*
 * Response carrying a nullable MonitorArmState in data, null by default.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
class MonitorArmStateResponse : BaseResponse() {
    var data: MonitorArmState? = null
}
