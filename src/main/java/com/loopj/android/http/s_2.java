/*
 * Subclass of AsyncHttpClient that runs each request to completion on the caller's thread instead
 * of queueing it. Its constructors only forward port and scheme settings to the parent.
 */
package com.loopj.android.http;

import android.content.Context;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public class s_2 extends AsyncHttpClient {

    /**
     * Uses ports 80 and 443, with the NoHttpResponseException fix turned off.
     */
    public s_2() {
        super(false, 80, 443);

    }

    public s_2(int httpPort) {
        super(false, httpPort, 443);

    }

    public s_2(int httpPort, int httpsPort) {
        super(false, httpPort, httpsPort);

    }

    public s_2(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
        super(fixNoHttpResponseException, httpPort, httpsPort);

    }

    public s_2(SchemeRegistry schemeRegistry) {
        super(schemeRegistry);

    }

    @Override
    public RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
        // The Content-Type header is added only when a type is given; a null type leaves the
        // request's headers unchanged.
        if (contentType != null) {
            uriRequest.addHeader("Content-Type", contentType);
        }
        // run the request on the calling thread
        responseHandler.setUseSynchronousMode(true);
        // Synchronous mode is set before run(), so the handler is already configured when the
        // response arrives, and this call returns only after the request finishes.
        newAsyncHttpRequest(client, httpContext, uriRequest, contentType, responseHandler, context).run();

        // No task was queued, so the returned handle is built from null.
        return new RequestHandle(null);
    }
}
