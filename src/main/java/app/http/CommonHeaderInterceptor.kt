/*
 * Copies each request through newBuilder, lets ParamHelper.addHeaders apply the three constructor
 * values, and sends the rebuilt request on down the chain.
 */
package app.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 公共 Request Header 构造拦截器
 *
 * 每个请求都会自动添加的 header 信息
 */
class CommonHeaderInterceptor(
    private val userAgent: String,
    private val commonHeader: String,
    private val countryCode: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        return chain.proceed(ParamHelper.addHeaders(builder, userAgent, commonHeader, countryCode).build())
    }
}
