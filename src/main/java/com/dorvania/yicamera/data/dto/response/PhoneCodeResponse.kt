/*
 * Response whose payload is one string, empty rather than null by default.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
class PhoneCodeResponse : BaseResponse() {
    var data: String = ""
}
