/*
 * Signs request query parameters. It takes either the names listed in an hmac request header or
 * every existing query parameter, and asks ParamHelper.encryptParams for a signature made with the
 * secret. It then replaces the URL query with ParamHelper.toSortedQueryString of those parameters
 * plus the hmac value. The hmac header is removed before the request goes on. A request without
 * the header is sent unchanged if it has no query or already carries an hmac parameter.
 */
package app.http

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.TreeMap
import okhttp3.Interceptor
import okhttp3.Response

/**
 * HMAC 签名拦截器
 *
 * 用于对请求参数进行 HMAC 签名
 */
class HmacInterceptor(private val secret: String) : Interceptor {

    fun formatTime(time: Long): String {
        val date = Date(time)
        return SimpleDateFormat("yyyyMMdd'T'HHmmss").format(date)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url

        val hmacHeader = request.header("hmac")
        if (!TextUtils.isEmpty(hmacHeader)) {
            // header 中以逗号分隔列出参与签名的参数名
            val paramNames = hmacHeader!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val paramsMap = LinkedHashMap<String, String?>()
            for (paramName in paramNames) {
                // Listed names missing from the URL are signed as empty strings, and the rebuilt
                // query holds only the listed parameters, so any others are discarded.
                paramsMap[paramName] = url.queryParameter(paramName) ?: ""
            }
            paramsMap["hmac"] = ParamHelper.encryptParams(paramsMap as Map<String, String>, secret)

            val queryString = ParamHelper.toSortedQueryString(paramsMap as Map<String, String>)
            val newUrl = url.newBuilder().query(queryString).build()

            request = request.newBuilder().removeHeader("hmac").url(newUrl).build()
        } else {
            // header 不存在时，对所有 query 参数签名（已有 hmac 参数则不处理）
            val existingParamNames = url.queryParameterNames
            if (existingParamNames.isNotEmpty() && !existingParamNames.contains("hmac")) {
                // The TreeMap keeps names sorted, and queryParameter returns only the first value,
                // so a repeated parameter is signed and resent once.
                val paramsMap = TreeMap<String, String>()
                existingParamNames.forEach { paramName ->
                    paramsMap[paramName] = url.queryParameter(paramName) ?: ""
                }
                paramsMap["hmac"] = ParamHelper.encryptParams(paramsMap as Map<String, String>, secret)

                // 构建新 URL
                val sortedQueryString = ParamHelper.toSortedQueryString(paramsMap as Map<String, String>)
                val newUrl = url.newBuilder().query(sortedQueryString).build()

                request = request.newBuilder().removeHeader("hmac").url(newUrl).build()
            }
        }
        return chain.proceed(request)
    }


}
