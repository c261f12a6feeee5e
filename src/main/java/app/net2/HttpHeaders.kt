/*
 * Sends JSON payloads as the "data" query parameter of a GET to the log URL and passes the outcome
 * on to a ReportCallback. Every instance uses one AsyncHttpClient held in the companion object.
 * Headers, the user agent and the timeouts set there apply to all later requests.
 */
package app.net2

import android.content.Context
import app.analytics.ConfigHolder
import app.log.Logger
import app.report.ReportCallback
import app.request.JsonRequester
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.loopj.android.http.RequestParams
import org.apache.http.Header
import org.apache.http.HttpEntity
import org.apache.http.conn.ssl.SSLSocketFactory

class HttpHeaders: JsonRequester {

    constructor()
    @JvmField
    var token:String? = null
    @JvmField
    var tokenSecret:String? = null

    override fun sendJson(param: HashMap<String, String>,jsonStr:String,responseHandler: ReportCallback?) {
        // Copies into a new map so the caller's map stays unchanged, and so "data" overrides any
        // caller entry with that key.
        val param1 = LinkedHashMap<String, String>()
        param1.putAll(param)
        param1["data"] = jsonStr
        val p = RequestParams(param1)
        Logger.log("request param:==>   $p")
        client.get(ConfigHolder.logUrl+"/info.gif",p,ClientCallback(responseHandler))
        AsyncHttpClient.getUrlWithQueryString(true, ConfigHolder.logUrl+"/info.gif", p)
    }

    /**
     * Forwards only success or failure to the ReportCallback and ignores the status, headers and
     * body. A null handler makes both callbacks do nothing.
     */
    class ClientCallback(@JvmField val responseHandler: ReportCallback?): AsyncHttpResponseHandler() {
        override fun onSuccess(statusCode: Int,
                               headers: Array<Header>?,
                               responseBody: ByteArray?) {
            if(responseHandler!=null){
                responseHandler.onSuccess()
            }
        }
        override fun onFailure(statusCode: Int,
                               headers: Array<Header>?,
                               responseBody: ByteArray?,
                               error: Throwable?) {
            if(responseHandler!=null){
                responseHandler.onFailure()
            }
        }
    }
    constructor(token:String?,tokenSecret:String?){
        this.token = token
        this.tokenSecret = tokenSecret
    }

    companion object {
        /**
         * Shared by all instances, so addHeader and setUserAgent affect every request sent
         * afterwards.
         */
        var client: AsyncHttpClient = AsyncHttpClient(false,80, 443)
        init {
            // setTimeout sets both the connect and response timeouts to 15 seconds. The next line
            // then raises the response timeout to 20 seconds.
            client.setTimeout(15 * 1000)
            client.setResponseTimeout(20 * 1000)
            // If installing the socket factory throws, the exception is only printed and the
            // client keeps its default factory.
            try {
                client.setSSLSocketFactory(SSLSocketFactory.getSocketFactory())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun addHeader(key:String?,value:String?) {
            client.addHeader(key,value)
        }
        fun setUserAgent(userAgent:String?) {
            client.setUserAgent(userAgent)
        }
    }

    operator fun get(url: String?,  params: RequestParams?,
                     responseHandler: AsyncHttpResponseHandler?) {
        client.get(url, params, responseHandler)
    }

    fun postWithEntity(context: Context?, url: String?, entity: HttpEntity?, contentType: String?,
                       responseHandler: AsyncHttpResponseHandler?) {
        client.post(context, url, entity, contentType, responseHandler)
    }

    fun post(url: String?, params: RequestParams?,
             responseHandler: AsyncHttpResponseHandler?) {
        client.post(url, params, responseHandler)
    }
    fun setTokens(token:String?,tokenSecret:String?){
        this.token = token
        this.tokenSecret = tokenSecret
    }
}
