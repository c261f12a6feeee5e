package com.dorvania.yicamera.soundfile

import androidx.annotation.Keep
import com.dorvania.yicamera.data.dto.response.BaseResponse as ServerResponse

/**
 * A server reply with its data: code and msg as every reply carries them, data typed by the call.
 * A reply made up after an error has code 0, so it is no success.
 */
@Keep
class BaseResponse<T> : ServerResponse() {
    @JvmField
    var data: T? = null

    val isSuccess: Boolean
        get() = code == 20000
}
