/*
 * Builds the OkHttp client and the Retrofit instance in the constructor and stores them in
 * companion fields, so each new BabyHttp replaces the ones built before it. Each request first
 * passes through an inline interceptor. For non-POST requests, it rewrites the query as a sorted
 * parameter set signed with an HMAC keyed by the user's token and token secret. The request then
 * goes through AuthInterceptor, which adds user-agent, common and country headers. A BabyHttp must
 * be constructed before anything reads okHttpClient or retrofit, because both are lateinit.
 */
package com.syvolin.obtevel

import android.util.Log
import app.config2.ServerUrls
import app.http.ParamHelper
import app.http.ServerConfig
import com.dorvania.yicamera.util.HmacUtils
import com.google.gson.GsonBuilder
import com.syvolin.base.BaseApplication
import com.syvolin.base.http.CustomDnsResolver
import com.syvolin.base.http.ServerInfo
import com.syvolin.log.AntsLog
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.gson.GsonConverterFactory
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import app.rx.AppState
import retrofit2.Retrofit

class BabyHttp {
    companion object {
        /**
         * Reading these before any BabyHttp exists throws UninitializedPropertyAccessException.
         */
        lateinit var okHttpClient: OkHttpClient
        lateinit var retrofit: Retrofit
    }
    lateinit var UserManager: AppState
    lateinit var serverInfo: ServerInfo

    private val tag = "BabyHttp"
    private val method = "POST"
    init {
        // Both come from the application's component, so BaseApplication must be initialized
        // before this constructor runs.
        UserManager = BaseApplication.getInstance().appComponent.userDataSource()
        serverInfo = BaseApplication.getInstance().appComponent.serverInfo()
        UserManager.getUserService()
        // This ServerConfig object is shared with AuthInterceptor, and the signing lambda writes
        // hmacSecret onto it on every request.
        val config = serverInfo.config
        val auth = Interceptor.invoke {
            var request = it.request()
            // The user service is read per request, so a token that changes after login takes
            // effect without rebuilding the client.
            val settings = UserManager.getUserService()

            // The key is the token and token secret joined by "&". For example, token "abc" and
            // secret "xyz" give "abc&xyz".
            config.hmacSecret = settings.getToken() + "&" + settings.getTokenSecret()
            if (request.method != method) {//只签名非POST请求
                val url = it.request().url
                val queryParameterNames = url.queryParameterNames
                // The TreeMap keeps keys sorted, so both the HMAC input and the final query follow
                // key order. A repeated parameter name keeps only its first value.
                val map = TreeMap<String,String>()
                queryParameterNames.forEach(){
                    val parameter = url.queryParameter(it)
                    map.put(it,parameter!!)
                }
                // These are added after the URL's own parameters, so any caller-supplied seq,
                // timestamp or userid is overwritten.
                map.put("seq","1")
                map.put("timestamp", System.currentTimeMillis().toString())
                map.put("userid", settings.geAccount())
                AntsLog.d(tag, "secret is " + if (config.hmacSecret.isNullOrEmpty()) "empty" else "set")
                // The HMAC is computed over the map before hmac itself is added, and then it is
                // sent alongside the other parameters.
                map.put("hmac",ParamHelper.encryptParams(map, config.hmacSecret!!))
                // query() replaces the URL's whole original query with this sorted string.
                val sortQueryString = ParamHelper.toSortedQueryString(map)
                val url1 = url
                    .newBuilder()
                    .query(sortQueryString)
                    .build()
                request = request
                    .newBuilder()
                     .url(url1)
                    .build()

            }
            it.proceed(request)
        }
        val loggingInterceptor = LoggingInterceptor()
        val authInterceptor = AuthInterceptor(config)
        val okHttpClientBuilder = OkHttpClient.Builder()
        // Connect, write and read each time out after 10 seconds.
        okHttpClientBuilder.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(auth)

        // This interceptor is added after the signing one, so headers are attached to the
        // already-signed request.
        okHttpClientBuilder.addInterceptor(authInterceptor)
        // Host lookups go through CustomDnsResolver, built from the same serverInfo.
        okHttpClient = okHttpClientBuilder.dns(CustomDnsResolver(serverInfo)).build()

        val builder = Retrofit.Builder()
        // The base URL is read once here: the gateway of the current server region, as the app's
        // HTTP engine takes it. A later region change needs a new BabyHttp.
        val retrofitBuilder = builder.client(okHttpClient)
                .baseUrl(ServerUrls.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        retrofit = retrofitBuilder.build()
    }

    /**
     * Joins the entries as key=value pairs separated by "&" in TreeMap key order, then signs the
     * string with HmacUtils. For example, {a=1, b=2} becomes "a=1&b=2". A null or empty map signs
     * an empty string.
     */
    fun buildSignature(params: TreeMap<String, String>?, apiSecret: String?): String? {
        var data = ""
        if (params != null) { // build data
            for (key in params.keys) {
                val `val` = params[key]
                data += "&" + key + "=" + `val`.toString()
            }
        }
        if (data.length > 0) {
            data = data.substring(1) // remove first &
        }
        return HmacUtils.signWithKey(data, apiSecret)
    }

    /**
     * Adds headers from config to every request. userAgent, commonHeader and countryCode must be
     * non-null, or the !! throws on each call.
     */
    private class AuthInterceptor(private val config: ServerConfig) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val newRequest = chain.request().newBuilder()
            val requestBuilder = ParamHelper.addHeaders(newRequest, config.userAgent!!, config.commonHeader!!,
                    config.countryCode!!)
            return chain.proceed(requestBuilder.build())
        }
    }

    private class LoggingInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            val t1 = System.nanoTime()
            Log.d("OkhttpClient", String.format("Sending request %s on %s%n%s %s", request.url,
                    chain.connection(), request.headers, request.body.toString()))

            val response = chain.proceed(request)

            // The difference is in nanoseconds, and dividing by 1e6 gives milliseconds. For
            // example, 2,500,000 ns is logged as 2.5ms.
            val t2 = System.nanoTime()
            Log.d("OkhttpClient", String.format("Received response for %s in %.1fms%n%s",
                    response.request.url, (t2 - t1) / 1e6, response.headers))

            return response
        }
    }
}
