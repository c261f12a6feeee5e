/*
 * OkHttp interceptor that checks each response for the trigger status code and, when it sees it,
 * starts WelneLorTrigger's asynchronous check. The original response is still returned unchanged.
 */
package app.welnelor

import com.syvolin.base.network.errorprompt.data.OSSServerUnavailableUIData
import okhttp3.Interceptor
import okhttp3.Response

internal class OssUnavailableInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == OssEndpoints.triggerStatusCode) {
            val cause = OSSServerUnavailableUIData.OssCause("trigger from network interceptor", "None", "None")
            // trigger only enqueues a request, so this call does not block the chain.
            WelneLorTrigger.trigger(cause)
        }

        return response
    }
}
