/*
 * Checks each outgoing request's query parameters with RequestRules before it is sent; on failure
 * it posts a TokenExpiredEvent and throws, so chain.proceed is never called.
 */
package interceptor

import com.dorvania.yicamera.http.interceptor.checks.InvalidHttpArgumentException
import app.messages.TokenExpiredEvent
import eventbus.RxBus
import okhttp3.Interceptor
import okhttp3.Response

class CheckArgsInterceptor : Interceptor {

    companion object {
        private const val TAG = "CheckHttpArgs"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!RequestRules.isValid(request.url.toString(), queryParam = {
                    key -> request.url.queryParameter(key)
            })) {
            val exception = InvalidHttpArgumentException("Please check your arguments, request line = ${request.url} ")
            // The event goes out before the throw, so RxBus subscribers learn of the rejection as
            // well as the caller.
            RxBus.getInstance().post(TokenExpiredEvent(2))
            throw exception
        }
        return chain.proceed(request)
    }

}
