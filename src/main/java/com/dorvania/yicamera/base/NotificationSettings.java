/*
 * Wraps three account-scoped cloud calls, reading and updating a device's online-state push flag
 * and searching the account's login sessions, and reports each outcome through ResultCallback.
 * Each request builds a fresh CloudApi4 from the current user's token and secret and sends the
 * user account. A JSON reply counts as success only when its code field is 20000. Otherwise the
 * callback gets false and that code, while transport failures in handleResponse pass the status
 * code instead. requestLoginMessages forwards to getLoginInfos unchanged.
 */
package com.dorvania.yicamera.base;

import com.dorvania.yicamera.bean.LoginSession;
import com.dorvania.yicamera.bean.User;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;

public class NotificationSettings {

    public static final String TAG = "NotificationManager";
    public static final String PRO_SECURITY_NAME = "Pro Security";
    public static final String SCREEN_CALL_KEY = "SCREEN_CALL";
    public static NotificationSettings instance;

    /**
     * Lazy singleton without locking.
     */
    public static NotificationSettings getInstance() {
        if (instance == null) {
            instance = new NotificationSettings();
        }
        return instance;
    }

    public void getOnlineStatePushProp(String did, final ResultCallback<Integer> callback) {
        User user = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        cloudApi4.getOnlineStatePushProp(user.getUserAccount(), did, new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject obj) {
                int code = obj.optInt("code", -1);
                AntsLog.d(TAG, "getDevOnlineStatePushProp success:" + obj);
                JSONObject data = obj.optJSONObject("data");
                // Success needs both code 20000 and a data object. The flag defaults to 1 when
                // data lacks it, and on success the HTTP status code is reported rather than the
                // body code.
                if (code == 20000 && data != null) {
                    int flag = data.optInt("flag", 1);
                    callback.onResult(true, statusCode, flag);
                } else {
                    // Failure reports the body code. For example, a reply with no code field gives
                    // -1, and code 20000 with no data object gives 20000 with success false.
                    callback.onResult(false, code, null);
                }

            }

            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "getDevOnlineStatePushProp onYiFailure:" + response);
                callback.onResult(false, statusCode, null);
            }
        });
    }

    public void getLoginInfos(String searchPhrase, long startTimestamp, long endTimestamp, int start, int rowCount, final ResultCallback<List<LoginSession>> callback) {
        User user = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        cloudApi4.searchLoginInfos(user.getUserAccount(), searchPhrase, startTimestamp, endTimestamp, start, rowCount, new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int code1, JSONObject obj) {
                int code = obj.optInt("code", -1);
                AntsLog.d(TAG, "getLoginInfos success:" + obj);
                // The list is created before the code check but is only delivered on success.
                List<LoginSession> sessions = new ArrayList<>();
                if (code != 20000) {
                    callback.onResult(false, code, null);
                    return;
                }

                JSONArray jsonArray = obj.optJSONArray("data");
                // A missing data array gives an empty list that still counts as success.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    LoginSession session = new LoginSession();
                    session.fillFromJson(jsonObject);
                    sessions.add(session);
                }
                // Sorted on the client with LoginSession's login-time comparator, so the callback
                // always sees that order whatever order the server used.
                Collections.sort(sessions, new LoginSession.LoginTimeComparator());

                // Reports the HTTP status (code1), not the body code.
                callback.onResult(true, code1, sessions);
            }

            @Override
            public void handleResponse(int code, String response) {
                AntsLog.d(TAG, "getLoginInfos failure " + response);
                callback.onResult(false, code, null);
            }
        });
    }


    public void setOnlineStatePushProp(String did, int flag, final ResultCallback<Integer> callback) {
        User user = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        cloudApi4.updateOnlineStatePushProp(user.getUserAccount(), did, flag, new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject obj) {
                int code = obj.optInt("code", -1);
                AntsLog.d(TAG, "setDevOnlineStatePushProp success:" + obj);
                // Success delivers a null result. Only the success flag and status code carry the
                // outcome.
                if (code == 20000) {
                    callback.onResult(true, statusCode, null);
                } else {
                    callback.onResult(false, code, null);
                }

            }

            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "setDevOnlineStatePushProp onYiFailure:" + response);
                callback.onResult(false, statusCode, null);
            }
        });
    }

    /**
     * success tells which branch ran. code is the HTTP status on success, and on failure either
     * the body code or the transport status. result is null on every failure.
     */
    public interface ResultCallback<T> {
        void onResult(boolean success, int code, T result);
    }

    /**
     * The name MainActivity calls getLoginInfos by.
     */
    public void requestLoginMessages(String searchPhrase, long startTimestamp, long endTimestamp, int start, int rowCount, final ResultCallback<List<LoginSession>> callback) {
        getLoginInfos(searchPhrase, startTimestamp, endTimestamp, start, rowCount, callback);
    }
}
