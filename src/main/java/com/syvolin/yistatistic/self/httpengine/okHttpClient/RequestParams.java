package com.syvolin.yistatistic.self.httpengine.okHttpClient;

import java.util.Map;

/**
 * The statistics module's name for the app's request parameters: ordered key/value pairs that
 * a report sends as its URL query.
 */
public class RequestParams extends com.dorvania.yicamera.http.okhttp.request.RequestParams {

    public RequestParams() {
        super();
    }

    public RequestParams(Map<String, String> source) {
        super(source);
    }

    /** key=value pairs joined with '&', values URL-encoded (UTF-8). */
    public String toQueryString() {
        return getQueryString();
    }
}
