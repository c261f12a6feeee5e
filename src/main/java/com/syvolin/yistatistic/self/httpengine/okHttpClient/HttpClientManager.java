/*
 * Holds two shared OkHttp clients built when the class loads: dnsClient resolves names through
 * HostResolver, and client through OkHttp's default resolver. Both take their settings from
 * newClientBuilder: 30-second connect, read and write timeouts, followed redirects, the platform's
 * default hostname check, and the socket factory and trust manager from SslUtils.
 */
package com.syvolin.yistatistic.self.httpengine.okHttpClient;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClientManager {

    public static final int TIMEOUT_SECONDS = 30;

    public static OkHttpClient dnsClient;

    public static OkHttpClient client;

    static {
        initDnsClient();
        initClient();
    }

    public static void initDnsClient() {
        // Replaces dnsClient with one holding a new HostResolver, which reads the current region
        // for its server order; calls already made keep the old client.
        dnsClient = newClientBuilder().dns(new HostResolver()).build();
    }

    public static void initClient() {
        client = newClientBuilder().build();
    }

    public static Response executeWithDns(Request request) throws IOException {
        // Runs synchronously on the calling thread; the caller must close the returned Response.
        return dnsClient.newCall(request).execute();
    }

    public static Response execute4(Request request) throws IOException {
        return client.newCall(request).execute();
    }

    @NonNull
    public static OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .followRedirects(true)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .sslSocketFactory(SslUtils.getSocketFactory(), SslUtils.getTrustManager());
    }
}
