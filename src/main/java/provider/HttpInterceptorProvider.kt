/*
 * Implements InterceptorProvider by handing out HttpResponseInterceptor2 as the custom interceptor
 * and CheckArgsInterceptor as the extra one.
 */
package provider

import app.http.InterceptorProvider
import interceptor.CheckArgsInterceptor
import interceptor.HttpResponseInterceptor2
import okhttp3.Interceptor

class HttpInterceptorProvider : InterceptorProvider {

    /**
     * These are custom getters, so every read creates a new interceptor instead of reusing one.
     */
    override val customInterceptor: Interceptor
        get() = HttpResponseInterceptor2()

    override val extraInterceptor: Interceptor
        get() = CheckArgsInterceptor()

    companion object Companion2 {
        const val NAME = "HttpInterceptorProvider"
    }
}
