package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
class AlarmResponse : BaseResponse() {
    var data: Alarm? = null
}
