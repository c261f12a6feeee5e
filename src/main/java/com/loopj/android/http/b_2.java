package com.loopj.android.http;

import org.apache.http.Header;

/**
 * The library's AsyncHttpResponseHandler under the short name its callers use: D is onSuccess, y
 * is onFailure, H sets the response charset and t reads it.
 */
public abstract class b_2 extends AsyncHttpResponseHandler {

    public abstract void D(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void y(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        D(statusCode, headers, responseBody);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        y(statusCode, headers, responseBody, error);
    }

    public void H(String charset) {
        setCharset(charset);
    }

    public String t() {
        return getCharset();
    }
}
