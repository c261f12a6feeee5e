/*
 * Builds OkHttp Request objects for GET, POST, PUT, PATCH, DELETE and file upload, and stamps most
 * of them with shared headers: user agent, app type, country code from CountryManager and app
 * version. The user-agent and app-version values come from static fields that setCommonHeaders
 * fills, so it has to run before requests are built or those headers carry empty strings. URL
 * parameters go through buildUrl, which sets the URL's query from the params' query string; form
 * POSTs put the params into a FormBody instead. PATCH adds no app-type header, and upload adds
 * none of the shared headers.
 */
package com.dorvania.yicamera.http.okhttp.request;

import androidx.annotation.NonNull;

import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class CommonRequest2 {
    public static final String TAG = "CommonRequest";

    /**
     * Header names used by the builders below; wherever the app-type header is added, its value is
     * APP_TYPE_ANDROID.
     */
    public static final String HEADER_APP_VERSION = "x-syvolin-appVersion";
    public static final String HEADER_APP_COUNTRY_CODE = "x-syvolin-appCountryCode";
    public static final String HEADER_USER_AGENT = "User-Agent";
    public static final String HEADER_APP_TYPE = "x-kamihome-appType";
    public static final String APP_TYPE_ANDROID = "ANDROID";

    /**
     * Both start empty and are shared by every request built later; setCommonHeaders affects only
     * requests built after it runs.
     */
    public static String appVersion = "";
    public static String userAgent = "";

    /**
     * buildUrl with null params returns the URL unchanged, so this only adds the headers; the
     * builder defaults to GET.
     */
    public static Request get(String url) {
        url = buildUrl(url, null);

        return new Request.Builder().url(url)
                .addHeader(HEADER_USER_AGENT, userAgent)
                .addHeader(HEADER_APP_TYPE, APP_TYPE_ANDROID)
                .addHeader(HEADER_APP_COUNTRY_CODE, CountryManager.getCountryCode()).addHeader(HEADER_APP_VERSION, appVersion).build();
    }

    /**
     * yiHeader becomes the app-version header value and androidUserAgent the User-Agent value.
     */
    public static void setCommonHeaders(String yiHeader, String androidUserAgent) {
        appVersion = yiHeader;
        userAgent = androidUserAgent;
    }

    /**
     * The params become the URL query through buildUrl, which needs an http or https URL when
     * params is not null.
     */
    public static Request get(String url, RequestParams params) {
        url = buildUrl(url, params);
        AntsLog.d("CommonRequest", "Get url:" + url);

        return new Request.Builder().url(url).get()
                .addHeader(HEADER_USER_AGENT, userAgent)
                .addHeader(HEADER_APP_TYPE, APP_TYPE_ANDROID)
                .addHeader(HEADER_APP_COUNTRY_CODE, CountryManager.getCountryCode()).addHeader(HEADER_APP_VERSION, appVersion).build();
    }

    /**
     * Sends the caller's body as it is, and the URL is used without going through buildUrl.
     */
    public static Request post(String url, RequestBody post) {
        AntsLog.d("CommonRequest", "post url:" + url);
        AntsLog.d("CommonRequest", "post body:" + post.toString());
        return new Request.Builder().url(url).post(post)
                .addHeader(HEADER_USER_AGENT, userAgent)
                .addHeader(HEADER_APP_TYPE, APP_TYPE_ANDROID)
                .addHeader(HEADER_APP_COUNTRY_CODE, CountryManager.getCountryCode()).addHeader(HEADER_APP_VERSION, appVersion).build();
    }

    /**
     * The params go into the URL query; OkHttp requires a body for PUT, so an empty form body is
     * sent.
     */
    public static Request put(String url, RequestParams params) {
        url = buildUrl(url, params);
        AntsLog.d("CommonRequest", "Put url:" + url);
        RequestBody requestBody = new FormBody.Builder()
                .build();
        return new Request.Builder().url(url).put(requestBody)
                .addHeader(HEADER_USER_AGENT, userAgent)
                .addHeader(HEADER_APP_TYPE, APP_TYPE_ANDROID)
                .addHeader(HEADER_APP_COUNTRY_CODE, CountryManager.getCountryCode())
                .addHeader(HEADER_APP_VERSION, appVersion)
                .build();
    }

    public static Request put(String url, RequestBody postBody) {
        AntsLog.d("CommonRequest", "put url:" + url);
        AntsLog.d("CommonRequest", "put body:" + postBody.toString());
        return new Request.Builder().url(url).put(postBody)
                .addHeader(HEADER_USER_AGENT, userAgent)
                .addHeader(HEADER_APP_TYPE, APP_TYPE_ANDROID)
                .addHeader(HEADER_APP_COUNTRY_CODE, CountryManager.getCountryCode()).addHeader(HEADER_APP_VERSION, appVersion).build();
    }

    /**
     * Unlike the other builders here, it neither logs nor adds the app-type header.
     */
    public static Request patch(String url, RequestBody postBody) {
        return new Request.Builder().url(url).patch(postBody)
                .addHeader(HEADER_USER_AGENT, userAgent)
                .addHeader(HEADER_APP_COUNTRY_CODE, CountryManager.getCountryCode()).addHeader(HEADER_APP_VERSION, appVersion).build();
    }

    public static Request delete(String url, RequestParams params) {
        url = buildUrl(url, params);
        AntsLog.d("CommonRequest", "Delete url:" + url);

        return new Request.Builder().url(url).delete()
                .addHeader(HEADER_USER_AGENT, userAgent)
                .addHeader(HEADER_APP_TYPE, APP_TYPE_ANDROID)
                .addHeader(HEADER_APP_COUNTRY_CODE, CountryManager.getCountryCode()).addHeader(HEADER_APP_VERSION, appVersion).build();
    }

    /**
     * The URL is used as given, and the params become URL-encoded form fields; null params give an
     * empty form.
     */
    public static Request post(String url, RequestParams params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            // Each urlParams entry becomes one form field, in the map's iteration order.
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }

        FormBody postBody = body.build();
        AntsLog.d("CommonRequest", "Post url:" + url + ",post:" + body.toString());

        return new Request.Builder()
                .url(url).post(postBody)
                .addHeader(HEADER_USER_AGENT, userAgent)
                .addHeader(HEADER_APP_TYPE, APP_TYPE_ANDROID)
                .addHeader(HEADER_APP_COUNTRY_CODE, CountryManager.getCountryCode()).addHeader(HEADER_APP_VERSION, appVersion).build();
    }

    /**
     * Sends the file as a single multipart part typed text/x-markdown via PUT, with none of the
     * shared headers.
     */
    public static Request upload(String url, File file) {
        url = buildUrl(url, null);
        AntsLog.d("CommonRequest", "Upload url:" + url);
        MediaType MEDIA_TYPE_MARKDOWN = MediaType
                .parse("text/x-markdown; charset=utf-8");

        RequestBody requestBody = new MultipartBody.Builder()
                .addPart(RequestBody.create(MEDIA_TYPE_MARKDOWN, file))
                .build();

        return new Request.Builder().url(url).put(requestBody).build();
    }

    @NonNull
    public static String buildUrl(String url, RequestParams params) {
        // With null params, the URL is returned unchanged. Otherwise the URL must parse as http or
        // https, because HttpUrl.parse returns null for anything else. The query string comes
        // URL-encoded already, so it is not encoded again.
        if (params != null) {
            String query = params.getQueryString();
            // encodedQuery replaces any query already in the URL: a URL ending in /p?a=1 with a
            // query string of b=2 comes back ending in /p?b=2.
            url = HttpUrl.parse(url).newBuilder()
                    .encodedQuery("" + query).toString();
        }
        return url;
    }
}
