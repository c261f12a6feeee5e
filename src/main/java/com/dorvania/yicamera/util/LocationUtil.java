package com.dorvania.yicamera.util;

import android.text.TextUtils;

import com.syvolin.base.util.SecurePreferences;

import app.net.callbacks.IpApiCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The phone's city, looked up from its IP address at the IP location service that IpInfoClient
 * names, that the app-config requests of the splash,
 * main and login screens send (KEY_CITY_CODE).
 */
public class LocationUtil {
    public static final String KEY_CITY_CODE = "KEY_CITY_CODE";

    /**
     * Looks the city up in the background and keeps it; a failed lookup keeps the stored one.
     */
    public static void refreshCityCode() {
        final IpApiCallback callback = new IpApiCallback() {
            @Override
            public void onSuccess(String cityCode) {
                if (!TextUtils.isEmpty(cityCode)) {
                    SecurePreferences.getDefault().putString(KEY_CITY_CODE, cityCode);
                }
            }

            @Override
            public void onStatusError(String code) {
            }

            @Override
            public void onException(Exception e) {
            }
        };
        new OkHttpClient().newCall(new Request.Builder().url(IpInfoClient.IP_INFO_URL).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    callback.onResponse(callback.parseNetworkResponse(response));
                } finally {
                    response.close();
                }
            }
        });
    }
}
