/*
 * Keeps the server's copy of the user's timezone, language and region code in step with the
 * device. setUserLanguage first fetches the stored values through getUserLanguage, which compares
 * them with what CountryManager reports now. Only when any of the three differs does
 * uploadUserLanguage write the local values back. A failed fetch or a non-20000 reply stops the
 * sequence without an upload, and the upload's outcome is only logged.
 */
package com.dorvania.yicamera.base;

import com.dorvania.yicamera.bean.User;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import callback.ResultCallback;

import org.json.JSONObject;

/**
 * 用户所在时区和语言管理类
 */

public class UserLanguageManager {
    public static final String LOG_TAG = "UserLanguageManager";

    /**
     * 设置用户时区和语言到服务器
     */
    public static void setUserLanguage() {
        // Example: the server holds the same timezone and location but another language, so the
        // result is true and one upload follows. If all three match, nothing is sent, and on
        // failure nothing happens at all.
        getUserLanguage(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    uploadUserLanguage();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 获取用户所在时区和语言
     */
    public static void getUserLanguage(final ResultCallback<Boolean> resultCallback) {
        // Needs a current user, since its token and secret are read without a null check.
        User user = AccountManager.getInstance().getUser();
        CloudApi3 extInfoRequest = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        extInfoRequest.getUserExtInfo(user.getUserAccount(), new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String content) {
                AntsLog.d(LOG_TAG, "getUserLanguage onFailure : " + code);
                resultCallback.onFailure();
            }

            @Override
            public void handleJsonResponse(int code, JSONObject data) {
                // optInt defaults to 0 here, so a reply without "code" fails just like any other
                // non-20000 value.
                int response = data.optInt("code");
                if (20000 == response) {
                    JSONObject jsonData = data.optJSONObject("data");
                    String jsonTimezone = jsonData.optString("timezone");
                    String jsonLanguage = jsonData.optString("language");
                    String jsonLocation = jsonData.optString("location");
                    AntsLog.d(LOG_TAG, "getUserLanguage timezone:" + jsonTimezone + "; language:" + jsonLanguage + "; location:" + jsonLocation);
                    // Uses exact, case-sensitive equals on the three strings, and one mismatch
                    // among them is enough to report a difference.
                    boolean different = !CountryManager.refreshTimeZone().equals(jsonTimezone) ||
                            !CountryManager.updateLanguageTag().equals(jsonLanguage) ||
                            !CountryManager.getServerCode().equals(jsonLocation);
                    resultCallback.onSuccess(different);
                } else {
                    AntsLog.d(LOG_TAG, "getUserLanguage onFailure error code : " + code);
                    resultCallback.onFailure();
                }
            }
        });
    }

    /**
     * 设置用户时语言到服务器
     */
    public static void uploadUserLanguage() {
        User user = AccountManager.getInstance().getUser();
        // Reads the same three CountryManager values that getUserLanguage compares against. No
        // callback is taken, so callers cannot learn whether the update succeeded.
        String timeZoneStr = CountryManager.refreshTimeZone();
        AntsLog.d("TimeZoneDebug", "setUserLanguage timeZoneStr=" + timeZoneStr);
        CloudApi3 cloudApi = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        cloudApi.updateExtInfo(user.getUserAccount(), timeZoneStr, CountryManager.updateLanguageTag(), CountryManager.getServerCode(), new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                AntsLog.d(LOG_TAG, "setUserLanguage onFailure statusCode : " + statusCode);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject data) {
                AntsLog.d(LOG_TAG, "setUserLanguage onSuccess statusCode : " + data);
            }
        });
    }

    /**
     * The name MainActivity and the Wi-Fi setup call setUserLanguage by.
     */
    public static void checkLanguageSync() {
        setUserLanguage();
    }
}
