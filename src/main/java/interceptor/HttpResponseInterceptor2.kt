/*
 * Returns every response unchanged; on a 404 it also shows a long toast with the API path that
 * APIStatisticsManager.toPath derives from host and URL, followed by the code.
 */
package interceptor

import android.os.Handler
import android.os.Looper
import com.dorvania.yicamera.util.ToastUtil
import com.syvolin.base.util.APIStatisticsManager
import okhttp3.Interceptor
import okhttp3.Response

class HttpResponseInterceptor2 : Interceptor {

    companion object {
        private const val TAG = "CheckHttpResponse"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val code = response.code
        if (code == 404) {
            val apiName = APIStatisticsManager.INSTANCE.toPath(chain.request().url.host, chain.request().url.toString())
            // Posted to the main looper so the toast runs on the UI thread, whatever thread runs
            // the interceptor.
            Handler(Looper.getMainLooper()).post(Runnable {
                ToastUtil.showLongToast("$apiName $code")
            })
        }
        return response
    }

}
