/*
 * Response with a single Boolean data field that defaults to false.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
class UserPropsResponse : BaseResponse() {
    var data: Boolean = false
}
