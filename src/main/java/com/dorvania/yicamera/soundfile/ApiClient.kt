/*
 * Builds the shared OkHttp client and Retrofit instance for gateway calls, and signs request
 * parameters with an HMAC keyed by the user's token. The constructor reads user state and server
 * info from the application component, then adds two interceptors in this order: signing, then
 * common headers. Each construction replaces the companion's client and Retrofit, so callers share
 * whichever instance was built last.
 */
package com.dorvania.yicamera.soundfile

import android.util.Log

import com.google.gson.GsonBuilder
import com.syvolin.base.BaseApplication
import com.syvolin.base.http.CustomDnsResolver
import com.syvolin.base.http.ServerInfo

import com.dorvania.yicamera.util.HmacUtils

import io.reactivex.schedulers.Schedulers

import java.util.TreeMap
import java.util.concurrent.TimeUnit

import app.http.ParamHelper

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.gson.GsonConverterFactory

import app.rx.AppState
import app.config2.ServerUrls

class ApiClient {
    val postMethod = "POST"
    val putMethod = "PUT"
    val logTag = "BabyHttp"
    lateinit var userManager: AppState

    lateinit var serverInfo: ServerInfo

    /**
     * These live in the companion, so every instance shares them and each construction reassigns
     * them; because they are lateinit, reading them before the first ApiClient is built throws.
     */
    companion object ClientHolder {
        lateinit var okHttpClient: OkHttpClient
        lateinit var retrofit: Retrofit
    }

    init {
        userManager =
            BaseApplication.getInstance().appComponent.userDataSource()//user

        serverInfo =
            BaseApplication.getInstance().appComponent.serverInfo()//server

        userManager.getUserService()

        var serverConfig = serverInfo.config
        val signInterceptor = Interceptor { //封装网络请求
            var request = it.request()


            val userProfile = userManager.getUserService()
            // The secret is rebuilt on every request from the current token pair, so a changed
            // token applies to the next call. It is written into the shared server config, so
            // anything else reading that config sees it too.
            serverConfig.hmacSecret =
                userProfile.getToken() + "&" + userProfile.getTokenSecret()
            // Only requests that are neither POST nor PUT and have no body are signed, for example
            // a plain GET; all other requests pass through unchanged.
            if (request.method != postMethod && request.method != putMethod && request.body == null) {
                val httpUrl = it.request().url
                val paramKeySet = httpUrl.queryParameterNames

                //按照字典序对请求参数进行编码，并且把编码后的字符串添加到请求url的尾部
                val paramMap = TreeMap<String, String>()
                // The TreeMap keeps keys in ascending order, so the signature and the rebuilt
                // query use the same order. queryParameter returns the first value, so a repeated
                // name keeps only one value.
                for (paramKey in paramKeySet) {
                    val paramValue = httpUrl.queryParameter(paramKey)!!
                    paramMap[paramKey] = paramValue
                }
                paramMap["seq"] = "1"
                paramMap["timestamp"] = "" + System.currentTimeMillis()
                paramMap["userid"] =
                    userProfile.geAccount()
                // The hmac is computed after seq, timestamp and userid are added, so it covers
                // those three and every original parameter, but not itself.
                paramMap["hmac"] =
                    ParamHelper.encryptParams(paramMap, serverConfig.hmacSecret!!)
                val query = ParamHelper.toSortedQueryString(paramMap)
                // The sorted string replaces the original query rather than being appended to it.
                val url = httpUrl
                    .newBuilder()
                    .query(query)
                    .build()
                request = request.newBuilder().url(url).build()
            }
            it.proceed(request)
        }
        // 打印日志（未添加到 OkHttpClient）
        val logInterceptor = Interceptor {
            val mRequest = it.request()
            val mTime = System.nanoTime()
            val param = arrayOfNulls<Any>(4)
            param[0] = mRequest.url
            param[1] = it.connection()
            param[2] = mRequest.headers
            param[3] = mRequest.body.toString()
            Log.d("OkhttpClient", java.lang.String.format("Sending request %s on %s%n%s %s", *param))
            val mResponse = it.proceed(mRequest)
            // Elapsed nanoseconds divided by 1E6 give milliseconds; for example, 12,345,678 ns is
            // logged as 12.3ms by the %.1f format.
            val mUseTime: Double = (System.nanoTime() - mTime) / 1E6
            val param2 = arrayOfNulls<Any>(3)
            param2[0] = mResponse.request.url
            param2[1] = mUseTime
            param2[2] = mResponse.headers
            Log.d(
                "OkhttpClient",
                java.lang.String.format("Received response for %s in %.1fms%n%s", *param2)
            )
            mResponse
        }
        val headerInterceptor = Interceptor { //添加请求头
            var mRequest = it.request()
            // userAgent, commonHeader and countryCode must be non-null, or this throws for every
            // request.
            mRequest = ParamHelper.addHeaders(
                mRequest.newBuilder(),
                serverConfig.userAgent!!,
                serverConfig.commonHeader!!,
                serverConfig.countryCode!!
            ).build()
            it.proceed(mRequest)
        }

        // Interceptors run in the order they are added, so signing sees each request before the
        // headers are attached.
        okHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(signInterceptor)
            .addInterceptor(headerInterceptor)
            .dns(CustomDnsResolver(serverInfo))
            .build()

        // The base URL (the gateway of the current server region, as HttpEngine's) is read once
        // here. Gson only maps @Expose fields and writes nulls; calls are subscribed on the io
        // scheduler.
        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(ServerUrls.getBaseUrl())
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .serializeNulls()
                        .create()
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()

    }

    /**
     * Joins the entries in key order as key=value pairs separated by & and signs the result with
     * tokenStr; for {a=1, b=2} the signed text is a=1&b=2, and a null or empty map signs the empty
     * string.
     */
    fun buildSignature(paramMap: TreeMap<String, String>?, tokenStr: String?): String? {
        var paramStr =  ""

        if (paramMap != null) {
            for (key in paramMap.keys) {
                paramStr += "&$key=" + paramMap[key]
            }
        };
        // Every pair is prefixed with &, so the first character is dropped to remove the leading
        // separator.
        if (paramStr.length > 0) {
            paramStr = paramStr.substring(1)
        }
        return HmacUtils.signWithKey(paramStr, tokenStr);
    }

}
