/*
 * Holds a server reply's code and data; isSuccess is true only when code equals SuccessCode,
 * 20000.
 */
package com.syvolin.base.http

import androidx.annotation.Keep
import kotlin.jvm.JvmStatic

@Keep
class Response<T> {
    companion object {
        @JvmStatic
        val SuccessCode = 20000
    }

    var code = 0
    var data: T? = null

    fun isSuccess(): Boolean {
        return SuccessCode == code
    }
}
