/*
 * Checks each outgoing Apache HTTP request's query arguments before it is sent. process hands the
 * request URI and a key lookup to RequestRules.isValid, which decides legality. On a failed check
 * it posts TokenExpiredEvent(2) on RxBus and throws InvalidHttpArgumentException, which aborts the
 * request.
 */
package com.dorvania.yicamera.http.interceptor.checks

import eventbus.RxBus
import interceptor.RequestRules
import java.io.IOException
import app.messages.TokenExpiredEvent
import org.apache.http.HttpException
import org.apache.http.HttpRequest
import org.apache.http.HttpRequestInterceptor
import org.apache.http.protocol.HttpContext

class CheckArgsApacheHttpInterceptor : HttpRequestInterceptor {
    /**
     * Returns the value after "?key=" or "&key=" up to the next '&'; for example, "/a?uid=7&x=1"
     * with "uid" gives "7". With no such value, it returns "" if "&key" still appears and null
     * otherwise.
     */
    private fun findUserIdInUrl(url: String, keyString: String): String? {
        return try {
            val pattern = "[?&]$keyString=([^&]+)".toRegex()
            val matchResult = pattern.find(url)
            matchResult?.groups?.get(1)?.value ?: if (url.contains("&$keyString")) "" else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Throws(HttpException::class, IOException::class)
    override fun process(request: HttpRequest, context: HttpContext) {
        val requestUri = request.requestLine.uri.toString()
        // The rules look up each argument of the request by its key
        val isLegal = RequestRules.isValid(requestUri) { key -> findUserIdInUrl(requestUri, key) }
        if (!isLegal)   {
            val e = InvalidHttpArgumentException("Please check your arguments, request line = " + request.requestLine + " ")
            // The event is posted before the throw, so subscribers learn of the failure even
            // though the caller only sees the exception.
            RxBus.getInstance().post(TokenExpiredEvent(2))
            throw e
        }
    }

    companion object {
        private const val TAG = "CheckHttpArgs"
    }
}
