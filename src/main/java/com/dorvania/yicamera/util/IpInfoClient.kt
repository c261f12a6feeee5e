package com.dorvania.yicamera.util

import com.syvolin.log.AntsLog
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Fetches geo-location information from the IP location service
 */
class IpInfoClient {

    /**
     * Callback interface for IP info requests
     */
    interface IpInfoCallback {
        /**
         * Called when the request succeeds
         * @param response The API response containing country code
         */
        fun onSuccess(response: IPInfoResponse)
        
        /**
         * Called when the request fails
         * @param e The exception that occurred
         */
        fun onFailure(e: Exception)
    }
    
    /**
     * API response data structure
     */
    data class IPInfoResponse(
        val code: Int,
        val countryCode: String
    )
    
    companion object {
        const val IP_INFO_URL = "https://iplocation.example/ipinfo"
    }
    
    /**
     * Fetches the country code from the IP information service
     * @param callback Callback to handle the response or error
     */
    fun fetchCountryCode(callback: IpInfoCallback) {
        // A new client with 10 s connect and read timeouts is built on each call.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
        
        val request = Request.Builder()
            .url(IP_INFO_URL)
            .build()
        
        // enqueue delivers both callbacks on an OkHttp worker thread, not the main thread, so UI
        // work must switch threads first.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }
            
            override fun onResponse(call: Call, response: Response) {
                try {
                    // A non-2xx status or a missing body is reported as a failure carrying the
                    // HTTP code.
                    if (!response.isSuccessful || response.body == null) {
                        callback.onFailure(IOException("Unexpected response code: ${response.code}"))
                        return
                    }
                    
                    val responseBody = response.body!!.string()
                    val jsonObject = JSONObject(responseBody)
                    // A missing "code", "data" or "countryCode" throws JSONException, which the
                    // catch turns into onFailure.
                    val code = jsonObject.getInt("code")
                    // Only code 20000 counts as success; any other value goes to onFailure.
                    if (code == 20000) {
                        val countryCode = jsonObject.getJSONObject("data").getString("countryCode")
                        AntsLog.d("IPInfoClient", "Country Code: $countryCode")
                        callback.onSuccess(IPInfoResponse(code = code, countryCode = countryCode))
                    } else {
                        callback.onFailure(IOException("API returned error code: $code"))
                    }
                } catch (e: Exception) {
                    // An exception thrown by onSuccess also lands here, so the callback can
                    // receive onFailure after onSuccess.
                    callback.onFailure(e)
                } finally {
                    // Also runs after the early return, so the response is closed on every path.
                    response.close()
                }
            }
        })
    }
}
