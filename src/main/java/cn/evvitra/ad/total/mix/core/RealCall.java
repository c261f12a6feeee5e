/*
 * Runs one HTTP request through an interceptor chain, once per instance. newCall pairs the call
 * with a RouteSelector. execute uses that selector's event listener, cancel flag, streamFailed and
 * release. clone builds a fresh, unexecuted call for the same client and request. Calls must come
 * from newCall, because the constructor leaves retryInterceptor null and execute dereferences it.
 */
package cn.evvitra.ad.total.mix.core;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 真正的 请求对象 用于 请求 执行
 */
public final class RealCall implements Cloneable {
    public final ConnectionDefaults client;
    public final RequestSnapshot originalRequest;
    public RouteSelector retryInterceptor;
    /**
     * Set once, under the instance lock, by the first execute.
     */
    public boolean executed;

    public RealCall(ConnectionDefaults client, RequestSnapshot originalRequest) {
        this.client = client;
        this.originalRequest = originalRequest;
    }

    public static RealCall newCall(ConnectionDefaults client, RequestSnapshot originalRequest) {
        RealCall call = new RealCall(client, originalRequest);
        // The selector gets the call itself, so it can tie route and stream handling to this call.
        call.retryInterceptor = new RouteSelector(client, call);
        return call;
    }

    public final HttpResponse2 execute() throws IOException {
        // The check and the set happen under one lock, so only one execute ever proceeds; any
        // later one throws IllegalStateException.
        synchronized (this) {
            if (executed) throw new IllegalStateException(ErrorMessages.get(""));
            executed = true;
        }
        retryInterceptor.eventListener.callStart();
        // 构建拦截器链
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        // 添加 client设置的拦截器
        interceptors.addAll(client.applicationInterceptors);
        // 系统的拦截器
        interceptors.add(new RetryAndFollowUpInterceptor(client));
        interceptors.add(new RetryInterceptor());
        interceptors.add(new ConnectInterceptor());
        interceptors.addAll(client.networkInterceptors);
        interceptors.add(new CallServerInterceptor());
        // 构建执行器
        InterceptorChain mInterceptorChain = new InterceptorChain(interceptors, retryInterceptor
                , null, 0, originalRequest, this, client.connectTimeout, client.readTimeout, client.writeTimeout);
        boolean exit = false;
        try {
            HttpResponse2 execute = mInterceptorChain.proceed(originalRequest);
            // If the call was canceled while the chain ran, the response is closed. The
            // IOException thrown here is also routed through streamFailed by the catch below.
            if (retryInterceptor.isCanceled()) {
                ConnectionUtil.closeQuietly(execute);
                throw new IOException(ErrorText.get(""));
            }
            return execute;
        } catch (IOException ioException) {
            exit = true;
            throw retryInterceptor.streamFailed(ioException);
        } finally {
            // Release happens only on success. On an IOException the selector's streamFailed
            // handles it, and the exception it returns is thrown instead.
            if (!exit) {
                retryInterceptor.release(null);
            }
        }

    }

    @Override
    public final Object clone() {
        return RealCall.newCall(client, originalRequest);
    }
}
