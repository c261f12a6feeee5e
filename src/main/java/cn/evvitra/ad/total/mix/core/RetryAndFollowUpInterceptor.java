package cn.evvitra.ad.total.mix.core;

import static java.net.HttpURLConnection.HTTP_CLIENT_TIMEOUT;
import static java.net.HttpURLConnection.HTTP_MOVED_PERM;
import static java.net.HttpURLConnection.HTTP_MOVED_TEMP;
import static java.net.HttpURLConnection.HTTP_MULT_CHOICE;
import static java.net.HttpURLConnection.HTTP_PROXY_AUTH;
import static java.net.HttpURLConnection.HTTP_SEE_OTHER;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;
import static java.net.HttpURLConnection.HTTP_UNAVAILABLE;

import com.shaded.http.lib.connection.internal.call.ReportConstants;
import com.shaded.http.lib.connection.internal.route.RouteException;
import com.shaded.http.lib.util.StringDecoderB;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * 重试拦截器
 * This interceptor recovers from failures and follows redirects as necessary. It may throw an
 * {@link IOException} if the call was canceled.
 */
public final class RetryAndFollowUpInterceptor implements Interceptor2 {
    private static final int HTTP_TEMP_REDIRECT = 307;
    private static final int HTTP_PERM_REDIRECT = 308;

    public final ConnectionDefaults client;

    public RetryAndFollowUpInterceptor(ConnectionDefaults client) {
        this.client = client;
    }

    /**
     * Returns true if the request may be retried after {@code e}.
     */
    private boolean recover(
            IOException e, RouteSelector routeSelector, boolean requestSendStarted, RequestSnapshot userRequest) {
        // The application layer has forbidden retries.
        if (!client.retryOnFailure) return false;

        // We can't send the request body again.
        if (requestSendStarted && isRequestBodyUnrepeatable(e)) return false;

        // This exception is fatal.
        if (!isRecoverable(e, requestSendStarted)) return false;

        // Retry only after a failure when there is another route to try.
        RouteFinder finder = routeSelector.finder;
        boolean failed;
        synchronized (finder.lock) {
            failed = finder.hasFailure;
        }
        return failed && routeSelector.finder.hasMoreRoutes();
    }

    private boolean isRequestBodyUnrepeatable(IOException e) {
        return e instanceof FileNotFoundException;
    }

    private boolean isRecoverable(IOException e, boolean requestSendStarted) {
        // If there was a protocol problem, don't recover.
        if (e instanceof ProtocolException) {
            return false;
        }

        // If there was an interruption don't recover, but if there was a timeout connecting to a route
        // we should try the next route (if there is one).
        if (e instanceof InterruptedIOException) {
            return e instanceof SocketTimeoutException && !requestSendStarted;
        }

        if (e instanceof SSLHandshakeException) {
            // If the problem was a CertificateException, do not retry.
            if (e.getCause() instanceof CertificateException) {
                return false;
            }
        }
        if (e instanceof SSLPeerUnverifiedException) {
            return false;
        }

        return true;
    }

