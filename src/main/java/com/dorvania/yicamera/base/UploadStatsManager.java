/*
 * Builds analytics events as JSON objects and posts them to a log-reporting API together with
 * shared session parameters. reportEvent and reportEventWithCallback wrap one event, make sure
 * commonParams exists, copy it into a per-request map and hand both to sendEventsWithHandler. That
 * method checks connectivity, drops blacklisted events, splits the rest into pages of five and
 * posts each page through the main looper. fetchCoolConfig refreshes the blacklist from the server
 * at most once per stored cool-down period and otherwise reloads the saved list. commonParams is
 * built on the first successful initCommonParams, and its random session id lasts as long as the
 * map does.
 */
package com.dorvania.yicamera.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.analytics.ConfigHolder;
import app.api.ApiRequests;
import app.cloud2.LogReportApi;

import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.util.DisplayUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.Base64;
import com.syvolin.base.util.Md5Utils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.log.AntsLog;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadStatsManager {

    public static final String TAG = "UploadStatsManager";
    public static UploadStatsManager instance = null;


    /**
     * 请求参数
     */
    public static final String KEY_VERSION = "v";//版本
    public static final String KEY_CID = "cid";//本次会话id
    public static final String KEY_UID = "uid";//uid md5
    public static final String KEY_UID2 = "uid2";//uid base64
    public static final String KEY_SCREEN_RESOLUTION = "sr";//屏幕分辨率
    public static final String KEY_PLATFORM = "p";//os
    public static final String KEY_OS_VERSION = "ov";//os 版本
    public static final String KEY_DEVICE_NAME = "dn";//手机型号
    public static final String KEY_LANGUAGE = "ul";//用户语言
    public static final String KEY_APP_NAME = "an";//app name
    public static final String KEY_APP_ID = "aid";//app包名
    public static final String KEY_APP_VERSION = "av";//app version
    public static final String KEY_CSN = "csn";//设备全球通用序列码
    /**
     * 请求参数 des
     */
    public static final String KEY_TIMESTAMP = "ts";//时间戳,毫秒
    public static final String KEY_EVENT_CODE = "c";//事件代码
    /**
     * Shares the text "v" with KEY_VERSION without clashing, because this key goes inside each
     * event object while KEY_VERSION goes into the request parameters.
     */
    public static final String KEY_EVENT_VALUE = "v";//事件值
    public static final String KEY_EVENT_TYPE = "t";//事件类型

    /**
     * 一些编码
     */
    public static final String PLATFORM_ANDROID = "android";
    public static final String KEY_DATA = "data";
    public static final String EVENT_TYPE_ERROR = "e";
    public static final String EVENT_TYPE_NUMBER = "n";

    /**
     * 三方账号前缀
     */
    public static final String PREFIX_ACCOUNT = "account_";
    public static final String PREFIX_XIAOMI = "xiaomi_";
    public static final String PREFIX_FACEBOOK = "facebook_";
    public static final String PREFIX_GOOGLE = "google_";

    /**
     * Null until initCommonParams succeeds, and reset to null on failure so the next call rebuilds
     * it. ConcurrentHashMap rejects null values, so a null field such as a missing versionName
     * throws inside the try and lands in that failure path.
     */
    public ConcurrentHashMap<String, String> commonParams;
    /**
     * Event codes that sendEventsWithHandler drops; parseBlackList replaces the whole list with
     * whatever Gson returns.
     */
    public List<String> blackList = new ArrayList<>();//事件上报黑名单
    /**
     * Sent by flushPendingEvents; sendEventsWithHandler then removes the entries it snapshotted.
     */
    public List<JSONObject> pendingEvents = new Vector<JSONObject>();//待发送事件

    /**
     * Read only when commonParams is first built, so later changes do not reach a map that already
     * exists.
     */
    public static String appName = "exampleapp";
    public static final String STATS_LOG_FILE = "stats_log";

    public static UploadStatsManager getInstance() {
        if (instance == null) {
            instance = new UploadStatsManager();
        }
        return instance;
    }

    /**
     * 构造一个 event
     */
    public final JSONObject buildEvent(String eventCode, HashMap<String, String> keyValues, Long timeStamp) {
        JSONObject event = new JSONObject();
        try {
            event.put(KEY_EVENT_CODE, eventCode);
            if (timeStamp != null) {
                event.put(KEY_EVENT_VALUE, timeStamp);
                event.put(KEY_EVENT_TYPE, EVENT_TYPE_NUMBER);
            } else {
                event.put(KEY_EVENT_TYPE, EVENT_TYPE_ERROR);
            }
            event.put(KEY_TIMESTAMP, System.currentTimeMillis());
            if (keyValues != null) {
                for (String key : keyValues.keySet()) {
                    event.put(key, keyValues.get(key));
                }
            }
            return event;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * User type "1" uses its prefix with the platform id even when that id is empty. Types "9" and
     * "20" need a non-empty platform id, and otherwise fall through, like every other type, to the
     * account name with the account prefix. Those bytes go through MD5 into uid and URL-safe
     * unwrapped Base64 into uid2.
     */
    public void addUserIdentity() {
        String uid = "";
        String uid2 = "";
        User user = AlertPushManager.getInstance().getUser();
        if (user != null) {
            byte[] userMd5 = null;
            if (user.getUserType().equals("1")) {//xiao mi
                userMd5 = (PREFIX_XIAOMI + user.getUserPlatformId()).getBytes();
            } else if (user.getUserType().equals("9") && !TextUtils.isEmpty(user.getUserPlatformId())) {//facebook
                userMd5 = (PREFIX_FACEBOOK + user.getUserPlatformId()).getBytes();
            } else if (user.getUserType().equals("20") && !TextUtils.isEmpty(user.getUserPlatformId())) {//google
                userMd5 = (PREFIX_GOOGLE + user.getUserPlatformId()).getBytes();
            } else if (!TextUtils.isEmpty(user.getUserAccount())) {//own account
                userMd5 = (PREFIX_ACCOUNT + user.getUserAccount()).getBytes();
            }

            if (userMd5 != null) {
                uid = Md5Utils.getBytesMd5(userMd5);
                uid2 = Base64.encodeToString(userMd5, Base64.URL_SAFE | Base64.NO_WRAP);
            }
        }
        // Both keys are written only together and only when a hash exists, so a missing user
        // leaves them absent and initCommonParams retries later.
        if (!TextUtils.isEmpty(uid)) {
            commonParams.put(KEY_UID, uid);
            commonParams.put(KEY_UID2, uid2);
        }
    }

    /**
     * 初始化公共参数
     */
    public boolean initCommonParams(Context context) {
        if (commonParams != null) {
            if (!commonParams.containsKey(KEY_UID) || !commonParams.containsKey(KEY_UID2)) {
                addUserIdentity();
            }
            return true;
        }
        try {
            commonParams = new ConcurrentHashMap<String, String>();
            addUserIdentity();
            commonParams.put(KEY_VERSION, "" + 1);
            String cid = UUID.randomUUID().toString();
            commonParams.put(KEY_CID, cid);
            // Short side first, e.g. "1080*2340", so the value does not depend on orientation.
            commonParams.put(KEY_SCREEN_RESOLUTION, DisplayUtil.screenShortSide + "*" + DisplayUtil.screenLongSide);
            commonParams.put(KEY_PLATFORM, PLATFORM_ANDROID);
            commonParams.put(KEY_OS_VERSION, "" + android.os.Build.VERSION.RELEASE);
            commonParams.put(KEY_DEVICE_NAME, android.os.Build.MANUFACTURER + " " + android.os.Build.BRAND + " " + android.os.Build.MODEL);
            commonParams.put(KEY_LANGUAGE, context.getResources().getConfiguration().locale.getLanguage());
            commonParams.put(KEY_APP_NAME, appName);
            String packageName = context.getPackageName();
            commonParams.put(KEY_APP_ID, packageName);
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            commonParams.put(KEY_APP_VERSION, packInfo.versionName);

            return true;
        } catch (Exception e) {
            AntsLog.e(TAG, e.toString());
            commonParams = null;
        }
        return false;
    }

    /**
     * Creates the file if absent, so a missing log reads as "". Lines are joined without
     * separators, and an IOException returns whatever was read before it.
     */
    public final String readFile(String file) {//读取文件内容
        File logFile = new File(file);
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            InputStream log = new FileInputStream(file);
            br = new BufferedReader(new InputStreamReader(log, "UTF-8"));
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null)
                    br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Prefers the external cache directory and falls back to internal cache when external storage
     * is unavailable.
     */
    public final String getStatsCacheDir(Context context) {
        String appCacheDir;
        if (null != context.getExternalCacheDir()) {
            appCacheDir = context.getExternalCacheDir().getAbsolutePath();
        } else {
            appCacheDir = context.getCacheDir().getAbsolutePath();
        }

        return appCacheDir;
    }

    /**
     * coolTime is in seconds and the stored request time in milliseconds. A request goes out when
     * no cool time is stored (0) or at least coolTime seconds have passed: with coolTime 3600 and
     * a last request 1800000 ms ago, 1800 < 3600, so the stored keys are reused instead.
     */
    public void fetchCoolConfig() {
        int coolTime = SecurePreferences.getDefault().getIntWithDefault("PREF_KEY_EVENT_TRACKING_COOL_TIME", 0);
        long last_coolTime = SecurePreferences.getDefault().getLongWithDefault("PREF_KEY_EVENT_TRACKING_REQUEST_TIME", 0);

        if (coolTime == 0 || (System.currentTimeMillis() - last_coolTime) / 1000 >= coolTime) {
            // Stored before the request, so a failed request still starts the cool-down.
            SecurePreferences.getDefault().putLong("PREF_KEY_EVENT_TRACKING_REQUEST_TIME", System.currentTimeMillis());
            ApiRequests.getNameListEventTracking().observeOn(Schedulers.io()).subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(JSONObject resultJson) throws Exception {
                    try {
                        // Only a response with this code and a data object updates the saved cool
                        // time and keys, which are written before the list is parsed.
                        if (resultJson != null && 20000 == resultJson.optInt("code")) {
                            JSONObject jsonObject = resultJson.optJSONObject("data");
                            if (jsonObject != null) {
                                int coolTime = jsonObject.optInt("coolTime");
                                String keys = jsonObject.optString("keys");

                                SecurePreferences.getDefault().putInt("PREF_KEY_EVENT_TRACKING_COOL_TIME", coolTime);
                                SecurePreferences.getDefault().putString("PREF_KEY_EVENT_TRACKING_COOL_KEYS", keys);

                                parseBlackList(keys);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Consumer<Throwable>() {
                // Errors are ignored, leaving the saved cool time and keys as they were; only the
                // request time has moved.
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        } else {
            parseBlackList(SecurePreferences.getDefault().getString("PREF_KEY_EVENT_TRACKING_COOL_KEYS"));
        }
    }

    public final boolean isBlackListed(String eventCode) {
        if (blackList != null && blackList.contains(eventCode)) {
            return true;
        }
        return false;
    }

    /**
     * When StatisticHelper reports statistics enabled, the string goes to ConfigHolder and the
     * local list is left alone. Otherwise the list is cleared and replaced by parsing a JSON array
     * of strings such as ["a","b"]; a parse error leaves it cleared.
     */
    public final void parseBlackList(String blackString) {
        if (StatisticHelper.isStatisticsEnabled()) {
            ConfigHolder.INSTANCE.setEventBlackList(blackString);
            return;
        }
        try {
            if (blackList != null) {
                blackList.clear();
            }
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<String>>() {
            }.getType();
            blackList = gson.fromJson(blackString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stats document counts as valid only with a non-empty "p" field and a "data" array.
     */
    public final boolean isValidResponse(JSONObject jsObj) {
        if (jsObj == null) return false;
        if (TextUtils.isEmpty(jsObj.optString(KEY_PLATFORM))) return false;
        return jsObj.optJSONArray(KEY_DATA) != null;
    }

    public final JSONObject parseEventJson(String eventsString) {
        if (eventsString == null) return null;
        JSONObject jsObj = null;
        try {
            jsObj = new JSONObject(eventsString);
            return (isValidResponse(jsObj) ? jsObj : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public final void saveStatsLog(Context context, JSONObject jsonEvent) {
        String event = jsonEvent.toString();
        String filename = getStatsCacheDir(context) + "/" + STATS_LOG_FILE;
        JSONObject jsonFileEvent = null;
        String eventsString = readFile(filename);
        jsonFileEvent = parseEventJson(eventsString);
    }

    /**
     * timeStamp is a primitive, so it is always boxed non-null and every event here is of number
     * type. The event is built before the parameter check, so a failed init drops it; each call
     * sends its own one-event list.
     */
    public void reportEvent(final Context context, final String eventCode, HashMap<String, String> keyValues, long timeStamp) {
        CopyOnWriteArrayList<JSONObject> events = new CopyOnWriteArrayList<>();
        synchronized (this) {
            events.add(buildEvent(eventCode, keyValues, timeStamp));
        }
        if (!initCommonParams(context)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // A copy, so per-request additions never reach the shared commonParams.
        params.putAll(commonParams);
        sendEvents(context, events, params);
    }

    public void reportUserEvent(final Context context, final String eventCode, HashMap<String, String> keyValues, String csn) {
        reportEventWithCallback(context, eventCode, keyValues, csn, null);
    }

    /**
     * Builds an error-type event with no value. csn goes only into the copied map, so it never
     * sticks to commonParams; responseHandler may be null, in which case sendEventsWithHandler
     * falls back to a logging handler.
     */
    public void reportEventWithCallback(final Context context, final String eventCode, HashMap<String, String> keyValues, String csn, AsyncHttpResponseHandler responseHandler) {
        CopyOnWriteArrayList<JSONObject> events = new CopyOnWriteArrayList<>();
        synchronized (this) {
            events.add(buildEvent(eventCode, keyValues, null));
        }
        if (!initCommonParams(context)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(commonParams);
        if (!TextUtils.isEmpty(csn)) {
            params.put(KEY_CSN, csn);
        }
        sendEventsWithHandler(context, events, params, responseHandler);
    }

    public void flushPendingEvents(final Context context) {
        if (!initCommonParams(context)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.putAll(commonParams);
        sendEvents(context, pendingEvents, params);
    }

    public void sendEvents(final Context context, List<JSONObject> events, HashMap<String, String> params) {//通过接口发送事件到log服务
        sendEventsWithHandler(context, events, params, null);
    }

    /**
     * Returns silently for an empty list, a null context or no connected network, leaving the
     * caller's events in place in those cases. Iteration runs over a copy so the caller's list may
     * change meanwhile; null and blacklisted events are skipped.
     */
    public void sendEventsWithHandler(final Context context, List<JSONObject> events, final HashMap<String, String> params, final AsyncHttpResponseHandler responseHandler) {
        if (events.isEmpty()) {
            AntsLog.d(TAG, "no event");
            return;
        }
        if (context == null) {
            AntsLog.e(TAG, "context is null");
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return;
        }

        List<JSONObject> tempEvents = new ArrayList<>();
        List<JSONObject> snapshot = new CopyOnWriteArrayList<JSONObject>(events);
        for (JSONObject event : snapshot) {
            if (event != null) {
                String eventCode = event.optString(KEY_EVENT_CODE);
                if (!isBlackListed(eventCode)) {
                    tempEvents.add(event);
                } else {
                    AntsLog.d(TAG, eventCode + " is in black list");
                }
            }
        }
        if (tempEvents.isEmpty()) {
            AntsLog.d(TAG, "no temp event");
            return;
        }

        try {
            final AsyncHttpResponseHandler handler;
            if (responseHandler == null) {
                handler = new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        AntsLog.d(TAG, "onSuccess " + statusCode + "\t" + (responseBody == null ? "null" : new String(responseBody)));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                        AntsLog.d(TAG, "onFailure " + statusCode + "\t" + (responseBody == null ? "null" : new String(responseBody)));
                    }
                };
            } else {
                handler = responseHandler;
            }
            // Twelve events give pages starting at 0, 5 and 10 with sizes 5, 5 and 2, so three
            // posts.
            final int PAGE_SIZE = 5;
            for (int start = 0; start < tempEvents.size(); ) {
                // The payload carries only the "data" array; the common parameters travel
                // separately as params.
                final JSONObject payload = new JSONObject();
                JSONArray events_json = new JSONArray();
                for (int j = start; j < start + PAGE_SIZE && j < tempEvents.size(); j++) {
                    events_json.put(tempEvents.get(j));
                }
                payload.put(KEY_DATA, events_json);
                start += PAGE_SIZE;
                // send
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        final LogReportApi statsApi = new LogReportApi();
                        statsApi.sendInfo(params, payload.toString(), new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                handler.onSuccess(statusCode, headers, responseBody);
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                                handler.onFailure(statusCode, headers, responseBody, error);
                            }
                        });
                    }
                });
            }
            // Removes the snapshot's events from the caller's list once every page is queued,
            // whatever the outcome. Failed pages and blacklisted events are not kept.
            events.removeAll(snapshot);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
