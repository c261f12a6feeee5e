package com.dorvania.yicamera.util;

import android.util.Base64;
import android.util.Pair;

import java.nio.charset.StandardCharsets;

/**
 * Carries an encrypted file's link together with its password in one "shttp://" address, which
 * ImageDataFetcher takes apart again to download and decrypt the file:
 * shttp://&lt;link in Base64&gt;/&lt;password in Base64&gt; (URL-safe Base64, so the address stays one
 * path).
 */
public class ShareUrlCodec {
    public static final String SHTTP_PREFIX = "shttp://";
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    public static String buildShareUrl(String url, String password) {
        return SHTTP_PREFIX + encode(url) + "/" + encode(password);
    }

    public static String getUrlWithPassword(String url, String password) {
        return buildShareUrl(url, password);
    }

    /**
     * The link and the password of an address made by buildShareUrl; the address itself and an
     * empty password when it is not one.
     */
    public static Pair<String, String> parseShareUrl(String shareUrl) {
        if (shareUrl == null || !shareUrl.startsWith(SHTTP_PREFIX)) {
            return new Pair<>(shareUrl, "");
        }
        String body = shareUrl.substring(SHTTP_PREFIX.length());
        int slash = body.indexOf('/');
        try {
            if (slash < 0) {
                return new Pair<>(decode(body), "");
            }
            return new Pair<>(decode(body.substring(0, slash)), decode(body.substring(slash + 1)));
        } catch (IllegalArgumentException e) {
            return new Pair<>(shareUrl, "");
        }
    }

    private static String encode(String s) {
        return Base64.encodeToString((s == null ? "" : s).getBytes(StandardCharsets.UTF_8), FLAGS);
    }

    private static String decode(String s) {
        return new String(Base64.decode(s, FLAGS), StandardCharsets.UTF_8);
    }
}