    /**
     * Figures out the HTTP request to make in response to receiving {@code userResponse}: it
     * follows redirects or repeats the request for some status codes. If a follow-up is either
     * unavailable or not applicable, null will be returned.
     */
    private RequestSnapshot followUpRequest(HttpResponse2 userResponse, Route route) throws IOException {
        int responseCode = userResponse.code;

        final String method = userResponse.request.method;
        switch (responseCode) {
            case HTTP_PROXY_AUTH:
                Proxy selectedProxy = route != null ? route.proxy : null;
                if (selectedProxy.type() != Proxy.Type.HTTP) {
                    throw new ProtocolException(StringDecoderB.decode(""));
                }
                return null;

            case HTTP_UNAUTHORIZED:
                return null;

            case HTTP_PERM_REDIRECT:
            case HTTP_TEMP_REDIRECT:
                if (!method.equals("GET") && !method.equals(ReportConstants.decode(""))) {
                    return null;
                }
                // fall-through
            case HTTP_MULT_CHOICE:
            case HTTP_MOVED_PERM:
            case HTTP_MOVED_TEMP:
            case HTTP_SEE_OTHER:
                // Does the client allow redirects?
                if (!client.followRedirects) return null;

                String target = userResponse.header(StringDecoderB.decode(""));
                if (target == null) return null;
                UrlBuilder urlBuilder = null;
                try {
                    urlBuilder = new UrlBuilder().parse(userResponse.request.url, target);
                } catch (IllegalArgumentException ignored) {
                }
                HttpUrl2 url = urlBuilder != null ? urlBuilder.build() : null;

                // Don't follow redirects that can't be resolved.
                if (url == null) return null;

                // If configured, don't follow redirects between schemes.
                boolean sameScheme = url.scheme.equals(userResponse.request.url.scheme);
                if (!sameScheme && !client.followSslRedirects) return null;

                RequestBuilder3 requestBuilder = new RequestBuilder3(userResponse.request);
                if (!method.equals("GET") && !method.equals(NameDecoder.decode(""))) {
                    boolean maintainBody = method.equals(MessageDecoder.decode(""));
                    if (!method.equals(NameDecoder.decode(""))) {
                        requestBuilder.method("GET", null);
                    } else {
                        requestBuilder.method(method, maintainBody ? userResponse.request.body : null);
                    }
                    if (!maintainBody) {
                        requestBuilder.headers.remove(ReportConstants.decode(""));
                        requestBuilder.headers.remove(StringDecoderB.decode(""));
                        requestBuilder.headers.remove(ReportConstants.decode(""));
                    }
                }

                // When the host, port or scheme changes, one more header is dropped.
                HttpUrl2 oldUrl = userResponse.request.url;
                if (!(oldUrl.host.equals(url.host) && oldUrl.port == url.port && oldUrl.scheme.equals(url.scheme))) {
                    requestBuilder.headers.remove(StringDecoderB.decode(""));
                }

                requestBuilder.url = url;
                return requestBuilder.build();

            case HTTP_CLIENT_TIMEOUT:
                if (!client.retryOnFailure) {
                    // The application layer has directed us not to retry the request.
                    return null;
                }

                if (userResponse.priorResponse != null
                        && userResponse.priorResponse.code == HTTP_CLIENT_TIMEOUT) {
                    // We attempted to retry and got another timeout. Give up.
                    return null;
                }

                String headerValue = userResponse.header(ReportConstants.decode(""));
                int delay = Integer.MAX_VALUE;
                if (headerValue == null) {
                    delay = 0;
                } else if (headerValue.matches(StringDecoderB.decode(""))) {
                    delay = Integer.valueOf(headerValue);
                }

                if (delay > 0) {
                    return null;
                }
                return userResponse.request;

            case HTTP_UNAVAILABLE:
                if (userResponse.priorResponse != null
                        && userResponse.priorResponse.code == HTTP_UNAVAILABLE) {
                    // We attempted to retry and got another 503. Give up.
                    return null;
                }

                headerValue = userResponse.header(ReportConstants.decode(""));
                delay = Integer.MAX_VALUE;
                if (headerValue != null && headerValue.matches(StringDecoderB.decode(""))) {
                    delay = Integer.valueOf(headerValue);
                }
                // Only a header value of 0 leads to a retry.
                if (delay != 0) {
                    return null;
                }
                return userResponse.request;

            default:
                return null;
        }
    }

    @Override
    public HttpResponse2 intercept(InterceptorChain chain) throws IOException {
        RequestSnapshot request = chain.request;
        RouteSelector routeSelector = chain.call;
        int followUpCount = 0;
        HttpResponse2 priorResponse = null;
        while (true) {
            routeSelector.prepare(request);

            if (routeSelector.isCanceled()) {
                throw new IOException(ReportConstants.decode(""));
            }

            HttpResponse2 response;
            boolean success = false;
            try {
                response = chain.proceed(request, routeSelector, null);
                success = true;
            } catch (RouteException routeException) {
                // The attempt to connect via a route failed. The request will not have been sent.
                if (!recover(routeException.getLastException(), routeSelector, false, request)) {
                    throw routeException.getFirstException();
                }
                continue;
            } catch (IOException ioe) {
                // An attempt to communicate with a server failed. The request may have been sent.
                boolean requestSendStarted = !(ioe instanceof ReportConstants);
                if (!recover(ioe, routeSelector, requestSendStarted, request)) throw ioe;
                continue;
            } finally {
                // The network call threw an exception. Release any resources.
                if (!success) {
                    routeSelector.release();
                }
            }

            // Attach the prior response if it exists. Such responses never have a body.
            if (priorResponse != null) {
                ResponseBuilder responseBuilder = new ResponseBuilder(response);
                ResponseBuilder priorBuilder = new ResponseBuilder(priorResponse);
                priorBuilder.body = null;
                HttpResponse2 strippedPrior = priorBuilder.build();
                if (strippedPrior.body != null) {
                    throw new IllegalArgumentException(MessageDecoder.decode(""));
                }
                responseBuilder.priorResponse = strippedPrior;
                response = responseBuilder.build();
            }
            priorResponse = response;

            Exchange3 exchange = response.exchange;
            Route route = exchange != null
                    ? exchange.codec.connection().route
                    : null;
            RequestSnapshot followUp = followUpRequest(response, route);

            if (followUp == null) {
                if (exchange != null && exchange.duplex) {
                    if (routeSelector.timeoutExited) {
                        throw new IllegalStateException();
                    }
                    routeSelector.timeoutExited = true;
                    routeSelector.timeout.exit();
                }
                return response;
            }

            ConnectionUtil.closeQuietly(response.body);

            if (routeSelector.hasExchange()) {
                exchange.codec.cancel();
                exchange.selector.releaseExchange(exchange, true, true, null);
            }

            request = followUp;
            priorResponse = response;
            if (++followUpCount > 20) {
                throw new ProtocolException(StringDecoderB.decode("") + followUpCount);
            }

        }
    }
}
