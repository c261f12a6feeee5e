/*
 * Builds GET requests for OkHttp whose query comes from a RequestParams and which carry a fixed
 * set of headers. appendParams sets the query, then buildRequest adds headers read from
 * ConfigHolder and from the two static strings that setHeaders fills; those strings stay empty
 * until setHeaders runs.
 */
package com.syvolin.yistatistic.self.httpengine.okHttpClient;

import androidx.annotation.NonNull;

import app.analytics.ConfigHolder;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class CommonRequestBuilder {

    public static final String TAG = "CommonRequest";

    public static final String HEADER_APP_TYPE = "x-kamihome-appType";
    public static final String HEADER_PACKAGE_TYPE = "x-kamihome-packageType";
    public static final String HEADER_APP_VERSION = "x-syvolin-appVersion";
    public static final String HEADER_COUNTRY_CODE = "x-syvolin-appCountryCode";
    public static final String HEADER_USER_AGENT = "User-Agent";

    public static String appVersion = "";

    public static String userAgent = "";

    public static Request buildRequest(String url, RequestParams bodys) {
        url = appendParams(url, bodys);
        ConfigHolder config = ConfigHolder.INSTANCE;
        return new Request.Builder().url(url)
                .get()
                .addHeader(HEADER_APP_TYPE, "ANDROID")
                .addHeader(HEADER_PACKAGE_TYPE, config.getType())
                .addHeader(HEADER_USER_AGENT, userAgent)
                .addHeader(HEADER_COUNTRY_CODE, config.getRegionCode())
                .addHeader(HEADER_APP_VERSION, appVersion)
                .build();
    }

    @NonNull
    public static String appendParams(String url, RequestParams bodys) {
        if (null != bodys) {
            String paramStr = bodys.toQueryString();
            url = HttpUrl.parse(url).newBuilder().encodedQuery("" + paramStr).toString();
        }
        return url;
    }

    public static void setHeaders(String appVersion, String userAgent){
        CommonRequestBuilder.appVersion = appVersion;
        CommonRequestBuilder.userAgent = userAgent;
    }
}
