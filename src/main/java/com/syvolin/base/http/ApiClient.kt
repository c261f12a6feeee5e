/*
 * Builds Retrofit service proxies for one server, taking the base URL from the server's location
 * value. Every service shares one OkHttpClient, which is created on first use, and uses Gson
 * conversion and RxJava2 call adapters.
 */
package com.syvolin.base.http

import app.gson.GsonConverterFactory
import app.http.HttpClientFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.syvolin.base.common.ListAdapterForGson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

open class ApiClient(
    serverInfo: ServerInfo,
) {

    private val baseUrl: String? = serverInfo.location.value

    /**
     * The client is built on the first getClient call, so constructing an ApiClient does no client
     * setup.
     */
    private val client = lazy { buildHttpClient(serverInfo) }

    fun getClient(): OkHttpClient {
        return client.value
    }

    open fun <T> createService(service: Class<T>): T {
        val gson: Gson = GsonBuilder()
            .registerTypeHierarchyAdapter(MutableCollection::class.java, ListAdapterForGson())
            .setPrettyPrinting()
            .create()
        // A new Gson and a new Retrofit are built on every call. baseUrl must be non-null here or
        // the !! throws.
        return Retrofit.Builder()
            .client(getClient())
            .baseUrl(baseUrl!!)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
    }

    companion object {
        @JvmStatic
        fun buildHttpClient(info: ServerInfo): OkHttpClient {
            return HttpClientFactory.createClient(info)
        }
    }
}
