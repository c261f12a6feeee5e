/*
 * Wraps a remote JSON HTTP service that sits under one base URL. Each public request method builds
 * a JSON 'data' payload and hands it to executeRequest, together with a path, an HTTP method, a
 * result parser and a ResultCallback. executeRequest sends clientId, accessToken and data, runs
 * the blocking OkHttp call on the RxJava io scheduler and moves the outcome, packed in a
 * ResponseHolder, to the Android main thread. There handleResponse unwraps the reply envelope and
 * runs the parser, while HTTP or network failures go to handleFailure. Errors found while building
 * a payload are reported to the callback at once, on the caller's thread, and no request is sent.
 */
package com.dorvania.yicamera.mihome;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorvania.yicamera.alert.Alert;
import com.loopj.android.http.RequestParams;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiHomeRemoteApi {
    /**
     * Every request path, such as "/device/bind", is appended directly to this base, so each path
     * must start with a slash.
     */
    public static final String baseUrl = "https://openapp.io.mi.com/openapp";
    public Context context;
    public String extraKey;
    public String extraValue;
    public String clientId;
    /**
     * Sent with every request alongside clientId; both fields are read at each call, so changing
     * them affects only later requests.
     */
    public String accessToken;
    /**
     * One client is shared by all requests from this instance, so they reuse its connection pool.
     */
    public OkHttpClient httpClient;
    public String logTag = "mihome-sdk";
    
    /**
     * Only stores its arguments and creates the client; nothing is sent until a request method is
     * called.
     */
    public MiHomeRemoteApi(Context context, String clientId, String accessToken) {
        this.context = context;
        this.clientId = clientId;
        this.accessToken = accessToken;
        this.httpClient = new OkHttpClient();
    }

    public enum HttpMethod {
        GET,
        POST
    }

    /**
     * Turns the text of the envelope's 'result' member into the callback's type; a JSONException
     * thrown here is reported by handleResponse as failure code -1001.
     */
    public interface ResponseParser<T> {
        T parse(String responseString) throws JSONException;
    }

    /**
     * path is relative to baseUrl, and mUrlParam is the JSON payload text, or null to send no data
     * parameter. The method returns at once; unless callback is null, it is later called once on
     * the main thread with the outcome.
     */
    public final <T> void executeRequest(final String path, HttpMethod method, String mUrlParam,
                                    final ResponseParser<T> parser, final ResultCallback<T> callback) {

        final String urlPath = baseUrl + path;
        // only used for logging, so the access token is left out
        RequestParams rp = new RequestParams();
        rp.put("clientId", clientId);
        if (mUrlParam != null) {
            rp.put("data", mUrlParam);
        }
        final Request request;

        // For GET, every parameter goes into the query string, each value URL-encoded as UTF-8;
        // for example, data {"did":"1"} is sent as data=%7B%22did%22%3A%221%22%7D.
        if (method == HttpMethod.GET) {
            Log.d(logTag, urlPath + " GET " + rp.toString());
            StringBuilder param = new StringBuilder();
            try {
                param.append(String.format("%s=%s", "clientId", URLEncoder.encode(clientId, "utf-8")));
                param.append(String.format("&%s=%s", "accessToken",
                        URLEncoder.encode(accessToken, "utf-8")));
                if (mUrlParam != null) {
                    param.append(String.format("&%s=%s", "data",
                            URLEncoder.encode(mUrlParam, "utf-8")));
                }
            } catch (Exception e) {
            }

            // The query is appended after a '?', so path must not already carry a query string.
            request = new Request.Builder().url(urlPath + "?" + param.toString()).get().build();
        } else {
            Log.d(logTag, urlPath + " POST " + rp.toString());

            // For POST, the same three fields travel as a form-encoded body; FormBody encodes them
            // itself, so no manual encoding is done here.
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("clientId", clientId);
            builder.add("accessToken", accessToken);
            if (mUrlParam != null) {
                builder.add("data", mUrlParam);
            }

            request = new Request.Builder().url(urlPath).post(builder.build()).build();
        }

        // just(request) emits the prebuilt request once. subscribeOn(io) makes the blocking
        // execute() inside map run off the main thread, and observeOn(mainThread) delivers the
        // holder or any error to the observer on the main thread, where callbacks may touch UI.
        Observable.just(request)
                .map(new Function<Request, ResponseHolder>() {
                    @Override
                    public ResponseHolder apply(@io.reactivex.annotations.NonNull Request request) throws Exception {
                        try {
                            // execute() blocks until the response arrives, and the body is read
                            // fully into bytes here on the io thread, so the main thread does no
                            // network I/O.
                            Response response = httpClient.newCall(request).execute();
                            // isSuccessful() is true for HTTP 200 to 299; any other status still
                            // carries its body bytes, which handleFailure only logs.
                            if (response.isSuccessful()) {
                                return new ResponseHolder(MiHomeRemoteApi.this, true, response.code(), response.body().bytes(), parser, callback);
                            } else {
                                return new ResponseHolder(MiHomeRemoteApi.this, false, response.code(), response.body().bytes(), parser, callback);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Reached only when the call or the body read throws. Code -1 and a null
                        // body mark a transport failure, so the callback sees onFailure(-1, null).
                        return new ResponseHolder(MiHomeRemoteApi.this, false, -1, null, parser, callback);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseHolder>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ResponseHolder responseHolder) {
                        // success means only that the HTTP status was 2xx; handleResponse may
                        // still report failure from the envelope's code.
                        if (responseHolder.success) {
                            notifyResponse(MiHomeRemoteApi.this, responseHolder.code, responseHolder.body, responseHolder.parser, responseHolder.callback);
                        } else {
                            // No throwable is passed for HTTP errors, so the body is logged and
                            // the HTTP status is handed to the callback.
                            notifyFailure(MiHomeRemoteApi.this, responseHolder.code, responseHolder.body, null, responseHolder.callback);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Covers any throwable that escapes the map step and reports it like a
                        // transport failure, with code -1.
                        notifyFailure(MiHomeRemoteApi.this, -1, null, e, callback);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * did is always sent, while token and verify_code are sent only when non-empty; the callback
     * receives the raw 'result' text.
     */
    public void bindDevice(String did, String verifyCode, String token, final ResultCallback<String>
            callback) {
        JSONObject mUrlParam = new JSONObject();
        try {
            mUrlParam.put("did", did);
            if (!TextUtils.isEmpty(token)) {
                mUrlParam.put("token", token);
            }
            if (!TextUtils.isEmpty(verifyCode)) {
                mUrlParam.put("verify_code", verifyCode);
            }
        } catch (Exception ex) {
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());

        executeRequest("/device/bind", HttpMethod.POST, mUrlParam.toString(), new ResponseParser<String>() {
            @Override
            public String parse(String responseString) throws JSONException {
                return responseString;
            }
        }, callback);
    }

    /**
     * Sends the key under 'bindkey' and returns the whole result object, so a result that is not a
     * JSON object fails with -1001.
     */
    public void checkBindKey(String bindKey, final ResultCallback<JSONObject> callback) {
        JSONObject mUrlParam = new JSONObject();
        try {
            mUrlParam.put("bindkey", bindKey);
        } catch (Exception ex) {
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());

        executeRequest("/user/check_bindkey", HttpMethod.POST, mUrlParam.toString(), new ResponseParser<JSONObject>() {
            @Override
            public JSONObject parse(String responseString) throws JSONException {
                return new JSONObject(responseString);
            }
        }, callback);
    }

    /**
     * Deletes the whole batch in one POST whose data is a JSON array of {did, type, time} objects,
     * one per alert, in list order.
     */
    public void deleteAlerts(List<Alert> alerts, final ResultCallback<Void> callback) {
        // An empty or null list is rejected before any request by calling
        // onFailure(Integer.MIN_VALUE, null) synchronously on the caller's thread.
        if (alerts == null || alerts.size() == 0) {
            callback.onFailure(Integer.MIN_VALUE, null);
            return;
        }

        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < alerts.size(); i++) {
                Alert alert = alerts.get(i);
                JSONObject object = new JSONObject();
                object.put("did", alert.getDeviceDid());
                object.put("type", alert.getMYiType());
                object.put("time", alert.getAlertTime());
                jsonArray.put(object);
            }
        } catch (JSONException ex) {
            // -32700 marks a payload that could not be built locally; the other payload builders
            // in this class use the same code.
            callback.onFailure(-32700, null);
            return;
        }

        RequestParams rp = new RequestParams();
        rp.put("data", jsonArray.toString());
        // A null parser means a successful reply yields onSuccess(null), because handleResponse
        // runs a parser only when one is given.
        executeRequest("/user/del_user_device_data_batch", HttpMethod.POST, jsonArray.toString(), null, callback);
    }

    /**
     * beginDate and endDate are sent unchanged as time_start and time_end; limit is sent only when
     * positive, so 0 or less leaves the field out.
     */
    public void queryAlerts(String model, String type, String key, long beginDate, long endDate, int limit,
                            final ResultCallback<List<Alert>> callback) {

        JSONObject mUrlParam = new JSONObject();
        try {
            mUrlParam.put("model", model);
            mUrlParam.put("time_start", beginDate);
            mUrlParam.put("time_end", endDate);
            mUrlParam.put("type", type);
            mUrlParam.put("key", key);
            if (limit > 0) {
                mUrlParam.put("limit", limit);
            }
        } catch (JSONException ex) {
            callback.onFailure(-32700, null);
            return;
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());

        // The result must be a JSON array of alert objects; each element becomes one Alert, in the
        // order received.
        executeRequest("/user/get_user_device_data", HttpMethod.POST, mUrlParam.toString(),
                new ResponseParser<List<Alert>>() {
            @Override
            public List<Alert> parse(String responseString) throws JSONException {
                List<Alert> alerts = new ArrayList<>();

                JSONArray jsonArray = new JSONArray(responseString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    Alert alert = new Alert();
                    alert.setMUid(obj.optString("uid"));
                    alert.setMTime(obj.optLong("time"));
                    alert.setMDid(obj.optString("did"));
                    alert.setMYiType(obj.optInt("type"));

                    // urls maps file names to objects holding get_url and out_time. A name ending
                    // in .mp4 sets the video URL, a name ending in .jpg or .png sets the image
                    // URL, and other names are skipped. Both kinds write out_time through
                    // setMImageExpireTime, so the entry visited last decides its value.
                    JSONObject urlsObj = obj.optJSONObject("urls");
                    if (urlsObj != null) {
                        Iterator<String> keyIt = urlsObj.keys();
                        while (keyIt.hasNext()) {
                            String key = keyIt.next();
                            JSONObject urlObj = urlsObj.optJSONObject(key);
                            if (key.endsWith(".mp4")) {
                                alert.setMVideoUrl(urlObj.optString("get_url"));
                                alert.setMImageExpireTime(urlObj.optLong("out_time"));
                            } else if (key.endsWith(".jpg") || key.endsWith(".png")) {
                                alert.setMImageUrl(urlObj.optString("get_url"));
                                alert.setMImageExpireTime(urlObj.optLong("out_time"));
                            }
                        }
                    }
                    // value holds JSON array text inside a string. When it is missing or is not an
                    // array, this constructor throws, and handleResponse reports -1001 for the
                    // whole query.
                    JSONArray valueArray = new JSONArray(obj.optString("value"));
                    // An alert with a non-empty video URL is put in the video category and any
                    // other alert in the message category; the password rule is the same in both
                    // branches.
                    if (!TextUtils.isEmpty(alert.getAlertVideoUrl())) {
                        alert.setMCategory(Alert.Companion.getMoveAlertVideoCategory());
                        // Passwords are taken only when the array has at least five elements, from
                        // indexes 2 and 3. For example, ["a","b","v1","p1","x"] gives video
                        // password v1 and photo password p1, while a four-element array leaves
                        // both unset.
                        if (valueArray.length() >= 5) {
                            alert.setVideoPassword(valueArray.getString(2));
                            alert.setPhotoPassword(valueArray.getString(3));
                        }
                    } else {
                        alert.setMCategory(Alert.Companion.getMoveAlertMessageCategory());
                        if (valueArray.length() >= 5) {
                            alert.setVideoPassword(valueArray.getString(2));
                            alert.setPhotoPassword(valueArray.getString(3));
                        }
                    }
                    alerts.add(alert);
                }

                return alerts;
            }
        }, callback);
    }

    /**
     * A GET with no data parameter; the callback gets the result's 'bindkey' member, or an empty
     * string when that member is absent.
     */
    public void getBindKey(final ResultCallback<String> callback) {
        RequestParams rp = new RequestParams();

        executeRequest("/user/get_bindkey", HttpMethod.GET, null, new ResponseParser<String>() {
            @Override
            public String parse(String responseString) throws JSONException {
                return new JSONObject(responseString).optString("bindkey");
            }
        }, callback);
    }

    /**
     * Sent as GET, so the JSON payload goes URL-encoded into the query string. pinCheck is always
     * true, and pincode is added only when non-null and non-empty. The callback gets the result's
     * 'password' member, or an empty string when it is absent.
     */
    public void getBelvaviaPassword(String did, String pinCode, final ResultCallback<String> callback) {
        JSONObject mUrlParam = new JSONObject();
        try {
            mUrlParam.put("did", did);
            if (pinCode != null && !pinCode.equals("")) {
                mUrlParam.put("pincode", pinCode);
            }
            mUrlParam.put("pinCheck", true);
        } catch (JSONException ex) {
            callback.onFailure(-32700, null);
            return;
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());
        executeRequest("/device/belvavia", HttpMethod.GET, mUrlParam.toString(), new ResponseParser<String>() {
            @Override
            public String parse(String responseString) throws JSONException {
                return new JSONObject(responseString).optString("password");
            }
        }, callback);
    }

    /**
     * Each filter is optional: pid and localDidList are sent as JSON arrays only when the Java
     * arrays are non-null, and ssid and bssid are sent only when both are non-empty.
     */
    public void getDeviceList(int[] pids, String[] localDidList, String ssid, String bssid, final ResultCallback<List<DeviceInfo2>> callback) {
            JSONObject mUrlParam = new JSONObject();
        try {
            if (pids != null) {
                JSONArray pidArr = new JSONArray();
                for (int pid : pids) {
                    pidArr.put(pid);
                }
                mUrlParam.put("pid", pidArr);
            }
            if (localDidList != null) {
                JSONArray deviceDids = new JSONArray();
                for (String localDid : localDidList) {
                    deviceDids.put(localDid);
                }
                mUrlParam.put("localDidList", deviceDids);
            }
            if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(bssid)) {
                mUrlParam.put("ssid", ssid);
                // bssid is upper-cased before sending; for example, aa:bb:cc becomes AA:BB:CC.
                mUrlParam.put("bssid", bssid.toUpperCase());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());
        executeRequest("/user/device_list", HttpMethod.POST, mUrlParam.toString(), new ResponseParser<List<DeviceInfo2>>() {
            @Override
            public List<DeviceInfo2> parse(String responseString) throws JSONException {
                List<DeviceInfo2> deviceInfos = new ArrayList<>();

                JSONObject resultObj = new JSONObject(responseString);
                // getJSONArray throws when the result has no 'list' array, which handleResponse
                // turns into -1001. Each element is cast to JSONObject and passed to
                // DeviceUtil.parseDeviceInfo, and null results are dropped, so the returned list
                // may be shorter than the array.
                JSONArray songsArray = resultObj.getJSONArray("list");
                int deviceCount = songsArray.length();
                for (int i = 0; i < deviceCount; i++) {
                    JSONObject songObj = (JSONObject) songsArray.get(i);
                    DeviceInfo2 deviceInfo = DeviceUtil.parseDeviceInfo(songObj);
                    if (deviceInfo != null) {
                        deviceInfos.add(deviceInfo);
                    }
                }
                return deviceInfos;
            }
        }, callback);
    }

    /**
     * Parses the reply the same way as getDeviceList, but is sent as GET, with ssid and bssid
     * taken as given: no empty checks and no case change.
     */
    public void getNewDevices(String mSsid, String mac, final ResultCallback<List<DeviceInfo2>> callback) {
        JSONObject mUrlParam = new JSONObject();
        try {
            mUrlParam.put("ssid", mSsid);
            mUrlParam.put("bssid", mac);
        } catch (Exception ignored) {
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());
        executeRequest("/user/device_new", HttpMethod.GET, mUrlParam.toString(),
                new ResponseParser<List<DeviceInfo2>>() {
            @Override
            public List<DeviceInfo2> parse(String responseString) throws JSONException {
                List<DeviceInfo2> deviceInfos = new ArrayList<>();

                JSONObject resultObj = new JSONObject(responseString);
                JSONArray songsArray = resultObj.getJSONArray("list");
                int deviceCount = songsArray.length();
                for (int i = 0; i < deviceCount; i++) {
                    JSONObject songObj = (JSONObject) songsArray.get(i);
                    DeviceInfo2 deviceInfo = DeviceUtil.parseDeviceInfo(songObj);
                    if (deviceInfo != null) {
                        deviceInfos.add(deviceInfo);
                    }
                }
                return deviceInfos;
            }
        }, callback);
    }

    /**
     * Sends model, did and pid and maps the result object to a FirmwareInfo; absent members take
     * the opt defaults of empty string, 0 and false.
     */
    public void checkFirmwareVersion(String m, String did, String pid, final ResultCallback<FirmwareInfo> callback) {
        JSONObject mUrlParam = new JSONObject();
        try {
            mUrlParam.put("model", m);
            mUrlParam.put("did", did);
            mUrlParam.put("pid", pid);
        } catch (Exception e) {
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());
        executeRequest("/home/checkversion", HttpMethod.POST, mUrlParam.toString(),
                new ResponseParser<FirmwareInfo>() {
            @Override
            public FirmwareInfo parse(String responseString) throws JSONException {
                FirmwareInfo info = new FirmwareInfo();

                JSONObject obj = new JSONObject(responseString);
                // While an update is in progress no update is offered; otherwise availability is
                // the inverse of isLatest. For example, updating=false with isLatest=false gives
                // true, and updating=true gives false whatever isLatest is.
                if (obj.optBoolean("updating")) {
                    info.updateAvailable = false;
                } else {
                    info.updateAvailable = !obj.optBoolean("isLatest");
                }
                info.currentVersion = obj.optString("curr");
                info.latestVersion = obj.optString("latest");
                info.description = obj.optString("description");
                info.force = obj.optInt("force");
                info.updating = obj.optBoolean("updating");
                info.otaProgress = obj.optInt("ota_progress");
                info.otaStatus = obj.optString("ota_status");
                info.otaFailedCode = obj.optInt("ota_failed_code");
                info.otaFailedReason = obj.optString("ota_failed_reason");

                return info;
            }
        }, callback);
    }


    /**
     * Logs the error body and the throwable message, then calls onFailure with the given status
     * and a null message, so the callback never sees the error body. statusCode is the HTTP
     * status, or -1 for a transport failure.
     */
    public final <T> void handleFailure(int statusCode, byte[] errorString, Throwable throwable,
                                   ResultCallback<T> callback) {
        String s = "";
        if (errorString != null) {
            s += "failure:" + new String(errorString);
        }
        if (throwable != null) {
            s += ", exception:" + throwable.getMessage();
        }
        Log.d(logTag, "error:" + s);
        if (callback != null) {
            callback.onFailure(statusCode, null);
        }
    }

    /**
     * Static bridge that lets the raw-typed observer reach the generic instance method, keeping
     * the unchecked call in this one place.
     */
    public static void notifyFailure(MiHomeRemoteApi remoteApi, int statusCode, byte[] errorString,
                                   Throwable throwable, ResultCallback callback) {
        remoteApi.handleFailure(statusCode, errorString, throwable, callback);
    }

    public final <T> void handleResponse(int statusCode, byte[] responseString,
                                    ResponseParser<T> parser, ResultCallback<T> callback) {
        // A null body becomes an empty string, which JSONObject rejects, so the call ends in
        // onFailure(-1001, null).
        String jsonString = responseString == null ? "" : new String(responseString);
        Log.d(logTag, "response length: " + jsonString.length());

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // optInt yields 0 when code is absent, so an envelope without a code counts as
            // success.
            final int code = jsonObject.optInt("code");
            Object result = jsonObject.opt("result");
            // A non-zero code gives the callback that code and the result as text; for example,
            // {"code":3,"result":"denied"} gives onFailure(3, "denied").
            if (code != 0) {
                if (callback != null) {
                    if (result != null) {
                        callback.onFailure(code, result.toString());
                    } else {
                        callback.onFailure(code, null);
                    }
                }
            } else {
                if (callback != null) {
                    // The parser receives result.toString(), so a result object or array is
                    // reparsed from its JSON text. For example,
                    // {"code":0,"result":{"bindkey":"k1"}} hands {"bindkey":"k1"} to the parser.
                    // With no parser or no result, onSuccess(null) is called.
                    callback.onSuccess(parser != null && result != null ? parser.parse(result.toString()) : null);
                }
            }
        } catch (JSONException ex) {
            if (callback != null) {
                // -1001 covers both a body that is not a JSON object and a JSONException thrown by
                // the parser.
                callback.onFailure(-1001, null);
            }
        }
    }

    /**
     * Counterpart of notifyFailure for 2xx replies.
     */
    public static void notifyResponse(MiHomeRemoteApi remoteApi, int statusCode, byte[] responseString,
                                    ResponseParser parser, ResultCallback callback) {
        remoteApi.handleResponse(statusCode, responseString, parser, callback);
    }

    /**
     * st_id, did and identify are always sent, and name only when it is non-empty.
     */
    public void getSceneList(String did, String stid, String identify, String name, final ResultCallback<List<Scene>> callback) {
        JSONObject mUrlParam = new JSONObject();
        try {
            mUrlParam.put("st_id", stid);
            mUrlParam.put("did", did);
            mUrlParam.put("identify", identify);
            if (!TextUtils.isEmpty(name)) {
                mUrlParam.put("name", name);
            }
        } catch (Exception ex) {
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());
        executeRequest("/scene/list", HttpMethod.POST, mUrlParam.toString(), new ResponseParser<List<Scene>>() {
            @Override
            public List<Scene> parse(String responseString) throws JSONException {
                JSONObject resultObj = new JSONObject(responseString);
                List<Scene> scenes = new ArrayList<>();
                // The result is an object keyed by scene id; each value becomes one Scene, and the
                // key itself is not stored.
                Iterator<String> sceneIt = resultObj.keys();
                while (sceneIt.hasNext()) {
                    String sceneId = sceneIt.next();
                    JSONObject sceneObj = resultObj.optJSONObject(sceneId);
                    Scene scene = new Scene();
                    scene.mUsId = sceneObj.optString("us_id");
                    scene.mHomeId = sceneObj.optString("home_id");
                    scene.mUid = sceneObj.optString("uid");
                    scene.mStId = sceneObj.optString("st_id");
                    scene.mName = sceneObj.optString("name");
                    scene.mIdentify = sceneObj.optString("identify");
                    // optString returns nested JSON as its text, so setting may arrive either as
                    // an object or as a JSON string. A missing setting gives an empty string,
                    // which SettingJSONObject rejects, failing the whole list with -1001.
                    scene.mSetting = new SettingJSONObject(sceneObj.optString("setting"));
                    scene.mAuthed = new AuthedJSONArray(sceneObj.optString("authed"));
                    scenes.add(scene);
                }
                return scenes;
            }
        }, callback);
    }

    /**
     * Sends the device fields nested under 'param', with type 'modDevice'. device must be
     * non-null, and the callback receives the raw result text.
     */
    public void renameDevice(DeviceInfo2 device, String mDeviceName, ResultCallback<String> callback) {
        JSONObject mUrlParam = new JSONObject();
        try {
            JSONObject param = new JSONObject();
            param.put("did", device.did);
            param.put("token", device.token);
            param.put("name", mDeviceName);
            param.put("model", device.model);
            param.put("pid", device.productId);
            mUrlParam.put("param", param);
            mUrlParam.put("type", "modDevice");
        } catch (JSONException ex) {
            // Unlike most payload builders here, this one checks for a null callback before
            // reporting the build failure.
            if (callback != null) {
                callback.onFailure(-32700, null);
            }
            return;
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());
        executeRequest("/device/mdata", HttpMethod.POST, mUrlParam.toString(), new ResponseParser<String>() {
            @Override
            public String parse(String responseString) throws JSONException {
                return responseString;
            }
        }, callback);
    }

    /**
     * The callback gets the result's 'ret' value, or 0 when the result text is empty.
     */
    public void checkPincode(String mDid, String pinCode, final ResultCallback<Integer> handler) {
        JSONObject mUrlParam = new JSONObject();
        try {
            mUrlParam.put("did", mDid);
            mUrlParam.put("pincode", pinCode);
        } catch (JSONException ex) {
            handler.onFailure(-32700, null);
            return;
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());
        executeRequest("/pincode/check", HttpMethod.POST, mUrlParam.toString(), new ResponseParser<Integer>() {
                    @Override
                    public Integer parse(String responseString) throws JSONException {
                        // An empty result string returns 0 instead of failing JSON parsing.
                        if (TextUtils.isEmpty(responseString)) {
                            return 0;
                        }
                        return new JSONObject(responseString).optInt("ret");
                    }
                }, handler);
    }

    /**
     * Same request and result shape as checkPincode, with oldpincode added to the payload.
     */
    public void setPincode(String mDid, String pinCode, String oldPincode, final ResultCallback<Integer> handler) {
        JSONObject mUrlParam = new JSONObject();
        try {
            mUrlParam.put("did", mDid);
            mUrlParam.put("pincode", pinCode);
            mUrlParam.put("oldpincode", oldPincode);
        } catch (JSONException ex) {
            handler.onFailure(-32700, null);
            return;
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());
        executeRequest("/pincode/set", HttpMethod.POST, mUrlParam.toString(), new ResponseParser<Integer>() {
                    @Override
                    public Integer parse(String responseString) throws JSONException {
                        if (TextUtils.isEmpty(responseString)) {
                            return 0;
                        }
                        return new JSONObject(responseString).optInt("ret");
                    }
                }, handler);
    }

    /**
     * did is appended to the path rather than put in the payload; method and params form the
     * payload, and the raw result text is returned.
     */
    public void callDeviceRpc(String did, String method, JSONArray params, final ResultCallback<String> callback) {
        JSONObject mUrlParam = new JSONObject();
        try {
            mUrlParam.put("method", method);
            mUrlParam.put("params", params);
        } catch (Exception ignored) {
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());
        executeRequest("/device/rpc/" + did, HttpMethod.POST, mUrlParam.toString(), new ResponseParser<String>() {
                    @Override
                    public String parse(String responseString) throws JSONException {
                        return responseString;
                    }
                }, callback);
    }

    public void setExtraParam(String param, String intent) {
        extraKey = param;
        extraValue = intent;
    }

    /**
     * Writes the scene back. setting and authed are included only when non-null and are embedded
     * as JSON values, not strings. The callback gets the result's us_id.
     */
    public void editScene(Scene scene, final ResultCallback<String> callback) {
        JSONObject mUrlParam = new JSONObject();
        try {
            mUrlParam.put("us_id", scene.mUsId);
            mUrlParam.put("identify", scene.mIdentify);
            mUrlParam.put("name", scene.mName);
            mUrlParam.put("st_id", scene.mStId);
            if (scene.mSetting != null) {
                mUrlParam.put("setting", scene.mSetting);
            }
            if (scene.mAuthed != null) {
                mUrlParam.put("authed", scene.mAuthed);
            }
        } catch (Exception ex) {
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());
        executeRequest("/scene/edit", HttpMethod.POST, mUrlParam.toString(), new ResponseParser<String>() {
            @Override
            public String parse(String responseString) throws JSONException {
                return new JSONObject(responseString).optString("us_id");
            }
        }, callback);
    }

    /**
     * Unbinds by did alone and passes the raw result text to the callback.
     */
    public void unbindDevice(String did, final ResultCallback<String> callback) {
        JSONObject mUrlParam = new JSONObject();
        try {
            mUrlParam.put("did", did);
        } catch (Exception ex) {
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());
        executeRequest("/device/unbind", HttpMethod.POST, mUrlParam.toString(), new ResponseParser<String>() {
            @Override
            public String parse(String responseString) throws JSONException {
                return responseString;
            }
        }, callback);
    }

    /**
     * Sends did and pid and passes the raw result text to the callback unparsed.
     */
    public void upgradeDevice(String did, String pid, final ResultCallback<String> callback) {
        JSONObject mUrlParam = new JSONObject();
        try {
            mUrlParam.put("did", did);
            mUrlParam.put("pid", pid);
        } catch (Exception ex) {
        }
        RequestParams rp = new RequestParams();
        rp.put("data", mUrlParam.toString());
        executeRequest("/home/devupgrade", HttpMethod.POST, mUrlParam.toString(), new ResponseParser<String>() {
            @Override
            public String parse(String responseString) throws JSONException {
                return responseString;
            }
        }, callback);
    }
}
