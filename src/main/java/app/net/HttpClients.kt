/*
 * Holds two OkHttp clients with 20-second connect, read and write timeouts that follow redirects,
 * both built when the object is first used. mOkHttpClient resolves every host through EmptyDns,
 * which returns no addresses, while mOkHttpClientWithoutDNS keeps the builder's default resolver.
 */
package app.net

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object HttpClients {

    private lateinit var mOkHttpClient: OkHttpClient
    private lateinit var mOkHttpClientWithoutDNS: OkHttpClient

    /**
     * Both lateinit fields are assigned here, so every getter and execute method can read them
     * without an initialization check.
     */
    init {
        initClient()
        initClientWithoutDns()
    }

    private fun initClient() {
        mOkHttpClient = newClientBuilder().dns(EmptyDns()).build()
    }

    private fun initClientWithoutDns() {
        mOkHttpClientWithoutDNS = newClientBuilder().build()
    }

    @Throws(IOException::class)
    fun execute6(request: Request): Response {
        return mOkHttpClient.newCall(request).execute()
    }

    @Throws(IOException::class)
    fun executeWithoutDns(request: Request): Response {
        return mOkHttpClientWithoutDNS.newCall(request).execute()
    }

    private fun newClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder().connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).followRedirects(true)
    }

    fun getClient(): OkHttpClient {
        return mOkHttpClient
    }

    fun getClientWithoutDns(): OkHttpClient {
        return mOkHttpClientWithoutDNS
    }

    private const val TIMEOUT_SECONDS = 20L
}
