/*
 * Covers the steps of one HTTP exchange: writing request headers, creating a body sink, flushing
 * and finishing the request, reading response headers, reading the body length, opening the
 * response body and cancelling. The boolean passed to readResponseHeaders is named permanent.
 */
package cn.evvitra.ad.total.mix.core;

import java.io.IOException;

public interface RequestCodec {
    Connection getConnection();

    long getBodyLength(HttpResponse2 response);

    Source2 openResponseBody(HttpResponse2 response);

    void cancel();

    RequestBuilder2 readResponseHeaders(boolean permanent) throws IOException;

    Sink createRequestBody(RequestSnapshot request, long contentLength);

    void writeRequestHeaders(RequestSnapshot request) throws IOException;

    void flushRequest();

    void finishRequest();
}
