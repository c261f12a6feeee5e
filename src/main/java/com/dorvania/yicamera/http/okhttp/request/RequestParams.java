package com.dorvania.yicamera.http.okhttp.request;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one cloud request, in the order given: CommonRequest2 puts them in the query
 * string or the form body, ApiRequests adds the hmac.
 */
public class RequestParams {
    public final Map<String, String> urlParams = new LinkedHashMap<>();

    public RequestParams() {
    }

    public RequestParams(Map<String, String> source) {
        if (source != null) {
            urlParams.putAll(source);
        }
    }

    public void putParam(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void addParam(String key, String value) {
        putParam(key, value);
    }

    /**
     * key=value pairs joined with '&', values URL-encoded (UTF-8).
     */
    public String getQueryString() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            try {
                query.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                query.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return query.toString();
    }

    public String toJsonString() {
        return new JSONObject(urlParams).toString();
    }

    @Override
    public String toString() {
        return getQueryString();
    }
}
