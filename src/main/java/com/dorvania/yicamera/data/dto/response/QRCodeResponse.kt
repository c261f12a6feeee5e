/*
 * Response holding one string in data, which defaults to empty.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
class QRCodeResponse : BaseResponse() {
    var data: String = ""
}
