package app.http

import com.syvolin.log.AntsLog
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and its response under tag, bodies included when logBody is set (OkHttp's
 * logging interceptor).
 */
class JsonCallback(tag: String, logBody: Boolean) : Interceptor {

    private val logger = HttpLoggingInterceptor { AntsLog.d(tag, it) }.apply {
        level = if (logBody) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC
    }

    override fun intercept(chain: Interceptor.Chain): Response = logger.intercept(chain)
}
