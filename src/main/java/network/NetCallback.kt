/*
 * parseResponse produces the value of type T that onResponse receives.
 */
package network

import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 *
 * @description 网络请求回调
 */
interface NetCallback<T> {

    fun onStart()

    fun onFailure(call: Call?, e: IOException?)

    fun parseResponse(call: Call?, response: Response?):T?

    fun onResponse(body: T?)
}
