/*
 * Builds OkHttpClient instances that all share 10-second connect, read and write timeouts,
 * redirect following and a NetworkErrorInterceptor added first. When ServerInfo has a config,
 * createClient appends application interceptors in a fixed order: common headers, the provider's
 * two interceptors, HMAC signing, JsonCallback, OssUnavailableInterceptor and BodyWrapInterceptor.
 * It also adds the custom DNS resolver when enabled. Requests pass the interceptors in the order
 * they were added and responses in reverse, so BodyWrapInterceptor sees each response first.
 */
package app.http

import app.network.NetworkErrorInterceptor
import app.welnelor.OssUnavailableInterceptor
import com.syvolin.base.http.CustomDnsResolver
import com.syvolin.base.http.ServerInfo
import com.syvolin.base.util.ObjectRegistry
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * OkHttpClient 构造工具类
 *
 * 负责创建 OkHttpClient 实例并配置拦截器
 */
object HttpClientFactory {

    private const val timeoutSeconds = 10
    private const val TAG = "CommonOkHttpClient"

    /**
     * 创建默认的 OkHttpClient（不带 ServerInfo）
     */
    fun createDefaultClient(): OkHttpClient {
        return createBuilder().build()
    }

    /**
     * 创建带 ServerInfo 配置的 OkHttpClient
     */
    fun createClient(serverInfo: ServerInfo): OkHttpClient {
        val builder = createBuilder()

        // 添加公共Header拦截器
        val config = serverInfo.config
        // Without a config the client has only the base setup: no headers, signing or body
        // wrapping.
        if (config == null) return builder.build()
        // userAgent, commonHeader and countryCode must be non-null here, or the !! operators throw
        // NullPointerException during building.
        builder.addInterceptor(
            CommonHeaderInterceptor(
                config.userAgent!!,
                config.commonHeader!!, config.countryCode!!
            )
        )

        // 已注册的 InterceptorProvider 提供的额外拦截器
        val provider = ObjectRegistry.find(InterceptorProvider::class.java)
        // With no registered provider both lines do nothing; otherwise customInterceptor is added
        // ahead of extraInterceptor.
        provider?.customInterceptor?.let { builder.addInterceptor(it) }
        provider?.extraInterceptor?.let { builder.addInterceptor(it) }

        // DNS 配置
        if (config.dnsEnabled) {
            builder.dns(CustomDnsResolver(serverInfo))
        }

        // HMAC 拦截器
        if (config.hmacEnabled) {
            // hmacSecret must be set whenever hmacEnabled is true.
            builder.addInterceptor(HmacInterceptor(config.hmacSecret!!))
        }

        builder.addInterceptor(JsonCallback("Retrofit", true))

        builder.addInterceptor(OssUnavailableInterceptor())

        // Body 包裹拦截器
        builder.addInterceptor(BodyWrapInterceptor())

        return builder.build()
    }

    /**
     * 创建基础 Builder（包含默认配置）
     */
    private fun createBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .followRedirects(true)
            .addInterceptor(NetworkErrorInterceptor())

        return builder
    }
}
