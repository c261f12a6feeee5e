/*
 * Holds a server reply's code, message and string payload; a reply counts as usable only when code
 * is 1 and data is non-empty.
 */
package com.prilelor.network

import androidx.annotation.Keep

/**
 * 通用的响应数据结构
 */
@Keep
class BaseResponseBean{
    /**
     * 1 代表成功
     */
    var code = 0
    var msg: String? = null
    var data: String? = null

    val isSuccess: Boolean
        get() = code == 1

    fun hasValidData(): Boolean {
        return !data.isNullOrEmpty()
    }

    fun hasValidResponse(): Boolean {
        return isSuccess && hasValidData()
    }
}
