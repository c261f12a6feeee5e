package cn.evvitra.ad.total.mix.core;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

/**
 * Builder for client
 */
public final class HttpClientBuilder {

    /**
     * Interceptor list
     */
    public final ArrayList interceptors = new ArrayList<>();

    /**
     * Network interceptor list
     */
    public final ArrayList networkInterceptors = new ArrayList<>();

    /**
     * Use proxy selector
     */
    public final ProxySelector proxySelector;

    /**
     * Socket factory
     */
    public final SocketFactory socketFactory;

    /**
     * Connection specs
     */
    public final List connectionSpecs;

    /**
     * Protocols
     */
    public final List protocols;

    /**
     * Cookie jar
     */
    public final CookieJarSource cookieJar;

    /**
     * Dns
     */
    public final DnsSource dns;

    /**
     * Use authenticator
     */
    public final EmptySink authenticator;

    /**
     * Use proxy authenticator
     */
    public final EmptySink proxyAuthenticator;

    /**
     * Connection pool
     */
    public final ConnectionCache connectionPool;

    /**
     * Follow redirect
     */
    public final boolean followRedirects;

    /**
     * Event listener factory
     */
    public EventListenerSource eventListenerFactory;

    /**
     * Follow redirect with ssl
     */
    public boolean followSslRedirects;

    /**
     * Retry failed connection
     */
    public boolean retryOnConnectionFailure;

    /**
     * Connect timeout, unit milliseconds
     */
    public int connectTimeout;

    /**
     * Read timeout, unit milliseconds
     */
    public int readTimeout;

    /**
     * Write timeout, unit milliseconds
     */
    public int writeTimeout;

    /**
     * Ping interval
     */
    public int pingInterval;

    /**
     * Constructor
     */
    public HttpClientBuilder() {
        ProxySelector defaultSelector = ProxySelector.getDefault();
        // check default proxy selector
        if (defaultSelector == null) {
            defaultSelector = new NoProxySelector();
        }
        proxySelector = defaultSelector;
        socketFactory = SocketFactory.getDefault();
        connectionSpecs = ConnectionDefaults.connectionSpecs;
        protocols = ConnectionDefaults.protocols;
        cookieJar = CookieJarSource.NO_COOKIES;
        dns = DnsSource.EMPTY;
        authenticator = AuthenticatorSource.NONE;
        // proxy authenticator shares the authenticator
        proxyAuthenticator = authenticator;
        connectionPool = new ConnectionCache();
        eventListenerFactory = EventListenerSource.NONE;
        // default follow all redirect
        followRedirects = true;
        // default follow ssl redirect
        followSslRedirects = true;
        // default retry on connection failure
        retryOnConnectionFailure = true;
        // default connect timeout value is zero
        connectTimeout = 0;
        // default read timeout is 10 seconds
        readTimeout = 10 * 1000;
        // default write timeout is 10 seconds
        writeTimeout = 10 * 1000;
        // default ping interval is 10 seconds
        pingInterval = 10 * 1000;
    }

    /**
     * Sets the default connect timeout for new connections.
     *
     * @param timeout timeout
     * @param unit    unit
     * @return builder
     */
    public final HttpClientBuilder setConnectTimeout(long timeout, TimeUnit unit) {
        this.connectTimeout = ConnectionUtil.toTimeoutMillis(CrashReporter.unscrambleXor1e73(""), timeout, unit);
        return this;
    }
}
