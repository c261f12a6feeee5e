package provider

import http.InterceptorProvider
import interceptor.CheckArgsInterceptor
import interceptor.HttpResponseInterceptor2
import okhttp3.Interceptor

class HttpInterceptorProvider : InterceptorProvider {

    /**
     * Each getter builds a new interceptor per call; no instance is reused.
     */
    override fun getCustomInterceptor(): Interceptor {
        return HttpResponseInterceptor2()
    }

    override fun getExtraInterceptor(): Interceptor {
        return CheckArgsInterceptor()
    }

    companion object Companion2 {
        const val NAME = "HttpInterceptorProvider"
    }
}
