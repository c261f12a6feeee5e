/*
 * Async result contract: onSuccess with the value, or onError with a code and message.
 */
package com.syvolin.yiplayer

interface Callback2<T> {

    fun onSuccess(result: T)
    fun onError(errorCode: Int, error: String?)

}
