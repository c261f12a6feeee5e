package app.http

import okhttp3.Interceptor

/**
 * 拦截器提供者
 *
 * 可注册到 ObjectRegistry 中，构建 OkHttpClient 时会查找该对象并添加其 [extraInterceptor]。
 */
interface InterceptorProvider {
    /**
     * 自定义 OkHttp 拦截器
     */
    val customInterceptor: Interceptor

    /**
     * 额外拦截器，会在公共 Header 拦截器之后添加
     */
    val extraInterceptor: Interceptor
}
