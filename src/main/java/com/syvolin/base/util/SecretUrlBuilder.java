/*
 * Packs an origin string and a secret into the query string of a custom-scheme URL and reads them
 * back. buildUrl passes the origin's bytes through Base64Util.encode and URI-encodes both values.
 * parseSecretUrl undoes the URI encoding through Uri.getQueryParameter, decodes the origin with
 * Base64Util.decode and returns the pair (origin, secret).
 */
package com.syvolin.base.util;

import android.net.Uri;
import android.util.Pair;

public class SecretUrlBuilder {

    public SecretUrlBuilder() {

    }


    public static Pair<String,String> parseSecretUrl(String input) {
        Uri uri = Uri.parse(input);
        String origin = uri.getQueryParameter("origin");
        String secret = uri.getQueryParameter("secret");
        // The secret is returned as read from the query, with no further decoding.
        origin = new String(Base64Util.decode(origin));
        return new Pair<String,String>(origin, secret);
    }

    public static void runDemo(){
        String testUrl =  buildUrl("", "123456");
        System.out.println(testUrl);

        Pair<String,String> result = parseSecretUrl(testUrl);
        System.out.println(result.first + "," + result.second);
    }

    public static String buildUrl(String origin, String secret) {
        // Encoded, as getQueryParameter reads a Base64 "+" back as a space.
        return "shttp://local?secret="+Uri.encode(secret)+ "&origin="+Uri.encode(new String(Base64Util.encode(origin.getBytes())));
    }
}
