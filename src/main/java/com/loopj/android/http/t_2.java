package com.loopj.android.http;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public abstract class t_2 extends AsyncHttpResponseHandler {

    /**
     * Log tag for decode failures, as used below.
     */
    public static final String t = "TextHttpRH";

    /**
     * Creates a new handler with a user-supplied encoding.
     *
     * @param encoding The encoding to be used
     */
    public t_2(String encoding) {
        super();
        setCharset(encoding);
    }

    /**
     * Creates a new handler with default encoding
     * <code>UTF-8</code>
     */
    public t_2() {
        // A handler built without arguments decodes responses as UTF-8.
        this("UTF-8");
    }

    /**
     * Attempts to encode response bytes as string of set encoding
     *
     * @param charset charset to create string with
     * @param stringBytes response bytes
     * @return String of set encoding or null
     */
    public static String I(byte[] stringBytes, String charset) {
        try {
            // A null body gives a null string without attempting to decode.
            String toReturn = stringBytes == null ? null : new String(stringBytes, charset);
            // A leading byte order mark is dropped, so text from a BOM-prefixed UTF-8 body starts
            // at its first real character.
            if (toReturn != null && toReturn.startsWith("\ufeff")) {
                return toReturn.substring(1);
            }
            return toReturn;
        } catch (UnsupportedEncodingException e) {
            AsyncHttpClient.log.e(t, "Encoding response into string failed", e);
            return null;
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is decoded with the charset name returned by getCharset() before it is passed on.
        K(statusCode, headers, I(responseBody, getCharset()));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
        J(statusCode, headers, I(responseBody, getCharset()), e);
    }


    /**
     * Returns when request succeeds
     *
     * @param statusCode http response status line
     * @param headers    response headers if any
     * @param responseString string response of given charset
     */
    public abstract void K(int statusCode, Header[] headers, String responseString);
    /**
     * Returns when request fails
     *
     * @param statusCode http response status line
     * @param headers    response headers if any
     * @param responseString string response of given charset
     * @param throwable  throwable returned when processing request
     */
    public abstract void J(int statusCode, Header[] headers, String responseString, Throwable throwable);
}
