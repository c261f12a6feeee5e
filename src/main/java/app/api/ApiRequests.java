/*
 * Builds the app's signed calls to its cloud HTTP API and returns each one as an RxJava Observable
 * of the JSON reply. Most endpoint methods read the current User from AccountManager and collect
 * parameters in a LinkedHashMap (insertion order) or a TreeMap (key order). They sign the joined
 * key=value text with signParams or signSortedParams, keyed by the user token plus "&" plus the
 * token secret, and attach the result as hmac. The request then goes through requestJson,
 * requestJsonParsed or requestWithBody, or through requestResponse, requestUrl or uploadBytes for
 * raw responses. All six helpers run the call on the io scheduler and deliver on the Android main
 * thread. Base URLs come from buildApiUrl, buildUpgradeUrl, buildAltServerUrl or buildTouchUrl,
 * picked by CountryManager's server flags.
 */
package app.api;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.AIFeaturesInfo;
import com.dorvania.yicamera.bean.ApnInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.falldetection.bean.FallDetectionConfigInfo;
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo;
import com.dorvania.yicamera.http.okhttp.request.CommonRequest2;
import com.dorvania.yicamera.http.okhttp.request.RequestParams;
import com.dorvania.yicamera.util.HmacSigner;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.dorvania.yicamera.util.HmacUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.bean.SettingInfo;
import com.syvolin.base.http.okhttp.exception.OkHttpException;
import com.syvolin.base.util.CustomerServiceUtils;
import com.syvolin.base.util.LocaleUtils;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import app.config2.ServerUrls;

import eventbus.RxBus;

import login.LoginState;

import nebula.tracking.NebulaTracker;

import app.constants.TimeConstants;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cloud.ellalix.CloudSdk;

import app.messages.TokenExpiredEvent;

/**
 * Utility for requests
 */
 public class ApiRequests {

    /**
     * The request helpers compare these strings with equals to pick the matching CommonRequest2
     * call. They are public and not final, so reassigning one at run time changes which branch
     * later requests take.
     */
    public static String METHOD_POST = "POST";
    public static String METHOD_GET = "GET";
    public static String METHOD_PUT = "PUT";
    public static String METHOD_PATCH = "PATCH";
    public static String METHOD_DELETE = "DELETE";
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;

    /**
     * Signs seq, type, uid and userid in that insertion order. The userid value here comes from
     * geAccount, not getUserAccount as in most other methods. For uid U1 and account A the signed
     * text is seq=1&type=all&uid=U1&userid=A. The hmac is added only to the RequestParams, so it
     * is never part of the text it signs.
     */
    public static Observable<JSONObject> getEquipmentAppSetting(String uid) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("type", "all");
        params.put("uid", uid);
        params.put("userid", user.geAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        // requestJson emits the body of any HTTP 200 reply, so the caller has to read the code
        // field itself to tell success from a server-side refusal.
        return requestJson(buildApiUrl("/dms/v8/switch/equipment/app/setting"), METHOD_GET, map);
    }

    /**
     * 更新设备开关列表信息
     */
    public static Observable<JSONObject> updateEquipmentAlertSetting(String uid, List<SettingInfo> list, List<String> values) {
        // list and values are read as parallel lists: entry i pairs list.get(i).getKey() with
        // values.get(i). If values is shorter, get throws and the catch prints the trace. The
        // array then keeps only the entries built before that index, and the request still goes
        // out with it.
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.accumulate("fieldKey", list.get(i).getKey());
                jsonObject.accumulate("fieldValue", values.get(i));
                jsonArray.put(i, jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The signed form holds the array as JSON text. The body below embeds the JSONArray object
        // itself, which org.json writes out as the same text. The signed order is alert, seq,
        // userid.
        params.put("alert", jsonArray.toString());
        params.put("seq", "1");
        params.put("userid", user.geAccount());
        RequestParams requestParams = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        JSONObject object = new JSONObject();
        try {
            object.accumulate("seq", "1");
            object.accumulate("alert", jsonArray);
            object.accumulate("userid", user.geAccount());
            object.accumulate("hmac", hmac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AntsLog.e("tag", "request body = " + object.toString());
        // requestWithBody sends this as POST and turns any reply whose code field is not 20000
        // into an OkHttpException. The device uid travels in the path and is not one of the signed
        // fields.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), object.toString());
        return requestWithBody(buildApiUrl("/dms/v8/switch/equipment/alert/setting/" + uid), METHOD_POST, requestBody);
    }


    /**
     * 更新设备开关列表信息
     */
    public static Observable<JSONObject> updateCameraSetting(String uid, List<SettingInfo> list, List<String> values) {
        // Follows the same steps as the alert variant, except that the array sits under the key
        // camera and the path ends in camera/setting/uid. The signed order is camera, seq, userid.
        // A values list shorter than list again stops the loop early, with a partial array.
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.accumulate("fieldKey", list.get(i).getKey());
                jsonObject.accumulate("fieldValue", values.get(i));
                jsonArray.put(i, jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("camera", jsonArray.toString());
        params.put("seq", "1");
        params.put("userid", user.geAccount());
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        JSONObject object = new JSONObject();
        try {
            object.accumulate("seq", "1");
            object.accumulate("camera", jsonArray);
            object.accumulate("userid", user.geAccount());
            object.accumulate("hmac", hmac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The full body, hmac included, is written to the error-level log under the tag "tag".
        AntsLog.e("tag", "request body = " + object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), object.toString());
        return requestWithBody(buildApiUrl("/dms/v8/switch/equipment/camera/setting/" + uid), METHOD_POST, requestBody);
    }

    /**
     * 查询报警对应视频时间列表
     */
    public static Observable<JSONObject> getVideoTimeList() {
        // Signs appPlatform, seq and userid in that order. The platform value is read from
        // CloudSdk.AccountHelper.getAppPlatform on every call, so a change there shows up in the
        // next signature.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v4/alert/getVideoTimeList"), METHOD_GET, map);
    }

    /**
     * The timestamp is in milliseconds, unlike the second-based timestamps some other endpoints
     * send. Because it is signed, every call produces a different hmac. requestJsonParsed reports
     * any code other than 20000 as an error.
     */
    public static Observable<JSONObject> getFreeAdFlag() {
        User user = AccountManager.getInstance().getUser();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("timestamp", "" + System.currentTimeMillis());
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/orderpayment/freeAdFlag"), METHOD_GET, map);
    }

    /**
     * The request is unsigned and adds no hmac. When userid is null or empty, version and
     * isdogfood are dropped together with it, so only location and language go into the
     * parameters. With userid "U", all five keys are sent in the order userid, version, isdogfood,
     * location, language.
     */
    public static Observable<JSONObject> getAppConfig(String userid, String appVersion, String isDogfood, String location, String language) {
        AbstractMap<String, String> map = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(userid)) {
            map.put("userid", userid);
            map.put("version", appVersion);
            map.put("isdogfood", isDogfood);
        }
        map.put("location", location);
        map.put("language", language);
        RequestParams params = new RequestParams(map);

        return requestJson(buildApiUrl("/v5/app/config"), METHOD_GET, params);
    }

    /**
     * The TreeMap keeps its keys sorted, so signSortedParams signs them in natural String order
     * whatever the put order. Here that order matches the puts. country and region are upper-cased
     * before both signing and sending, so a stored "us" is signed as country=US.
     */
    public static Observable<JSONObject> getNewUserPull() {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("country", user.getCountry().toUpperCase());
        params.put("region", user.getRegion().toUpperCase());
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signSortedParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/vas/v8/user/pull/new"), METHOD_GET, map);
    }

    /**
     * region is sent exactly as stored, without the upper-casing the new-user pull endpoints
     * apply. The signed order is appPlatform, region, seq, userid.
     */
    public static Observable<JSONObject> getRewardPicUrl() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("region", user.getRegion());
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/urs/v8/activity/getRewardPicUrl"), METHOD_GET, map);
    }

    /**
     * A null mobile or client_code becomes an empty string first, so the signed text reads
     * mobile=& and not mobile=null. type gets no such guard, and a null type enters the signed
     * text as the word null through string concatenation.
     */
    public static Observable<JSONObject> requestMobileVerifyCode(String moblie, String client_code, String type, com.loopj.android.http.AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> multiSortHashMap = new LinkedHashMap<>();
        moblie = moblie == null ? "" : moblie;
        client_code = client_code == null ? "" : client_code;
        multiSortHashMap.put("seq", "1");
        multiSortHashMap.put("mobile", moblie);
        multiSortHashMap.put("type", type);
        multiSortHashMap.put("client_code", client_code);
        RequestParams map = new RequestParams(multiSortHashMap);
        User user = AccountManager.getInstance().getUser();
        String hmac = signParams(multiSortHashMap, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v4/users/mobile/verify_code"), METHOD_GET, map);
    }

    /**
     * mobile and code are used as given, and the insertion order seq, mobile, sms_code,
     * appPlatform, timestamp is not alphabetical. signParams signs exactly this order, so moving a
     * put changes the hmac.
     */
    public static Observable<JSONObject> checkVerifyCode(String moblie, String code) {
        LinkedHashMap<String, String> multiSortHashMap = new LinkedHashMap<>();
        multiSortHashMap.put("seq", "1");
        multiSortHashMap.put("mobile", moblie);
        multiSortHashMap.put("sms_code", code);
        multiSortHashMap.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        multiSortHashMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        RequestParams map = new RequestParams(multiSortHashMap);
        User user = AccountManager.getInstance().getUser();
        String hmac = signParams(multiSortHashMap, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v4/check/verify/code"), METHOD_GET, map);
    }

    /**
     * wallpaperId becomes its decimal text, so 12 is signed as wallpaperId=12. The call is a
     * parameterized POST through requestJsonParsed, where only code 20000 counts as success.
     */
    public static Observable<JSONObject> updateDeviceWallpaper(String uid, int wallpaperId) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> multiSortHashMap = new LinkedHashMap<>();
        multiSortHashMap.put("seq", "1");
        multiSortHashMap.put("uid", uid);
        multiSortHashMap.put("userid", user.getUserAccount());
        multiSortHashMap.put("wallpaperId", "" + wallpaperId);
        RequestParams map = new RequestParams(multiSortHashMap);
        String hmac = signParams(multiSortHashMap, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v4/wallpaper/updateDeviceWallpaper"), METHOD_POST, map);
    }

    /**
     * The puts are unsorted, but the TreeMap signs appPlatform, seq, serialNumber, sysLage,
     * userid. seq sorts before serialNumber because q comes before r at their third letter.
     * Computing the hmac before building RequestParams makes no difference, since only the map
     * contents are signed.
     */
    public static Observable<JSONObject> bindCompanionCat(String serialNumber, String sysLage) {
        User user = AccountManager.getInstance().getUser();

        TreeMap<String, String> multiSortHashMap = new TreeMap<>();
        multiSortHashMap.put("seq", "1");
        multiSortHashMap.put("userid", user.getUserAccount());
        multiSortHashMap.put("serialNumber", serialNumber);
        multiSortHashMap.put("sysLage", sysLage);
        multiSortHashMap.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        String hmac = signSortedParams(multiSortHashMap, user.getUserToken() + "&" + user.getUserTokenSecret());
        RequestParams map = new RequestParams(multiSortHashMap);
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/v4/companion-cat/bind"), METHOD_POST, map);
    }

    /**
     * 获取服务端用户标记
     */
    public static Observable<JSONObject> getUserTagType() {
        // This is the smallest signed shape, covering only seq and userid: seq=1&userid=<account>.
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/vas/v8/user/tagType"), METHOD_GET, map);
    }

    /**
     * Uses the same path as getNewUserPull but sends PUT and adds tag. The LinkedHashMap is filled
     * in alphabetical order, so signParams yields the text a TreeMap would: appPlatform, country,
     * region, seq, tag, timestamp, userid.
     */
    public static Observable<JSONObject> updateNewUserPull(int tag) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("country", user.getCountry().toUpperCase());
        params.put("region", user.getRegion().toUpperCase());
        params.put("seq", "1");
        params.put("tag", "" + tag);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/vas/v8/user/pull/new"), METHOD_PUT, map);
    }

    /**
     * appSystem and isUse are fixed literals. The TreeMap signs appPlatform, appSystem, isUse,
     * seq, userid, with appPlatform ahead of appSystem because P sorts before S.
     */
    public static Observable<JSONObject> getDevice4gList() {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> multiSortHashMap = new TreeMap<>();
        multiSortHashMap.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        multiSortHashMap.put("appSystem", "2");
        multiSortHashMap.put("isUse", "1");
        multiSortHashMap.put("seq", "1");
        multiSortHashMap.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(multiSortHashMap);
        String hmac = signSortedParams(multiSortHashMap, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/vas/v8/device4g/list"), METHOD_GET, map);
    }

    /**
     * uid is put first, but the TreeMap reorders the keys, and the signed text is
     * seq=1&uid=<uid>&userid=<account>.
     */
    public static Observable<JSONObject> getApnInfo(String uid) {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> multiSortHashMap = new TreeMap<>();
        multiSortHashMap.put("uid", uid);
        multiSortHashMap.put("seq", "1");
        multiSortHashMap.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(multiSortHashMap);
        String hmac = signSortedParams(multiSortHashMap, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/vas/v8/device4g/sim/queryByUid"), METHOD_GET, map);
    }


    /**
     * Signs only seq and userid and sends them as a GET, with the hmac appended afterwards.
     */
    public static Observable<JSONObject> getNameListEventTracking() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/cms/v8/business/nameList/eventTracking"), METHOD_GET, map);
    }

    public static Observable<JSONObject> getUploadCache(String did) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", user.getUserAccount());
        params.put("did", did);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/upload/cache"), METHOD_GET, map);
    }

    /**
     * Here the hmac is computed before the RequestParams exists. The order does not matter,
     * because only the map entries feed the signature and the hmac is added to the RequestParams
     * afterwards.
     */
    public static Observable<JSONObject> getCompanionCatList() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        RequestParams map = new RequestParams(params);
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/v4/companion-cat/list"), METHOD_GET, map);
    }


    /**
     * The TreeMap signs deviceName, seq, serialNumber, userid, whatever order the puts use. The
     * request is a parameterized POST through requestJson.
     */
    public static Observable<JSONObject> renameCompanionCat(String serialNumber, String deviceName) {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> multiSortHashMap = new TreeMap<>();
        multiSortHashMap.put("seq", "1");
        multiSortHashMap.put("userid", user.getUserAccount());
        multiSortHashMap.put("serialNumber", serialNumber);
        multiSortHashMap.put("deviceName", deviceName);
        String hmac = signSortedParams(multiSortHashMap, user.getUserToken() + "&" + user.getUserTokenSecret());
        RequestParams map = new RequestParams(multiSortHashMap);
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/v4/companion-cat/rename"), METHOD_POST, map);
    }

    /**
     * The insertion order seq, userid, serialNumber is not alphabetical, and signParams follows it
     * exactly.
     */
    public static Observable<JSONObject> getCompanionToast(String serialNumber) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("serialNumber", serialNumber);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        RequestParams map = new RequestParams(params);
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/v4/companion-cat/toast/get"), METHOD_GET, map);
    }

    /**
     * userid and uid are put only when non-empty, so the signed text and the body both change
     * shape with them. token is user.getToken(), which is separate from the getUserToken value
     * used in the signing key. With both ids present, the sorted signed order is seq, token, uid,
     * userid.
     */
    public static Observable<JSONObject> pairDeviceByEmail(String userId, String uid) {
        TreeMap<String, String> params = new TreeMap<>();
        User user = AccountManager.getInstance().getUser();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        params.put("seq", "1");
        params.put("token", user.getToken());
        RequestParams map = new RequestParams(params);
        String hmac = signSortedParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        // hmac is put into the same TreeMap after signing, so it stays out of the signature but
        // appears in the body, sorted ahead of seq by key order.
        params.put("hmac", hmac);
        JSONObject obj = new JSONObject();
        try {
            // The loop walks the TreeMap in key order. On a fresh JSONObject each key is
            // accumulated once, so accumulate acts like put here.
            for (String key : params.keySet()) {
                obj.accumulate(key, params.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json"), obj.toString());
        return requestWithBody(buildApiUrl("/v2/device/pair/email"), METHOD_POST, body);
    }


    /**
     * flag names a caller-chosen key that holds value, and the TreeMap places it among the others
     * by name. If flag is uid, seq or userid, value replaces that entry. If flag is appPlatform,
     * the later platform put overwrites value instead.
     */
    public static Observable<JSONObject> getRecordByUid(String uid, String flag, String value) {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> multiSortHashMap = new TreeMap<>();
        multiSortHashMap.put("uid", uid);
        multiSortHashMap.put("seq", "1");
        multiSortHashMap.put("userid", user.getUserAccount());
        multiSortHashMap.put(flag, value);
        multiSortHashMap.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        RequestParams map = new RequestParams(multiSortHashMap);
        String hmac = signSortedParams(multiSortHashMap, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/feed/getRecordByUid"), METHOD_POST, map);
    }


    /**
     * type becomes text, and the keys go in alphabetically: inviterUserId, seq, timestamp, type,
     * userid. inviterUserId is put even when null, in which case the signed text contains
     * inviterUserId=null.
     */
    public static Observable<JSONObject> deployMonitor(int type, String inviterUserId) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> multiSortHashMap = new LinkedHashMap<>();
        multiSortHashMap.put("inviterUserId", inviterUserId);
        multiSortHashMap.put("seq", "1");
        multiSortHashMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        multiSortHashMap.put("type", "" + type);
        multiSortHashMap.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(multiSortHashMap);
        String hmac = signParams(multiSortHashMap, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/monitor/deploy"), METHOD_PUT, map);
    }

    /**
     * Signs the same four fields as getMonitorConfig (inviterUserId, seq, millisecond timestamp,
     * userid) but calls the sendhelp path as a GET.
     */
    public static Observable<JSONObject> sendMonitorHelp(String inviterUserId) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("inviterUserId", inviterUserId);
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/monitor/sendhelp"), METHOD_GET, map);
    }

    /**
     * Signs the same fields as the other monitor calls, but this path sits under /vas, unlike the
     * sibling /v8/monitor paths.
     */
    public static Observable<JSONObject> getMonitorConfig(String inviterUserId) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> multiSortHashMap = new LinkedHashMap<>();
        multiSortHashMap.put("inviterUserId", inviterUserId);
        multiSortHashMap.put("seq", "1");
        multiSortHashMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        multiSortHashMap.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(multiSortHashMap);
        String hmac = signParams(multiSortHashMap, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/vas/v8/monitor/config"), METHOD_GET, map);
    }

    /**
     * This is the third monitor read, with the same signed fields and a different path. It fails
     * through requestJsonParsed unless code is 20000.
     */
    public static Observable<JSONObject> getMonitorCamera(String inviterUserId) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("inviterUserId", inviterUserId);
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/monitor/camera"), METHOD_GET, map);
    }

    /**
     * The signed map covers seq, timestamp, uid and userid. fallImageUrl goes only into the body,
     * so it is outside the signature. The timestamp string is created once, so the signed and sent
     * values match.
     */
    public static Observable<JSONObject> verifyFallImage(String uid, String fallImageUrl) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("seq", "1");
        params.put("timestamp", timestamp);
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        params.put("hmac", hmac);
        JSONObject obj = new JSONObject();
        try {
            obj.put("fallImageUrl", fallImageUrl);
            obj.put("seq", "1");
            obj.put("timestamp", timestamp);
            obj.put("uid", uid);
            obj.put("userid", user.getUserAccount());
            obj.put("hmac", hmac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When Android's org.json serializes, it escapes each forward slash as \/. The replace
        // turns those back into plain slashes so the image URL is sent as written, e.g. a\/b
        // becomes a/b.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), obj.toString().replace("\\/", "/"));
        return requestWithBody(buildApiUrl("/v8/app/fall/verify"), METHOD_POST, body);
    }

    /**
     * 获取摔倒检测区域
     */
    public static Observable<JSONObject> getFallZoneInfo(String uid) {
        // This is a signed GET with a millisecond timestamp. updateFallZoneInfo writes to the same
        // path with PUT.
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams requestParams = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        requestParams.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/app/fall/zoneInfo"), METHOD_GET, requestParams);
    }

    /**
     * type becomes text, and the keys are put alphabetically: seq, timestamp, type, uid, userid.
     */
    public static Observable<JSONObject> getPresignedUrl(String uid, int type) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("type", "" + type);
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams requestParams = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        requestParams.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/app/fall/genPresignedUrl"), METHOD_GET, requestParams);
    }

    /**
     * Everything sits in one try block. If an org.json put throws, obj keeps the fields added so
     * far and the request is still sent with them.
     */
    public static Observable<JSONObject> updateFallZoneInfo(String uid, FallDetectionConfigInfo config) {
        JSONObject obj = new JSONObject();
        try {
            User user = AccountManager.getInstance().getUser();
            String timestamp = String.valueOf(System.currentTimeMillis());

            // resolution and zones become JSON text through fastjson. zones first passes through
            // convertZoneToSendZone and is then parsed back into an array and printed again. Only
            // seq, timestamp, uid and userid are signed; resolution and zones are not.
            String resolution = JSON.toJSONString(config.getResolution());
            String jsonZones = JSON.toJSONString(FallDetectionConfigInfo.convertZoneToSendZone(config.getZones()));
            String zonesArray = JSON.parseArray(jsonZones).toString();

            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("seq", "1");
            params.put("timestamp", timestamp);
            params.put("uid", uid);
            params.put("userid", user.getUserAccount());

            String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
            obj.put("resolution", resolution);
            // The body's seq is the integer 1, while the signed text holds the string "1".
            obj.put("seq", 1);
            obj.put("timestamp", timestamp);
            obj.put("uid", uid);
            obj.put("userid", user.getUserAccount());
            obj.put("hmac", hmac);
            obj.put("zones", zonesArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unquote the embedded JSON strings so they are sent as objects and arrays
        String bodyStr = obj.toString()
                .replace("\"{", "{")
                .replace("}\"", "}")
                .replace("\"[", "[")
                .replace("]\"", "]")
                .replace("\\", "");
        // The unquoting runs over the whole body text and strips every backslash in it. For
        // example, "zones":"[{\"x\":1}]" becomes "zones":[{"x":1}], a real nested array.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyStr);
        return requestWithBody(buildApiUrl("/v8/app/fall/zoneInfo"), METHOD_PUT, body);
    }

    /**
     * /vas/v8/kami/care/user is read here with GET, created by addCareUser with POST, changed by
     * updateCareUser with PUT and removed by deleteCareUser with DELETE.
     */
    public static Observable<JSONObject> getCareUser() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams requestParams = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        requestParams.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/vas/v8/kami/care/user"), METHOD_GET, requestParams);
    }

    /**
     * Signs seq and userid only, and gets the supported-country list through requestJsonParsed.
     */
    public static Observable<JSONObject> getSupportCountries() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams requestParams = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        requestParams.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/vas/v8/kami/care/user/querySupportCountry"), METHOD_GET, requestParams);
    }

    /**
     * Uses the keys user_id and cur_time, and cur_time is in seconds: 1710000123456 ms becomes
     * 1710000123. The device uid is part of the path and is not signed.
     */
    public static Observable<JSONObject> updateDeviceState(String uid) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_id", user.getUserAccount());
        params.put("seq", "1");
        params.put("cur_time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("state", "1");
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v5/devices/" + uid + "/state"), METHOD_PUT, map);
    }

    /**
     * 绑定邮箱
     */
    public static Observable<JSONObject> bindEmail(String email, String password, String verifycode) {
        // password is replaced by HmacSigner's signature of it before being signed and sent, so
        // the plain text is not placed in the parameters. The parameters use loopj RequestParams,
        // and buildSignedUrl encodes them into the URL. requestJson then gets null params with
        // PUT.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("verifycode", verifycode);
        params.put("email", email);
        params.put("password", HmacSigner.getInstance().sign(password));
        com.loopj.android.http.RequestParams map = new com.loopj.android.http.RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.add("hmac", hmac);
        // type is added after the hmac is computed, so it travels in the URL unsigned.
        map.add("type", "3");
        return requestJson(buildSignedUrl("/v4/users/email/bind", map), METHOD_PUT, null);
    }

    /**
     * 邮箱验证码
     */
    public static Observable<JSONObject> getEmailVerifyCode(String email, String type, String mobile) {
        // timestamp is in seconds here. The hmac is attached only when user.isLogin() is true, so
        // a logged-out request carries no signature at all.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("email", email);
        params.put("type", type);
        params.put("timestamp", "" + System.currentTimeMillis() / 1000);
        RequestParams map = new RequestParams(params);
        if (user.isLogin()) {
            String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
            map.addParam("hmac", hmac);
        }
        // extendInfo joins mobile and the country code with a comma and is added after signing, so
        // it is unsigned. A null mobile becomes the text null before the comma.
        map.addParam("extendInfo", mobile + "," + CountryManager.getCountryCode());
        return requestJson(buildApiUrl("/v4/users/email/verify_code"), METHOD_GET, map);
    }

    /**
     * 检测邮箱是否能用
     */
    public static Observable<JSONObject> checkEmail(String email) {
        // Signs email, seq and a second-based timestamp, and attaches the hmac only when logged
        // in, like getEmailVerifyCode.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("email", email);
        params.put("seq", "1");
        params.put("timestamp", "" + System.currentTimeMillis() / 1000);
        RequestParams map = new RequestParams(params);
        if (user.isLogin()) {
            String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
            map.addParam("hmac", hmac);
        }
        return requestJson(buildApiUrl("/v8/users/checkEmail"), METHOD_GET, map);
    }

    /**
     * 手机号登陆
     */
    public static Observable<JSONObject> loginByMobile(String countryCode, String phoneNumber, String mobileVerifyCode, String email,
                                                       String emailVerifyCode, String optType, String password, boolean isNewBind,
                                                       String language, boolean isSkip) {
        // No hmac is computed. The TreeMap only fixes the key order of the JSON body. email,
        // emailVerifyCode, mobileVerifyCode and password are left out when empty, while country,
        // language, mobile, mobileRegion and optType are always put.
        TreeMap<String, String> map = new TreeMap<>();
        AccountManager.getInstance().getUser();
        map.put("country", CountryManager.getCountryCode());
        if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        if (!TextUtils.isEmpty(emailVerifyCode)) {
            map.put("emailVerifyCode", emailVerifyCode);
        }
        map.put("language", language);
        map.put("mobile", phoneNumber);
        map.put("mobileRegion", countryCode);
        if (!TextUtils.isEmpty(mobileVerifyCode)) {
            map.put("mobileVerifyCode", mobileVerifyCode);
        }
        map.put("optType", optType);
        if (!TextUtils.isEmpty(password)) {
            // Only HmacSigner's signature of the password is placed in the map, never the password
            // itself.
            map.put("password", HmacSigner.getInstance().sign(password));
        }
        map.put("seq", "1");
        map.put("timestamp", "" + System.currentTimeMillis() / 1000);
        // devName and devType come from Build.BRAND and Build.MODEL. devOSVersion is a fixed
        // literal.
        map.put("devName", Build.BRAND);
        map.put("devType", Build.MODEL);
        map.put("devOSVersion", "Android_Neutral");
        JSONObject obj = new JSONObject();
        try {
            for (String key : map.keySet()) {
                obj.accumulate(key, map.get(key));
            }
            // isNewBind and isSkip are added outside the TreeMap as the integers 1 or 0, after all
            // the string fields.
            obj.accumulate("isNewBind", isNewBind ? 1 : 0);
            obj.accumulate("isSkip", isSkip ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json"), obj.toString());
        return requestWithBody(buildApiUrl("/v8/users/mobile/login"), METHOD_POST, body);

    }

    /**
     * The request is unsigned. It carries seq, codeType, mobile, mobileRegion and a second-based
     * timestamp in that order.
     */
    public static Observable<JSONObject> getMobileVerificationCode(String countryCode, String phoneNumber, String codeType) {
        AbstractMap<String, String> params = new LinkedHashMap<>();
        AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("codeType", codeType);
        params.put("mobile", phoneNumber);
        params.put("mobileRegion", countryCode);
        params.put("timestamp", "" + System.currentTimeMillis() / 1000);
        RequestParams map = new RequestParams(params);
        return requestJson(buildApiUrl("/v8/users/mobile/verificationCode"), METHOD_GET, map);
    }

    /**
     * 获取app弹窗信息
     */
    public static Observable<JSONObject> getAppWindowAlert() {
        // Signs seq and userid and reads the app window alert through requestJson.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v5/alert/get/appWindow"), METHOD_GET, map);
    }

    /**
     * businessType becomes text, and the keys are put alphabetically: businessType, seq, uid,
     * userid.
     */
    public static Observable<JSONObject> isDeviceHasPayOrder(String uid, int businessType) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("businessType", "" + businessType);
        params.put("seq", "1");
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/orderpay/v8/isDeviceHasPayOrder"), METHOD_GET, map);
    }

    /**
     * useV2 picks between two different endpoints. The v2 branch signs a TreeMap whose key is
     * userid, in the order did, seq, timestamp, userid.
     */
    public static Observable<JSONObject> getVoicePackages(String did, boolean useV2) {
        User user = AccountManager.getInstance().getUser();
        if (useV2) {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("userid", user.getUserAccount());
            params.put("did", did);
            params.put("seq", "1");
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
            RequestParams map = new RequestParams(params);
            String hmac = signSortedParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
            map.putParam("hmac", hmac);
            return requestJson(buildApiUrl("/cms/v8/device/voice/packageList"), METHOD_GET, map);
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("userId", user.getUserAccount());
        params.put("did", did);
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/device/voice/packages"), METHOD_GET, map);
    }

    /**
     * type is fixed at 1; setDeviceLanguageType2 is otherwise identical and sends 2. The signed
     * order is userId, did, type, key, name, seq, timestamp, where key is vaKey as text.
     */
    public static Observable<JSONObject> setDeviceLanguageType1(String did, int vaKey, String name) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", user.getUserAccount());
        params.put("did", did);
        params.put("type", "1");
        params.put("key", String.valueOf(vaKey));
        params.put("name", name);
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/device/language/setting"), METHOD_POST, map);
    }

    /**
     * The signed text holds seq as "1", while the body sends the integer 1. shareId and type are
     * text in both. The timestamp string is created once, so the signed and body values agree.
     */
    public static Observable<JSONObject> postShareInviteeAction(int shareId, int type) {
        User user = AccountManager.getInstance().getUser();
        String timestamp = String.valueOf(System.currentTimeMillis());
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("shareId", "" + shareId);
        params.put("timestamp", timestamp);
        params.put("type", "" + type);
        params.put("userid", user.getUserAccount());
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        JSONObject obj = new JSONObject();
        try {
            obj.put("seq", 1);
            obj.put("shareId", "" + shareId);
            obj.put("timestamp", timestamp);
            obj.put("type", "" + type);
            obj.put("userid", user.getUserAccount());
            obj.put("hmac", hmac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), obj.toString());
        return requestWithBody(buildApiUrl("/v8/usershare/invitee/action"), METHOD_POST, body);
    }

    /**
     * 分享设备
     */
    public static Observable<JSONObject> sendShareInvite(String dynamicLink, int shareRight, String shareToEmail, int shareType, String uids, String shareRightJson) {
        // The signed order is dynamicLink, seq, shareRight, shareToEmail, shareType, timestamp,
        // uids, userid. shareRightJson is put into params only after the hmac exists, so it stays
        // out of the signature. It enters the body only when non-empty.
        User user = AccountManager.getInstance().getUser();
        String timestamp = String.valueOf(System.currentTimeMillis());

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("dynamicLink", dynamicLink);
        params.put("seq", "1");
        params.put("shareRight", "" + shareRight);
        params.put("shareToEmail", shareToEmail);
        params.put("shareType", "" + shareType);
        params.put("timestamp", timestamp);
        params.put("uids", uids);
        params.put("userid", user.getUserAccount());

        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        if (!TextUtils.isEmpty(shareRightJson)) {
            params.put("shareRightJson", shareRightJson);
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("dynamicLink", dynamicLink);
            obj.put("seq", 1);
            obj.put("shareRight", "" + shareRight);
            obj.put("shareToEmail", shareToEmail);
            obj.put("shareType", "" + shareType);
            obj.put("timestamp", timestamp);
            obj.put("uids", uids);
            obj.put("userid", user.getUserAccount());
            obj.put("hmac", hmac);
            if (!TextUtils.isEmpty(shareRightJson)) {
                obj.put("shareRightJson", shareRightJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        return requestWithBody(buildApiUrl("/v8/usershare/invite"), METHOD_POST, body);
    }

    /**
     * 取消分享设备
     */
    public static Observable<JSONObject> cancelUserShareInvite(int shareId, String uids) {
        // Sends DELETE to the path that sendShareInvite POSTs to. uids is passed through as one
        // string.
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("shareId", "" + shareId);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("uids", uids);
        params.put("userid", user.getUserAccount());
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        RequestParams map = new RequestParams(params);
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/v8/usershare/invite"), METHOD_DELETE, map);
    }

    /**
     * Signs seq, a millisecond timestamp and userid, and lists the invites the current user has
     * sent.
     */
    public static Observable<JSONObject> getUserShareInvite() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/usershare/invite"), METHOD_GET, map);
    }

    /**
     * Same signed fields as getUserShareInvite, against the invitee list path.
     */
    public static Observable<JSONObject> getUserShareInviteeList() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/usershare/invitee/list"), METHOD_GET, map);
    }

    /**
     * cipher is signed first, followed by seq, timestamp and userid. The call is a PUT through
     * requestJsonParsed.
     */
    public static Observable<JSONObject> initShareInvitee(String cipher) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("cipher", cipher);
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/usershare/invitee/init"), METHOD_PUT, map);
    }

    /**
     * inbox holds the user's email. userid is included only when geAccount is non-empty, so
     * otherwise that pair is missing from both the signed text and the body. The TreeMap signs
     * appPlatform, inbox, region, seq, type and userid in key order.
     */
    public static Observable<JSONObject> sendDiscountMail(int type) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        User user = AccountManager.getInstance().getUser();
        treeMap.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        treeMap.put("inbox", user.getUserEmail());
        treeMap.put("region", user.getRegion());
        treeMap.put("seq", "1");
        treeMap.put("type", "" + type);
        if (!TextUtils.isEmpty(user.geAccount())) {
            treeMap.put("userid", user.geAccount());
        }
        RequestParams map = new RequestParams(treeMap);
        String hmac = signSortedParams(treeMap, user.getUserToken() + "&" + user.getUserTokenSecret());
        // hmac joins the TreeMap after signing and sorts between appPlatform and inbox. Every
        // entry then becomes a body field.
        treeMap.put("hmac", hmac);
        JSONObject obj = new JSONObject();
        try {
            for (String key : treeMap.keySet()) {
                obj.accumulate(key, treeMap.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json"), obj.toString());
        return requestWithBody(buildApiUrl("/orderpay/v8/discount/user/mail/send"), METHOD_POST, body);
    }

    /**
     * Uses loginUser instead of userid and sends no seq. The signature covers fileName, did,
     * md5Code, uploadUrl, loginUser in that order. The body is RequestParams.toJsonString, taken
     * after the hmac was put in.
     */
    public static Observable<JSONObject> uploadAlarmFile(String fileName, String did, String md5Code, String uploadUrl) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("fileName", fileName);
        params.put("did", did);
        params.put("md5Code", md5Code);
        params.put("uploadUrl", uploadUrl);
        params.put("loginUser", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), map.toJsonString());
        return requestWithBody(buildApiUrl("/vmanager/ipc/alarm/upload"), METHOD_POST, body);
    }

    /**
     * Signs appPlatform, seq, uid and userid for the device banner.
     */
    public static Observable<JSONObject> getDeviceBanner(String uid) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("seq", "1");
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v4/alert/getDeviceBanner"), METHOD_GET, map);
    }

    /**
     * 获取设备锁定状态
     */
    public static Observable<JSONObject> getDeviceLock(String uid) {
        // Uses the same four signed fields as getDeviceBanner, against the device lock path.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("seq", "1");
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v4/alert/getDeviceLock"), METHOD_GET, map);
    }

    /**
     * activityType becomes text, and the keys are put alphabetically: activityType, appPlatform,
     * region, seq, userid.
     */
    public static Observable<JSONObject> getActivityFlag(int activityType) {
        User user = AccountManager.getInstance().getUser();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("activityType", "" + activityType);
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("region", user.getRegion());
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/orderpay/v8/activity/flag"), METHOD_GET, map);
    }

    /**
     * country and region are upper-cased before signing, matching the other order-pay status
     * calls.
     */
    public static Observable<JSONObject> getUserHaveOrderStatus() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("country", user.getCountry().toUpperCase());
        params.put("region", user.getRegion().toUpperCase());
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/orderpay/v8/user/haveOrder/status"), METHOD_GET, map);
    }

    /**
     * Signs appPlatform, the fixed appSystem 2, seq, uid and userid. getSdDamageSolutionShowFlag
     * sends the same set to a sibling path.
     */
    public static Observable<JSONObject> getSdDamageRedirectFlag(String uid) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("appSystem", "2");
        params.put("seq", "1");
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/orderpay/v8/userGroup/getSdDamageRedirectFreeTrialPageFlag"), METHOD_GET, map);
    }

    /**
     * Uses the same parameters as the redirect flag call. Only the final path segment differs.
     */
    public static Observable<JSONObject> getSdDamageSolutionShowFlag(String uid) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("appSystem", "2");
        params.put("seq", "1");
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/orderpay/v8/userGroup/getSdDamageSolutionShowFlag"), METHOD_GET, map);
    }

    /**
     * timestamp is in seconds here. The signed order is deviceVersion, did, seq, timestamp,
     * userid.
     */
    public static Observable<JSONObject> getDeviceFlag(String did, String version) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("deviceVersion", version);
        params.put("did", did);
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/device/flag"), METHOD_GET, map);
    }

    /**
     * The echo calls all sign seq, a millisecond timestamp and userid. They differ only in path
     * and method.
     */
    public static Observable<JSONObject> getEchoInfo() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("timestamp", "" + System.currentTimeMillis());
        map.put("userid", user.getUserAccount());
        RequestParams requestParams = new RequestParams(map);
        String hmac = signParams(map, user.getUserToken() + "&" + user.getUserTokenSecret());
        requestParams.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/echo/info"), METHOD_GET, requestParams);
    }

    /**
     * 检测账号状态
     */
    public static Observable<JSONObject> getEchoAccountStatus() {
        // Reads the account status through requestJsonParsed, so any code other than 20000 is
        // reported as an error.
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("timestamp", "" + System.currentTimeMillis());
        map.put("userid", user.getUserAccount());
        RequestParams requestParams = new RequestParams(map);
        String hmac = signParams(map, user.getUserToken() + "&" + user.getUserTokenSecret());
        requestParams.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/echo/account/status"), METHOD_GET, requestParams);
    }

    /**
     * 关闭echo技能绑定
     */
    public static Observable<JSONObject> disableEchoSkill() {
        // This is a PUT with no extra fields beyond the common signed three.
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("timestamp", "" + System.currentTimeMillis());
        map.put("userid", user.getUserAccount());
        RequestParams requestParams = new RequestParams(map);
        String hmac = signParams(map, user.getUserToken() + "&" + user.getUserTokenSecret());
        requestParams.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/echo/skill/disable"), METHOD_PUT, requestParams);
    }

    /**
     * 开启echo技能
     *
     * @param authorizationCode 临时授权码
     */
    public static Observable<JSONObject> enableEchoSkill(String authorizationCode, String state) {
        // authorizationCode and state are signed along with the common fields, in the order
        // authorizationCode, seq, state, timestamp, userid.
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("authorizationCode", authorizationCode);
        map.put("seq", "1");
        map.put("state", state);
        map.put("timestamp", "" + System.currentTimeMillis());
        map.put("userid", user.getUserAccount());
        RequestParams requestParams = new RequestParams(map);
        String hmac = signParams(map, user.getUserToken() + "&" + user.getUserTokenSecret());
        requestParams.putParam("hmac", hmac);
        // Only the key set is logged, so the values, including authorizationCode, stay out of the
        // log line.
        AntsLog.e("accountActivationSkil", "params:" + map.keySet());
        return requestJsonParsed(buildApiUrl("/v8/echo/skill/enable"), METHOD_PUT, requestParams);
    }

    /**
     * inviterUserId and userid both hold the current account. buildSignedJsonObject builds the
     * body from this same map, so the body fields equal the signed pairs plus hmac.
     */
    public static Observable<JSONObject> sendMobileOtp(String phoneNumber) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("inviterUserId", user.getUserAccount());
        params.put("phoneNumber", phoneNumber);
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        JSONObject obj = buildSignedJsonObject(params, hmac);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        return requestWithBody(buildApiUrl("/vas/v8/user/mobile/send/otp"), METHOD_POST, body);
    }

    /**
     * contactId becomes text, and the keys are put alphabetically: contactId, contactType,
     * countryCode, otp, phoneNumber, seq, userid.
     */
    public static Observable<JSONObject> verifyContactOtp(int contactId, String contactType, String otp, String countryCode, String phoneNumber) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("contactId", "" + contactId);
        params.put("contactType", contactType);
        params.put("countryCode", countryCode);
        params.put("otp", otp);
        params.put("phoneNumber", phoneNumber);
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        JSONObject obj = buildSignedJsonObject(params, hmac);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        return requestWithBody(buildApiUrl("/vas/v8/contact/mobile/verify/otp"), METHOD_POST, body);
    }

    /**
     * seq is 0 here, and type and sub_type are empty strings, signed as type=&sub_type=. from and
     * to pass through with no range check. userid comes from the caller, but the signing key is
     * still the current user's tokens.
     */
    public static Observable<JSONObject> getDeletedAlertList(String userid, long from, long to, int limit) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "0");
        params.put("userid", userid);
        params.put("type", "");
        params.put("sub_type", "");
        params.put("from", String.valueOf(from));
        params.put("to", String.valueOf(to));
        params.put("limit", String.valueOf(limit));
        RequestParams requestParams = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        requestParams.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/v5/alert/del_list"), METHOD_GET, requestParams);
    }

    /**
     * Uses the touch server once the tracker is ready, dropping the "/touch" prefix there.
     */
    public static String buildTouchUrl(String relativeUrl) {
        // While NebulaTracker is not initialized, the full relative path, /touch prefix included,
        // goes to the regular API host.
        if (!NebulaTracker.Companion.getInstance().isInitialized()) {
            return buildApiUrl(relativeUrl);
        }
        if (relativeUrl.startsWith("/touch")) {
            // substring(6) drops exactly the six characters of /touch, so /touch/v8/operate/config
            // becomes /v8/operate/config on the touch host.
            return buildAltServerUrl(relativeUrl.substring(6));
        }
        return buildAltServerUrl(relativeUrl);
    }

    public static String buildSignedUrl(String baseUrl, com.loopj.android.http.RequestParams params) {
        // getUrlWithQueryString is called with URL encoding turned on, and the resulting URL,
        // query included, is logged at debug level.
        String url = AsyncHttpClient.getUrlWithQueryString(true, buildApiUrl(baseUrl), params);
        AntsLog.d("url", url);
        return url;
    }

    /**
     * events is signed exactly as the caller's JSON array text. The token and tokenSecret
     * arguments play no part, since the key is built from the current user's tokens.
     */
    public static Observable<JSONObject> deleteAlertEvents(String userid, String alertListJsonArr, String token, String tokenSecret) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", userid);
        params.put("events", alertListJsonArr);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        RequestParams map = new RequestParams(params);
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/v4/alert/events"), METHOD_DELETE, map);
    }

    /**
     * id becomes text, and the signed order is id, seq, userid, sent as DELETE on the care-user
     * path.
     */
    public static Observable<JSONObject> deleteCareUser(int id) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("id", "" + id);
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/vas/v8/kami/care/user"), METHOD_DELETE, map);
    }

    /**
     * A PUT on the path that getFreeFlow reads with GET. It signs seq, uid and userid.
     */
    public static Observable<JSONObject> updateFreeFlow(String uid) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/orderpay/v8/freeFlow"), METHOD_PUT, map);
    }

    /**
     * The userid sent is the caller's account argument, while the signing key still comes from the
     * current user.
     */
    public static Observable<JSONObject> getDeviceList(String account) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", account);
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v4/devices/list"), METHOD_GET, map);
    }

    /**
     * The server region from CountryManager is sent as is, except that SEA is rewritten to SG.
     * appPlatform is a fixed literal here, not CloudSdk's value.
     */
    public static Observable<JSONObject> extendSubscription(String orderCode) {
        User user = AccountManager.getInstance().getUser();
        String region = CountryManager.getServerRegion();
        if ("SEA".equals(region)) {
            region = "SG";
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appPlatform", "yihome");
        params.put("appSystem", "2");
        params.put("orderCode", orderCode);
        params.put("region", region);
        params.put("seq", "1");
        params.put("timestamp", timestamp);
        params.put("userid", user.getUserAccount());
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        // The body repeats every signed field with identical string values, so the server can
        // check the hmac from the body alone; seq stays the string "1".
        JSONObject obj = new JSONObject();
        try {
            obj.put("appPlatform", "yihome");
            obj.put("appSystem", "2");
            obj.put("orderCode", orderCode);
            obj.put("region", region);
            obj.put("seq", "1");
            obj.put("timestamp", timestamp);
            obj.put("userid", user.getUserAccount());
            obj.put("hmac", hmac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        return requestWithBody(buildApiUrl("/orderpay/v8/subscription/extend"), METHOD_POST, body);
    }

    /**
     * contact, devUid and resources are put only when non-empty, in alphabetical position, so
     * their absence removes them from the signature. ask, askType and qid are always put, even if
     * null.
     */
    public static Observable<JSONObject> saveFeedbackAsk(String ask, String contact, String devUid, String qid, String resources,
                                                         String askType) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("ask", ask);
        params.put("askType", askType);
        if (!TextUtils.isEmpty(contact)) {
            params.put("contact", contact);
        }
        if (!TextUtils.isEmpty(devUid)) {
            params.put("devUid", devUid);
        }
        params.put("qid", qid);
        params.put("region", user.getRegion());
        if (!TextUtils.isEmpty(resources)) {
            params.put("resources", resources);
        }
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        // The whole parameter map, before the hmac is added, goes to the error-level log.
        AntsLog.e("===", "=feedback map==" + params.toString());
        return requestJsonParsed(buildApiUrl("/faq/v8/ask/save"), METHOD_POST, map);
    }

    /**
     * Signs appPlatform, the fixed appSystem 2, seq and userid for the home float window.
     */
    public static Observable<JSONObject> getHomeFloatWindow() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("appSystem", "2");
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/orderpay/v8/homeFloatWindow"), METHOD_GET, map);
    }

    /**
     * The server flags are checked in the order test, second, third, so if more than one is set
     * the first match wins. With none set the default upgrade host is used.
     */
    public static String buildUpgradeUrl(String relativeUrl) {
        if (CountryManager.isTestServer()) {
            return ServerUrls.TEST_UPGRADE_URL + relativeUrl;
        }
        if (CountryManager.isSecondServer()) {
            return ServerUrls.SECOND_UPGRADE_URL + relativeUrl;
        }
        if (CountryManager.isThirdServer()) {
            return ServerUrls.THIRD_UPGRADE_URL + relativeUrl;
        }
        return ServerUrls.DEFAULT_UPGRADE_URL + relativeUrl;
    }

    /**
     * Signs appPlatform, seq, uid and userid against a v9 path.
     */
    public static Observable<JSONObject> getOrderPayRemindAndBanner(String uid) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("seq", "1");
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/vas/v9/equipment/orderPayRemindAndBanner"), METHOD_GET, map);
    }

    /**
     * Uses the same flag order as buildUpgradeUrl. With no flag set, /v4/devices/list becomes
     * DEFAULT_API_URL followed by /v4/devices/list. relativeUrl is expected to start with a slash.
     */
    public static String buildApiUrl(String relativeUrl) {
        if (CountryManager.isTestServer()) {
            return ServerUrls.TEST_API_URL + relativeUrl;
        }
        if (CountryManager.isSecondServer()) {
            return ServerUrls.SECOND_API_URL + relativeUrl;
        }
        if (CountryManager.isThirdServer()) {
            return ServerUrls.THIRD_API_URL + relativeUrl;
        }
        return ServerUrls.DEFAULT_API_URL + relativeUrl;
    }

    /**
     * The TreeMap signs appPlatform, appSystem, country, region, seq, uid, userid, and country is
     * upper-cased.
     */
    public static Observable<JSONObject> getPaperworkWhiteListConfig(String uid) {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        params.put("region", user.getRegion());
        params.put("country", user.getCountry().toUpperCase());
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("appSystem", "2");
        params.put("seq", "1");
        RequestParams map = new RequestParams(params);
        String hmac = signSortedParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/orderpay/v8/getPaperworkWhiteListConfig"), METHOD_GET, map);
    }

    /**
     * The TreeMap signs apn, name, password, seq, type, uid, userid, with type being the auth type
     * as text. The body repeats these values, but seq there is the integer 1.
     */
    public static Observable<JSONObject> saveApnConfig(String uid, ApnInfo apnInfo) {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("seq", "1");
        params.put("apn", apnInfo.getApn());
        params.put("name", apnInfo.getUserName());
        params.put("password", apnInfo.getPassword());
        params.put("type", String.valueOf(apnInfo.getAuthType()));
        params.put("userid", user.getUserAccount());
        String hmac = signSortedParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        JSONObject obj = new JSONObject();
        try {
            obj.put("seq", 1);
            obj.put("uid", uid);
            obj.put("apn", apnInfo.getApn());
            obj.put("name", apnInfo.getUserName());
            obj.put("password", apnInfo.getPassword());
            obj.put("type", String.valueOf(apnInfo.getAuthType()));
            obj.put("userid", user.getUserAccount());
            obj.put("hmac", hmac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        return requestWithBody(buildApiUrl("/vas/v8/device4g/sim/addOrEdit"), METHOD_POST, body);
    }

    /**
     * Signs appPlatform, appSystem, seq and userid for the product list popup.
     */
    public static Observable<JSONObject> getProductListPopup() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("appSystem", "2");
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/orderpay/v8/getProductListV4Popup"), METHOD_GET, map);
    }

    /**
     * For signing, each aiFeatures entry becomes its own pair named aiFeatures.<key>, in the map's
     * order and ahead of mode. For example {a=1} signs as aiFeatures.a=1&mode=… . A null map adds
     * no such pairs.
     */
    public static Observable<JSONObject> updateAiFeatureChoices(int mode, String uid, LinkedHashMap<String, Integer> aiFeatures) {
        User user = AccountManager.getInstance().getUser();
        String timestamp = String.valueOf(System.currentTimeMillis());
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (aiFeatures != null) {
            for (String key : aiFeatures.keySet()) {
                params.put("aiFeatures." + key, "" + String.valueOf(aiFeatures.get(key)));
            }
        }
        params.put("mode", "" + mode);
        params.put("seq", "1");
        params.put("timestamp", timestamp);
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        JSONObject obj = new JSONObject();
        try {
            // aiFeatures goes into the body as fastjson text. The replace chain then removes the
            // quotes around it and every backslash, so it arrives as a nested object.
            obj.put("aiFeatures", JSON.toJSONString(aiFeatures));
            obj.put("mode", "" + mode);
            obj.put("seq", "1");
            obj.put("timestamp", timestamp);
            obj.put("uid", uid);
            obj.put("userid", user.getUserAccount());
            obj.put("hmac", hmac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unquote the embedded features object
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                obj.toString().replace("\"{", "{").replace("}\"", "}").replace("\\", ""));
        // requestWithBody has a dedicated PATCH branch; this is the only call in the class that
        // reaches it.
        return requestWithBody(buildApiUrl("/v5/cloud/ai/feature/choices"), METHOD_PATCH, body);
    }

    public static Observable<JSONObject> getPackageFileUrl(String did, int fileKey, String language, int type) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("fileKey", String.valueOf(fileKey));
        params.put("did", did);
        params.put("userId", user.getUserAccount());
        params.put("language", language);
        params.put("type", String.valueOf(type));
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/vmanager/ipc/package/getFileUrl"), METHOD_GET, map);
    }

    /**
     * An empty or null Build.BRAND is replaced by an empty string, so systemType is always present
     * and signed.
     */
    public static Observable<JSONObject> getPushTypeConfig() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userid", user.getUserAccount());
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        String brand = Build.BRAND;
        params.put("systemType", TextUtils.isEmpty(brand) ? "" : brand);
        params.put("seq", "1");
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v4/push/type/config"), METHOD_GET, map);
    }

    /**
     * Uses the same userId-based shape as the older voice package call: userId, did, seq,
     * timestamp.
     */
    public static Observable<JSONObject> getAlarmPackages(String did) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", user.getUserAccount());
        params.put("did", did);
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/device/alarm/packages"), METHOD_GET, map);
    }

    /**
     * Signs seq, userid and uid; updatePushNotify sends PUT to the same path.
     */
    public static Observable<JSONObject> getPushNotify(String uid) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v5/alert/push_notify"), METHOD_GET, map);
    }

    public static Observable<JSONObject> getAlertList(String userid, long from, long to, int limit, boolean fromDB,
                                                      int expireMinute, String token, String tokenSecret) {
        // A range rejected by isValidTimeRange makes no network call. The Observable emits one
        // empty JSONObject and completes, so subscribers see success with no data.
        if (!isValidTimeRange(from, to)) {
            return Observable.create(new ObservableOnSubscribe<JSONObject>() {
                @Override
                public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                    emitter.onNext(new JSONObject());
                    emitter.onComplete();
                }
            });
        }
        // Do not query further back than the alert history window
        long start = from < System.currentTimeMillis() / 1000L - TimeConstants.MAX_ALERT_AGE_SECONDS
                ? System.currentTimeMillis() / 1000L - TimeConstants.MAX_ALERT_AGE_SECONDS : from;
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "0");
        params.put("userid", userid);
        params.put("type", "");
        params.put("sub_type", "");
        // For a window of 604800 seconds and a clock at 1710000000 seconds, a from of 1709000000
        // is raised to 1709395200, while a later from passes through unchanged.
        params.put("from", String.valueOf(start));
        params.put("to", String.valueOf(to));
        params.put("limit", String.valueOf(limit));
        // fromDB is sent as the text true or false, and expires as the expireMinute number.
        params.put("fromDB", String.valueOf(fromDB));
        params.put("expires", String.valueOf(expireMinute));
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/v2/alert/list"), METHOD_GET, map);
    }

    /**
     * The banner calls sign userid, uid and appPlatform with no seq; they differ only in their
     * path suffix.
     */
    public static Observable<JSONObject> getMessageBanner02(String uid) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/vas/v9/equipment/message/banner02"), METHOD_GET, map);
    }

    /**
     * Uses the same three signed fields as getMessageBanner02, against the banner03 path.
     */
    public static Observable<JSONObject> getMessageBanner03(String uid) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/vas/v9/equipment/message/banner03"), METHOD_GET, map);
    }

    /**
     * param is merged after seq, userid and uid. A key in param that matches one of these replaces
     * its value but keeps its original position, because LinkedHashMap re-puts do not reorder.
     */
    public static Observable<JSONObject> updatePushNotify(String uid, LinkedHashMap<String, String> param) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        params.putAll(param);
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v5/alert/push_notify"), METHOD_PUT, map);
    }

    /**
     * This is the base banner path, with the same unsorted signed fields userid, uid, appPlatform.
     */
    public static Observable<JSONObject> getMessageBanner(String uid) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/vas/v9/equipment/message/banner"), METHOD_GET, map);
    }

    /**
     * The signParams argument is evaluated before the put, so the signature covers only seq,
     * timestamp and userid. hmac joins the URL query built by CommonRequest2.buildUrl, and the
     * Gson list becomes the body.
     */
    public static Observable<JSONObject> updateDeviceAiFeatures(List<AIFeaturesInfo> aiFeaturesInfo) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("userid", user.getUserAccount());
        params.put("hmac", signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret()));
        RequestParams map = new RequestParams(params);
        String url = CommonRequest2.buildUrl(buildApiUrl("/v5/device/ai/feature"), map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(aiFeaturesInfo));
        return requestWithBody(url, METHOD_PUT, body);
    }

    /**
     * Signs seq, uid and userid to read the call button configuration.
     */
    public static Observable<JSONObject> getButtonConfigList(String uid) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v4/call/getButtonConfigList"), METHOD_GET, map);
    }

    /**
     * The signed order is buttonNumber, configUserInfo, seq, uid, userid. The body copies those
     * pairs and then adds hmac.
     */
    public static Observable<JSONObject> updateButtonConfig(String uid, String buttonNumber, String configUserInfo) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("buttonNumber", buttonNumber);
        params.put("configUserInfo", configUserInfo);
        params.put("seq", "1");
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        JSONObject obj = new JSONObject();
        try {
            for (String key : params.keySet()) {
                obj.accumulate(key, params.get(key));
            }
            obj.accumulate("hmac", hmac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        return requestWithBody(buildApiUrl("/v4/call/updateButtonConfig"), METHOD_POST, body);
    }

    /**
     * uids is signed as one caller-built string, after seq and userid.
     */
    public static Observable<JSONObject> clearPush(String uids) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("uids", uids);
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v5/alert/clear/push"), METHOD_GET, map);
    }

    /**
     * Reads what updateAiFeatureChoices writes, signing seq, timestamp, uid and userid.
     */
    public static Observable<JSONObject> getAiFeatureChoices(String uid) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v5/cloud/ai/feature/choices"), METHOD_GET, map);
    }

    public static Observable<JSONObject> updateCareUser(FallDetectionContactInfo.ContactInfo contactInfo) {
        // A null contact makes no network call. The Observable emits one empty JSONObject and
        // completes.
        if (contactInfo == null) {
            return Observable.create(new ObservableOnSubscribe<JSONObject>() {
                @Override
                public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                    emitter.onNext(new JSONObject());
                    emitter.onComplete();
                }
            });
        }
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Only contact type "1" carries the address fields addressLine1, addressLine2, city,
        // state, zipCode and a non-empty country. Any other type carries seniorId instead.
        if ("1".equals(contactInfo.getContactType())) {
            params.put("addressLine1", contactInfo.getAddressLine1());
            params.put("addressLine2", contactInfo.getAddressLine2());
            params.put("city", contactInfo.getCity());
        }
        params.put("contactType", contactInfo.getContactType());
        if ("1".equals(contactInfo.getContactType()) && !TextUtils.isEmpty(contactInfo.getCountry())) {
            params.put("country", contactInfo.getCountry());
        }
        params.put("countryCode", contactInfo.getCountryCode());
        params.put("fullName", contactInfo.getFullName());
        // id is what tells this update apart from addCareUser's create. It is sent as text and
        // signed between fullName and mobile.
        params.put("id", "" + contactInfo.getId());
        params.put("mobile", contactInfo.getMobile());
        if (!TextUtils.isEmpty(contactInfo.getPhoneCountryCode())) {
            params.put("phoneCountryCode", contactInfo.getPhoneCountryCode());
        }
        // Keys are added in alphabetical order because the signature depends on it
        if ("1".equals(contactInfo.getContactType())) {
            params.put("seq", "1");
            params.put("state", contactInfo.getState());
        } else {
            params.put("seniorId", "" + contactInfo.getSeniorId());
            params.put("seq", "1");
        }
        params.put("userid", user.getUserAccount());
        if ("1".equals(contactInfo.getContactType())) {
            params.put("zipCode", contactInfo.getZipCode());
        }
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        JSONObject obj = buildSignedJsonObject(params, hmac);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        return requestWithBody(buildApiUrl("/vas/v8/kami/care/user"), METHOD_PUT, body);
    }

    /**
     * A POST to the path that getFreeAlarmPush reads with GET. It signs seq, userid and uid.
     */
    public static Observable<JSONObject> postFreeAlarmPush(String uid) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v2/alert/freeAlarmPush"), METHOD_POST, map);
    }

    /**
     * Each value is read from setMap by a fixed key. A missing key gives null, which enters the
     * signed text as the word null. The signed order is the put order shown, which is not
     * alphabetical.
     */
    public static Observable<JSONObject> updateAiPushProp(String uid, HashMap<String, String> setMap) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("checkRuleSwitch", setMap.get("checkRuleSwitch"));
        params.put("checkRulIntervalLen", setMap.get("checkRulIntervalLen"));
        params.put("checkRuleIntervalUnit", setMap.get("checkRuleIntervalUnit"));
        params.put("checkRuleJsonString", setMap.get("checkRuleJsonString"));
        params.put("checkRuleAppPush", setMap.get("checkRuleAppPush"));
        params.put("checkRuleAppWindow", setMap.get("checkRuleAppWindow"));
        params.put("checkRuleAppMsg", setMap.get("checkRuleAppMsg"));
        params.put("checkRuleMobilePhone", setMap.get("checkRuleMobilePhone"));
        params.put("checkRulePeople", setMap.get("checkRulePeople"));
        params.put("checkRulePet", setMap.get("checkRulePet"));
        params.put("aiPeople", setMap.get("aiPeople"));
        params.put("aiPet", setMap.get("aiPet"));
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v5/alert/ai/push_prop"), METHOD_PUT, map);
    }

    /**
     * Sets the care (kanhu) rule switch through the push_prop endpoint; close sends checkRuleSwitch 0,
     * otherwise 1. Only this field is sent, as updateAiPushPropFlags sends only the ai flags.
     */
    public static Observable<JSONObject> updateKanhuDetect(String uid, boolean close) {
        // With close true and uid U, the signed text is
        // seq=1&userid=<account>&uid=U&checkRuleSwitch=0.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        params.put("checkRuleSwitch", close ? "0" : "1");
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v5/alert/ai/push_prop"), METHOD_PUT, map);
    }

    /**
     * Signs seq, userid and uid and reads the AI push state.
     */
    public static Observable<JSONObject> getAiPush(String uid) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v2/alert/ai/get_push"), METHOD_GET, map);
    }

    /**
     * country and region are upper-cased, and the signed order is appPlatform, appSystem, country,
     * region, seq, userid.
     */
    public static Observable<JSONObject> getHomePagePosition() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("appSystem", "2");
        params.put("country", user.getCountry().toUpperCase());
        params.put("region", user.getRegion().toUpperCase());
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/cms/v8/homePagePosition/valid"), METHOD_GET, map);
    }

    /**
     * language is the device locale code from LocaleUtils and is signed between appPlatform and
     * region.
     */
    public static Observable<JSONObject> getUnpaidOrderReminderBanner() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("language", LocaleUtils.getLocaleCode(AntsApplication.getAntsApplication()));
        params.put("region", user.getRegion());
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/orderpay/v8/getUnpaidOrderReminderBanner"), METHOD_GET, map);
    }

    /**
     * Each flag becomes "1" or "0". For example, people and pet on with car and move off signs as
     * …&aiPeople=1&aiPet=1&aiCar=0&aiMove=0.
     */
    public static Observable<JSONObject> updateAiPushPropFlags(String uid, boolean aiPeople, boolean aiPet, boolean aiCar, boolean aiMove) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        params.put("aiPeople", aiPeople ? "1" : "0");
        params.put("aiPet", aiPet ? "1" : "0");
        params.put("aiCar", aiCar ? "1" : "0");
        params.put("aiMove", aiMove ? "1" : "0");
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v5/alert/ai/push_prop"), METHOD_PUT, map);
    }

    /**
     * The TreeMap signs appPlatform, appSystem, country, region, seq, userid.
     */
    public static Observable<JSONObject> getCustomerTicketCount() {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", user.getUserAccount());
        params.put("region", user.getRegion());
        params.put("country", user.getCountry().toUpperCase());
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("appSystem", "2");
        params.put("seq", "1");
        RequestParams map = new RequestParams(params);
        String hmac = signSortedParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/vas/v8/customer/ticket/count"), METHOD_GET, map);
    }

    /**
     * The host comes from buildUpgradeUrl, not buildApiUrl. timestamp is in seconds, and protocol
     * is the first signed key.
     */
    public static Observable<JSONObject> getBatchUpgrade() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("protocol", CameraAppUtils.getProtocol());
        params.put("seq", "1");
        params.put("timestamp", "" + System.currentTimeMillis() / 1000L);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildUpgradeUrl("/vmanager/v8/upgrade/batch"), METHOD_GET, map);
    }

    /**
     * The TreeMap signs appPlatform, appSystem, country, did, email, region, seq, userAgent,
     * userid. userAgent sorts before userid because A sorts before i.
     */
    public static Observable<JSONObject> getCustomerServiceLink(String did) {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("did", did);
        params.put("userid", user.getUserAccount());
        params.put("region", user.getRegion());
        params.put("country", user.getCountry().toUpperCase());
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("appSystem", "2");
        params.put("email", user.getEmail());
        params.put("seq", "1");
        params.put("userAgent", CustomerServiceUtils.getUserAgent(BaseApplication.getInstance()));
        RequestParams map = new RequestParams(params);
        String hmac = signSortedParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/orderpay/v8/customerService/getLinkByDid"), METHOD_GET, map);
    }

    /**
     * Signs seq and userid only.
     */
    public static Observable<JSONObject> getUserAlertClose() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/v2/alert/getUserAlertClose"), METHOD_GET, map);
    }

    /**
     * The TreeMap signs did, fileKey, language, seq, type, userid, unlike the unsorted
     * userId-based getPackageFileUrl.
     */
    public static Observable<JSONObject> getLanguageFileUrl(String did, int fileKey, String language, int type) {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("fileKey", String.valueOf(fileKey));
        params.put("did", did);
        params.put("userid", user.getUserAccount());
        params.put("language", language);
        params.put("type", String.valueOf(type));
        params.put("seq", "1");
        RequestParams map = new RequestParams(params);
        String hmac = signSortedParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/cms/v8/device/language/getFileUrl"), METHOD_GET, map);
    }

    /**
     * Only fileName is signed, with no seq, userid or timestamp.
     */
    public static Observable<JSONObject> getAlarmFileUrl(String csName) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("fileName", csName);
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/vmanager/ipc/alarm/getUrl"), METHOD_GET, map);
    }

    /**
     * Builds the same fields as updateCareUser, minus id, and creates the contact with POST. A
     * null contact again yields one empty JSONObject with no network call.
     */
    public static Observable<JSONObject> addCareUser(FallDetectionContactInfo.ContactInfo contactInfo) {
        if (contactInfo == null) {
            return Observable.create(new ObservableOnSubscribe<JSONObject>() {
                @Override
                public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                    emitter.onNext(new JSONObject());
                    emitter.onComplete();
                }
            });
        }
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if ("1".equals(contactInfo.getContactType())) {
            params.put("addressLine1", contactInfo.getAddressLine1());
            params.put("addressLine2", contactInfo.getAddressLine2());
            params.put("city", contactInfo.getCity());
        }
        params.put("contactType", contactInfo.getContactType());
        if ("1".equals(contactInfo.getContactType()) && !TextUtils.isEmpty(contactInfo.getCountry())) {
            params.put("country", contactInfo.getCountry());
        }
        params.put("countryCode", contactInfo.getCountryCode());
        params.put("fullName", contactInfo.getFullName());
        params.put("mobile", contactInfo.getMobile());
        if (!TextUtils.isEmpty(contactInfo.getPhoneCountryCode())) {
            params.put("phoneCountryCode", contactInfo.getPhoneCountryCode());
        }
        // Keys are added in alphabetical order because the signature depends on it
        if ("1".equals(contactInfo.getContactType())) {
            params.put("seq", "1");
            params.put("state", contactInfo.getState());
        } else {
            params.put("seniorId", "" + contactInfo.getSeniorId());
            params.put("seq", "1");
        }
        params.put("userid", user.getUserAccount());
        if ("1".equals(contactInfo.getContactType())) {
            params.put("zipCode", contactInfo.getZipCode());
        }
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        JSONObject obj = buildSignedJsonObject(params, hmac);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        return requestWithBody(buildApiUrl("/vas/v8/kami/care/user"), METHOD_POST, body);
    }

    /**
     * did, bpLongitude and bpLatitude are put only when non-empty. The signed order is userid,
     * seq, then the present ones, then a millisecond timestamp.
     */
    public static Observable<JSONObject> addDevicePosition(String did, String bpLongitude, String bpLatitude) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userid", user.getUserAccount());
        params.put("seq", "1");
        if (!TextUtils.isEmpty(did)) {
            params.put("did", did);
        }
        if (!TextUtils.isEmpty(bpLongitude)) {
            params.put("bpLongitude", bpLongitude);
        }
        if (!TextUtils.isEmpty(bpLatitude)) {
            params.put("bpLatitude", bpLatitude);
        }
        params.put("timestamp", "" + System.currentTimeMillis());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        AntsLog.e("===getDeviceLocation===", "=getDevicePostion map==" + params.toString());
        return requestJsonParsed(buildApiUrl("/app/position/add"), METHOD_POST, map);
    }

    /**
     * Signs seq, uid and userid to list the default wallpapers.
     */
    public static Observable<JSONObject> getDefaultWallpaperList(String uid) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v4/wallpaper/getDefaultList"), METHOD_GET, map);
    }

    /**
     * platform is a fixed "2", and country and region are upper-cased. The body comes from
     * buildSignedJsonObject on the signed map.
     */
    public static Observable<JSONObject> applyInviteCode(String code) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("country", user.getCountry().toUpperCase());
        params.put("inviteCode", code);
        params.put("platform", "2");
        params.put("region", user.getRegion().toUpperCase());
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        JSONObject obj = buildSignedJsonObject(params, hmac);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        return requestWithBody(buildApiUrl("/orderpay/v8/invite/applyInviteCode"), METHOD_POST, body);
    }

    /**
     * This is the type 2 twin of setDeviceLanguageType1, with the same signed key order.
     */
    public static Observable<JSONObject> setDeviceLanguageType2(String did, int vaKey, String name) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", user.getUserAccount());
        params.put("did", did);
        params.put("type", "2");
        params.put("key", String.valueOf(vaKey));
        params.put("name", name);
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/device/language/setting"), METHOD_POST, map);
    }

    /**
     * The signed order is seq, shareId, shareRight, timestamp, uids, userid. shareRightJson is
     * added after the hmac and only when non-empty, so it is unsigned.
     */
    public static Observable<JSONObject> updateUserShareInvite(int shareId, String uids, int shareRight, String shareRightJson) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("shareId", "" + shareId);
        params.put("shareRight", "" + shareRight);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("uids", uids);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        if (!TextUtils.isEmpty(shareRightJson)) {
            map.putParam("shareRightJson", shareRightJson);
        }
        return requestJsonParsed(buildApiUrl("/v8/usershare/invite"), METHOD_PUT, map);
    }

    /**
     * The body is sent unsigned to the caller's URL. Only a JSONException is caught, so a null
     * nested object from the bean would throw out of this method.
     */
    public static Observable<JSONObject> sendFallSetupHelp(String url, LoginState fallSetupHelpbean) {
        AccountManager.getInstance().getUser();
        JSONObject obj = new JSONObject();
        StringBuilder builder = new StringBuilder();
        try {
            // comment.body is a multi-line text of label and value pairs, joined with newlines;
            // the failure reason line is last and has no trailing newline.
            StringBuilder comment = builder.append("Account Region - ").append(fallSetupHelpbean.getAccountDetails().getAccountRegion() + "\n")
                    .append("Account ID - ").append(fallSetupHelpbean.getAccountDetails().getAccountID() + "\n").append("Account Email - ")
                    .append(fallSetupHelpbean.getAccountDetails().getAccountEmail() + "\n").append("Platform - ")
                    .append(fallSetupHelpbean.getAccountDetails().getPlatform() + "\n").append("Reason for Setup Failure - ")
                    .append(fallSetupHelpbean.getAccountDetails().getFailureReason());
            com.alibaba.fastjson.JSONArray tags = new com.alibaba.fastjson.JSONArray();
            for (int i = 0; i < fallSetupHelpbean.getRecentRegions().size(); i++) {
                tags.add(fallSetupHelpbean.getRecentRegions().get(i));
            }
            // tags is stored as the fastjson array's text, so in the body it is a quoted string,
            // not a nested array.
            obj.put("tags", tags.toString());
            obj.put("subject", fallSetupHelpbean.getDeviceName());
            obj.put("comment", new JSONObject().put("body", comment.toString()));
            obj.put("requester",
                    new JSONObject().put("name", fallSetupHelpbean.getUserProfile().getName()).put("email", fallSetupHelpbean.getUserProfile().getEmail()));
            obj.put("priority", fallSetupHelpbean.getStatusMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        return requestWithBody(url, METHOD_POST, body);
    }

    /**
     * Signs seq, timestamp, uid and userid for the second fall verification read.
     */
    public static Observable<JSONObject> getFallVerify2(String uid) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/app/fall/verify2"), METHOD_GET, map);
    }

    /**
     * The signing key is built from getToken and getTokenSecret, not the getUserToken pair the
     * other calls use.
     */
    public static Observable<JSONObject> chargeCardBySn(String sn) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("region", user.getRegion());
        params.put("seq", "1");
        params.put("sn", sn);
        params.put("userid", user.getUserAccount());
        String hmac = signParams(params, user.getToken() + "&" + user.getTokenSecret());
        RequestParams map = new RequestParams(params);
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/orderpay/v8/charge/card/sn"), METHOD_POST, map);
    }

    /**
     * A TreeMap with only seq and userid signs seq=1&userid=<account>.
     */
    public static Observable<JSONObject> getFeedDataByInfo() {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signSortedParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/feed/getDataByInfo"), METHOD_GET, map);
    }

    /**
     * Reads the free alarm push setting with GET, while postFreeAlarmPush uses POST on the same
     * path.
     */
    public static Observable<JSONObject> getFreeAlarmPush(String uid) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v2/alert/freeAlarmPush"), METHOD_GET, map);
    }

    /**
     * fileType is "1" for a photo and "2" otherwise, and serviceType is sent as text.
     */
    public static Observable<JSONObject> getUploadAddress(boolean isPhoto, int serviceType) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("fileType", isPhoto ? "1" : "2");
        params.put("seq", "1");
        params.put("serviceType", String.valueOf(serviceType));
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        // The parameter map is logged before the hmac is added.
        AntsLog.e("===", "=getFeedbackUploadUrl map==" + params.toString());
        return requestJsonParsed(buildApiUrl("/vas/v8/file/getUploadAddress"), METHOD_GET, map);
    }

    /**
     * Signs appPlatform, seq, userid and uid.
     */
    public static Observable<JSONObject> getFreeAlarmPushState(String uid) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v2/alert/freeAlarmPushState"), METHOD_GET, map);
    }

    /**
     * Accepts a ten-digit second timestamp after 2024-01-01 that lies before the end time.
     */
    public static boolean isValidTimeRange(long startTime, long to) {
        // The check requires three things: a start above 1704067200, a start before to, and a
        // decimal form exactly ten digits long. 1710000000 with to 1710003600 passes. The
        // millisecond value 1710000000000 fails the length test.
        return startTime > 1704067200L && startTime < to && ("" + startTime).length() == 10;
    }

    /**
     * signParams runs before the put, so hmac is not part of the signed text,
     * seq=1&userid=<account>&uid=<uid>, but it is sent with it.
     */
    public static Observable<JSONObject> getDeviceFirstActive(String uid) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        params.put("hmac", signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret()));
        RequestParams map = new RequestParams(params);
        return requestJsonParsed(buildApiUrl("/v5/device/first/active"), METHOD_GET, map);
    }

    /**
     * region comes from CountryManager.getRegion, not the user. serverModels is an empty value,
     * signed as serverModels=.
     */
    public static Observable<JSONObject> getFilterScenes(int scene) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("region", CountryManager.getRegion());
        params.put("scene", "" + scene);
        params.put("seq", "1");
        params.put("serverModels", "");
        params.put("userid", user.getUserAccount());
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        RequestParams map = new RequestParams(params);
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v5/user/filter/scenes"), METHOD_GET, map);
    }

    /**
     * The request is unsigned and needs no logged-in user; only dictCodes is sent.
     */
    public static Observable<JSONObject> getDictVersion(String dictCodes) {
        AbstractMap<String, String> params = new LinkedHashMap<>();
        params.put("dictCodes", dictCodes);
        RequestParams map = new RequestParams(params);
        return requestJsonParsed(buildApiUrl("/cms/v9/sys/dict/version"), METHOD_GET, map);
    }

    public static Observable<JSONObject> isFitDictUserSuffix(ArrayList<String> dctNames) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        String names = "";
        params.put("dctName", "");
        // The loop joins the names with commas, so [a, b, c] gives "a,b,c" and a null or empty
        // list gives "". dctName is put as an empty value before the join.
        if (dctNames != null) {
            for (String name : dctNames) {
                if (!TextUtils.isEmpty(names)) {
                    name = names + "," + name;
                }
                names = name;
            }
        }
        params.put("dctNames", names);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        // The names list is sent but left out of the signature
        params.remove("dctNames");
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v5/app/isFitDictUserSuffix"), METHOD_GET, map);
    }

    /**
     * Signs seq, userid and uid.
     */
    public static Observable<JSONObject> getActiveToFreeTrialAlarmState(String uid) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v2/alert/activeToFreeTrialAlarmState"), METHOD_GET, map);
    }

    /**
     * category becomes text, and the signed order is appPlatform, category, orderCode, seq,
     * userid.
     */
    public static Observable<JSONObject> reportRepurchaseRemindPopWindow(int category, String orderCode) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("category", "" + category);
        params.put("orderCode", orderCode);
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/orderpay/v8/repurchaseRemindPopWindowStatistics"), METHOD_POST, map);
    }

    public static Observable<JSONObject> isFitVasDictUserSuffix(ArrayList<String> dctNames) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String names = "";
        // The first name starts the list and each later one is appended after a comma, so [a, b]
        // gives "a,b". Here dctNames is the first signed key.
        if (dctNames != null) {
            for (String name : dctNames) {
                if (TextUtils.isEmpty(names)) {
                    names = name;
                    continue;
                }
                names = names + "," + name;
            }
        }
        params.put("dctNames", names);
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/vas/v8/isFitDictUserSuffix"), METHOD_GET, map);
    }

    /**
     * A GET on the path that updateFreeFlow writes with PUT.
     */
    public static Observable<JSONObject> getFreeFlow(String uid) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/orderpay/v8/freeFlow"), METHOD_GET, map);
    }

    /**
     * The test flag maps to TEST_API_URL, unlike the other branches, which use touch hosts.
     */
    public static String buildAltServerUrl(String relativeUrl) {
        if (CountryManager.isTestServer()) {
            return ServerUrls.TEST_API_URL + relativeUrl;
        }
        if (CountryManager.isSecondServer()) {
            return ServerUrls.SECOND_TOUCH_URL + relativeUrl;
        }
        if (CountryManager.isThirdServer()) {
            return ServerUrls.THIRD_TOUCH_URL + relativeUrl;
        }
        return ServerUrls.DEFAULT_TOUCH_URL + relativeUrl;
    }

    /**
     * Sends to the same push_prop path as updateKanhuDetect but also signs appPlatform after uid.
     */
    public static Observable<JSONObject> setAiCheckRuleSwitch(String uid, boolean close) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("uid", uid);
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("checkRuleSwitch", close ? "0" : "1");
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v5/alert/ai/push_prop"), METHOD_PUT, map);
    }

    /**
     * iccid is signed first, then seq, uid, userid.
     */
    public static Observable<JSONObject> getFreeFlowStatus(String uid, String iccid) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("iccid", iccid);
        params.put("seq", "1");
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/orderpay/v8/freeFlow/status"), METHOD_GET, map);
    }

    /**
     * The TreeMap signs appPlatform, appSystem, code, country, region, seq, userid.
     */
    public static Observable<JSONObject> receiveVideoLagLicense(String code) {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("code", code);
        params.put("userid", user.getUserAccount());
        params.put("region", user.getRegion());
        params.put("country", user.getCountry().toUpperCase());
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("appSystem", "2");
        params.put("seq", "1");
        RequestParams map = new RequestParams(params);
        String hmac = signSortedParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/cms/v8/videoLagConfig/receiveLicense"), METHOD_POST, map);
    }

    /**
     * reminderType becomes text, and the signed order is appPlatform, reminderType, seq, uid,
     * userid.
     */
    public static Observable<JSONObject> closeOrderPayBanner(String uid, int reminderType) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("reminderType", "" + reminderType);
        params.put("seq", "1");
        params.put("uid", uid);
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/vas/v9/equipment/closeOrderPayBanner"), METHOD_POST, map);
    }

    /**
     * Signs seq, a millisecond timestamp and userid.
     */
    public static Observable<JSONObject> getHighLightConfig() {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("timestamp", "" + System.currentTimeMillis());
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/v8/app/highLight/config"), METHOD_GET, map);
    }

    /**
     * Copies the signed parameters into a JSON object and adds the signature.
     */
    public static JSONObject buildSignedJsonObject(LinkedHashMap<String, String> map, String hmac) {
        // Keys are copied in the map's iteration order and then hmac is added. A JSONException
        // stops the copy and returns the object as built so far.
        JSONObject obj = new JSONObject();
        try {
            for (String key : map.keySet()) {
                obj.put(key, map.get(key));
            }
            obj.put("hmac", hmac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static Observable<JSONObject> getHighLightList(long from, long to, int limit, boolean fromDB, int expireMinute,
                                                          int dataType, int unavailabilityType) {
        // A rejected range makes no network call and yields one empty JSONObject, as in
        // getAlertList.
        if (!isValidTimeRange(from, to)) {
            return Observable.create(new ObservableOnSubscribe<JSONObject>() {
                @Override
                public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                    emitter.onNext(new JSONObject());
                    emitter.onComplete();
                }
            });
        }
        // Do not query further back than the alert history window
        long start = from < System.currentTimeMillis() / 1000L - TimeConstants.MAX_ALERT_AGE_SECONDS
                ? System.currentTimeMillis() / 1000L - TimeConstants.MAX_ALERT_AGE_SECONDS : from;
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("dataType", String.valueOf(dataType));
        params.put("expires", String.valueOf(expireMinute));
        params.put("from", String.valueOf(start));
        params.put("fromDB", String.valueOf(fromDB));
        params.put("limit", String.valueOf(limit));
        params.put("seq", "0");
        params.put("sub_type", "");
        params.put("to", String.valueOf(to));
        params.put("type", "");
        // unavailabilityType is added only when dataType is 2. It is put between type and userid,
        // which keeps the keys alphabetical for the signature.
        if (dataType == 2) {
            params.put("unavailabilityType", String.valueOf(unavailabilityType));
        }
        params.put("userid", user.getUserAccount());
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJson(buildApiUrl("/v8/ai/high-light/list"), METHOD_GET, map);
    }

    /**
     * The request is unsigned and goes to the alternate host with platform and the fixed system 2.
     */
    public static Observable<JSONObject> getCommonConfig() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("platform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("system", "2");
        RequestParams map = new RequestParams(params);
        return requestJsonParsed(buildAltServerUrl("/v8/common/config"), METHOD_GET, map);
    }

    /**
     * Performs a plain GET and emits the raw response.
     */
    public static Observable<Response> requestUrl(final String url) {
        // No status check is made. Any response that arrives is emitted, and closing it is left to
        // the subscriber. Errors are reported under the POST label.
        return Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> subscriber) throws Exception {
                try {
                    subscriber.onNext(HttpExecutor.execute(CommonRequest2.get(url)));
                    subscriber.onComplete();
                } catch (Exception e) {
                    StatisticHelper.reportRequestError(url, ApiRequests.METHOD_POST, e.getMessage());
                    if (!subscriber.isDisposed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Joins the entries as key=value pairs with '&' in insertion order and signs them with the token.
     */
    public static String signParams(LinkedHashMap<String, String> map, String tokenStr) {
        // Pairs are joined in insertion order with a leading & that substring(1) removes, so
        // {seq=1, userid=A} signs seq=1&userid=A. A null or empty map signs "". A null value
        // appears as null.
        String query = "";
        if (map != null) {
            for (String key : map.keySet()) {
                query = query + "&" + key + "=" + map.get(key);
            }
        }
        return HmacUtils.computeHmac(query.length() > 0 ? query.substring(1) : query, tokenStr);
    }

    /**
     * setUserProperties receives the TreeMap before the RequestParams is built. The hmac is added
     * only while the tracker is not initialized, which is also when buildTouchUrl uses the API
     * host.
     */
    public static Observable<JSONObject> getOperateConfig() {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", user.getUserAccount());
        params.put("platform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("system", "2");
        params.put("seq", "1");
        NebulaTracker.Companion tracker = NebulaTracker.Companion;
        tracker.getInstance().setUserProperties(params);
        RequestParams map = new RequestParams(params);
        if (!tracker.getInstance().isInitialized()) {
            map.putParam("hmac", signSortedParams(params, user.getUserToken() + "&" + user.getUserTokenSecret()));
        }
        return requestJsonParsed(buildTouchUrl("/touch/v8/operate/config"), METHOD_GET, map);
    }

    /**
     * Emits the parsed body of an HTTP 200 response whatever its code; an empty body is an error.
     */
    public static Observable<JSONObject> requestJson(final String url, final String method, final RequestParams params) {
        // Each subscription runs the HTTP call anew. Only POST, GET, PUT and DELETE are
        // recognised. Any other method leaves response null, and the resulting exception reaches
        // the catch, which reports it and signals onError.
        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> subscriber) throws Exception {
                try {
                    Response response;
                    if (method.equals(ApiRequests.METHOD_POST)) {
                        response = HttpExecutor.execute(CommonRequest2.post(url, params));
                    } else if (method.equals(ApiRequests.METHOD_GET)) {
                        response = HttpExecutor.execute(CommonRequest2.get(url, params));
                    } else if (method.equals(ApiRequests.METHOD_PUT)) {
                        response = HttpExecutor.execute(CommonRequest2.put(url, params));
                    } else if (method.equals(ApiRequests.METHOD_DELETE)) {
                        response = HttpExecutor.execute(CommonRequest2.delete(url, params));
                    } else {
                        response = null;
                    }
                    // A body that is not valid JSON throws from the JSONObject constructor and
                    // ends in onError through the catch.
                    if (response.code() == 200) {
                        String bodyString = response.body().string();
                        if (TextUtils.isEmpty(bodyString)) {
                            if (!subscriber.isDisposed()) {
                                subscriber.onError(new OkHttpException(0, "Json null"));
                            }
                            return;
                        }
                        JSONObject object = new JSONObject(bodyString);
                        subscriber.onNext(object);
                        subscriber.onComplete();
                        // The expiry event is posted after onComplete, so subscribers see the
                        // 20202 reply as normal data first.
                        if (object.optInt("code") == 20202) {
                            RxBus.getInstance().post(new TokenExpiredEvent(2));
                        }
                    } else {
                        // The response is closed before the error is emitted, so subscribers never
                        // get a readable body for non-200 replies.
                        StatisticHelper.reportRequestError(url, method, "Code:" + String.valueOf(response.code()) + "," + response.message());
                        response.close();
                        if (!subscriber.isDisposed()) {
                            subscriber.onError(new OkHttpException(response.code(), "Server error"));
                        }
                    }
                } catch (Exception e) {
                    StatisticHelper.reportRequestError(url, method, e.getMessage());
                    if (!subscriber.isDisposed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as {@link #signParams} for parameters kept in key order.
     */
    public static String signSortedParams(TreeMap<String, String> map, String tokenStr) {
        // Uses the same joining as signParams, but over TreeMap key order, so {userid=A, seq=1}
        // signs seq=1&userid=A whatever the put order.
        String query = "";
        if (map != null) {
            for (String key : map.keySet()) {
                query = query + "&" + key + "=" + map.get(key);
            }
        }
        return HmacUtils.computeHmac(query.length() > 0 ? query.substring(1) : query, tokenStr);
    }

    /**
     * The request is unsigned; only dictCodes is sent to the dictionary list path.
     */
    public static Observable<JSONObject> getDictList(String dictCodes) {
        AbstractMap<String, String> params = new LinkedHashMap<>();
        params.put("dictCodes", dictCodes);
        RequestParams map = new RequestParams(params);
        return requestJsonParsed(buildApiUrl("/cms/v9/sys/dict/list"), METHOD_GET, map);
    }

    /**
     * Uploads raw bytes with a PUT and emits the response on HTTP 200.
     */
    public static Observable<Response> uploadBytes(final String url, final byte[] data) {
        return Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> subscriber) throws Exception {
                try {
                    RequestBody body = RequestBody.create(MediaType.parse(""), data);
                    Request request = new Request.Builder().url(url).put(body).build();
                    // A new OkHttpClient is built for each upload, not HttpExecutor, so the client
                    // settings used elsewhere do not apply here.
                    Response response = new OkHttpClient().newCall(request).execute();
                    AntsLog.d("RequestCenter", "-------response.code() = " + response.code());
                    if (response.code() == 200) {
                        subscriber.onNext(response);
                        subscriber.onComplete();
                    } else {
                        StatisticHelper.reportRequestError(url, ApiRequests.METHOD_PUT, "Code:" + response.code() + "," + response.message());
                        response.close();
                        if (!subscriber.isDisposed()) {
                            subscriber.onError(new OkHttpException(response.code(), "Server error"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StatisticHelper.reportRequestError(url, ApiRequests.METHOD_POST, e.getMessage());
                    if (!subscriber.isDisposed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * checkPath and method are put into the caller's map, which keeps them after the call, and
     * they sort by key before signing.
     */
    public static String signSortedParamsWithPath(TreeMap<String, String> map, String token, String path, String method) {
        map.put("checkPath", path);
        map.put("method", method);
        return signSortedParams(map, token);
    }

    /**
     * The TreeMap signs appPlatform, appSystem, country, region, seq, userid.
     */
    public static Observable<JSONObject> getPreReport() {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", user.getUserAccount());
        params.put("region", user.getRegion());
        params.put("country", user.getCountry().toUpperCase());
        params.put("appPlatform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("appSystem", "2");
        params.put("seq", "1");
        RequestParams map = new RequestParams(params);
        String hmac = signSortedParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.putParam("hmac", hmac);
        return requestJsonParsed(buildApiUrl("/cms/v8/pre/report_v2"), METHOD_GET, map);
    }

    /**
     * Sends a request body; fails unless the response code field is 20000.
     */
    public static Observable<JSONObject> requestWithBody(final String url, String method, final RequestBody body) {
        // Any method other than POST or PATCH, DELETE included, falls through to PUT. Errors are
        // reported under the label "post" whatever the method.
        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> subscriber) throws Exception {
                try {
                    Response response;
                    if (method.equals(ApiRequests.METHOD_POST)) {
                        response = HttpExecutor.execute(CommonRequest2.post(url, body));
                    } else if (method.equals(ApiRequests.METHOD_PATCH)) {
                        response = HttpExecutor.execute(CommonRequest2.patch(url, body));
                    } else {
                        response = HttpExecutor.execute(CommonRequest2.put(url, body));
                    }
                    if (response.code() == 200) {
                        JSONObject object = new JSONObject(response.body().string());
                        // optInt gives 0 when code is missing, so a reply without a code field
                        // also fails. The error message is the msg field.
                        if (object.optInt("code") != 20000) {
                            AntsLog.E(url + " request failed " + object.toString());
                            if (!subscriber.isDisposed()) {
                                subscriber.onError(new OkHttpException(object.optInt("code"), object.optString("msg")));
                            }
                            if (object.optInt("code") == 20202) {
                                RxBus.getInstance().post(new TokenExpiredEvent(2));
                            }
                            return;
                        }
                        subscriber.onNext(object);
                        subscriber.onComplete();
                    } else {
                        StatisticHelper.reportRequestError(url, "post",
                                "Code:" + String.valueOf(response.code()) + "," + response.message());
                        response.close();
                        if (!subscriber.isDisposed()) {
                            subscriber.onError(new OkHttpException(response.code(), "Server error"));
                        }
                    }
                } catch (Exception e) {
                    StatisticHelper.reportRequestError(url, "post", e.getMessage());
                    if (!subscriber.isDisposed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type is fixed at "1", and from and to are not validated. The signed order is seq, userid,
     * type, sub_type, from, to, limit.
     */
    public static Observable<JSONObject> getWatchAlertList(long from, long to, int pageSize) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        User user = AccountManager.getInstance().getUser();
        params.put("seq", "1");
        params.put("userid", user.getUserAccount());
        params.put("type", "1");
        params.put("sub_type", "");
        params.put("from", String.valueOf(from));
        params.put("to", String.valueOf(to));
        params.put("limit", String.valueOf(pageSize));
        RequestParams map = new RequestParams(params);
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v4/alert/watch/list"), METHOD_GET, map);
    }

    /**
     * Built like getOperateConfig, with page, region and country added. The hmac is attached only
     * before the tracker initializes.
     */
    public static Observable<JSONObject> getOperateTouch(String page) {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", user.getUserAccount());
        params.put("platform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("page", page);
        params.put("system", "2");
        params.put("region", user.getRegion().toUpperCase());
        params.put("country", user.getCountry().toUpperCase());
        params.put("seq", "1");
        NebulaTracker.Companion tracker = NebulaTracker.Companion;
        tracker.getInstance().setUserProperties(params);
        RequestParams map = new RequestParams(params);
        if (!tracker.getInstance().isInitialized()) {
            map.putParam("hmac", signSortedParams(params, user.getUserToken() + "&" + user.getUserTokenSecret()));
        }
        return requestJsonParsed(buildTouchUrl("/touch/v8/operate/touch"), METHOD_GET, map);
    }

    /**
     * Emits the parsed body; fails unless its code field is 20000, passing the data object as the message when present.
     */
    public static Observable<JSONObject> requestJsonParsed(final String url, final String method, final RequestParams params) {
        // Uses the same method dispatch and HTTP handling as requestJson, but a 200 reply is
        // emitted only when its code field is 20000.
        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> subscriber) throws Exception {
                try {
                    Response response;
                    if (method.equals(ApiRequests.METHOD_POST)) {
                        response = HttpExecutor.execute(CommonRequest2.post(url, params));
                    } else if (method.equals(ApiRequests.METHOD_GET)) {
                        response = HttpExecutor.execute(CommonRequest2.get(url, params));
                    } else if (method.equals(ApiRequests.METHOD_PUT)) {
                        response = HttpExecutor.execute(CommonRequest2.put(url, params));
                    } else if (method.equals(ApiRequests.METHOD_DELETE)) {
                        response = HttpExecutor.execute(CommonRequest2.delete(url, params));
                    } else {
                        response = null;
                    }
                    if (response.code() == 200) {
                        JSONObject object = new JSONObject(response.body().string());
                        if (object.optInt("code") != 20000) {
                            AntsLog.E(url + " request failed " + object.toString());
                            if (!subscriber.isDisposed()) {
                                String msg = object.optString("msg");
                                JSONObject data = object.optJSONObject("data");
                                // When data is a JSON object, its text becomes the exception
                                // message in place of msg, so callers can parse details from it.
                                String message = data != null ? data.toString() : msg;
                                subscriber.onError(new OkHttpException(object.optInt("code"), message));
                            }
                            if (object.optInt("code") == 20202) {
                                RxBus.getInstance().post(new TokenExpiredEvent(2));
                            }
                            return;
                        }
                        subscriber.onNext(object);
                        subscriber.onComplete();
                    } else {
                        StatisticHelper.reportRequestError(url, method, "Code:" + String.valueOf(response.code()) + "," + response.message());
                        response.close();
                        if (!subscriber.isDisposed()) {
                            subscriber.onError(new OkHttpException(response.code(), "Server error"));
                        }
                    }
                } catch (Exception e) {
                    StatisticHelper.reportRequestError(url, method, e.getMessage());
                    if (!subscriber.isDisposed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type is fixed at "10". mobile is not null-guarded, so a null mobile is signed as null.
     */
    public static Observable<JSONObject> requestUserLockVerifyCode(String moblie) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("type", "10");
        params.put("mobile", moblie);
        RequestParams map = new RequestParams(params);
        User user = AccountManager.getInstance().getUser();
        String hmac = signParams(params, user.getUserToken() + "&" + user.getUserTokenSecret());
        map.addParam("hmac", hmac);
        return requestJson(buildApiUrl("/v4/users/mobile/verify_code"), METHOD_GET, map);
    }

    /**
     * Sends the same tracker-dependent signing and host choice as getOperateTouch, with key added,
     * as a PUT.
     */
    public static Observable<JSONObject> updateOperateTouch(String page, String key) {
        User user = AccountManager.getInstance().getUser();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", user.getUserAccount());
        params.put("platform", CloudSdk.AccountHelper.getAppPlatform());
        params.put("page", page);
        params.put("system", "2");
        params.put("region", user.getRegion().toUpperCase());
        params.put("country", user.getCountry().toUpperCase());
        params.put("key", key);
        params.put("seq", "1");
        NebulaTracker.Companion tracker = NebulaTracker.Companion;
        tracker.getInstance().setUserProperties(params);
        RequestParams map = new RequestParams(params);
        if (!tracker.getInstance().isInitialized()) {
            map.putParam("hmac", signSortedParams(params, user.getUserToken() + "&" + user.getUserTokenSecret()));
        }
        return requestJsonParsed(buildTouchUrl("/touch/v8/operate/touch"), METHOD_PUT, map);
    }

    /**
     * Emits the raw response on HTTP 200.
     */
    public static Observable<Response> requestResponse(final String url, final String method, final RequestParams params) {
        // A 200 Response is emitted unread and unclosed, so the subscriber owns its body. Other
        // codes close it and emit an OkHttpException.
        return Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> subscriber) throws Exception {
                try {
                    Response response;
                    if (method.equals(ApiRequests.METHOD_POST)) {
                        response = HttpExecutor.execute(CommonRequest2.post(url, params));
                    } else if (method.equals(ApiRequests.METHOD_GET)) {
                        response = HttpExecutor.execute(CommonRequest2.get(url, params));
                    } else if (method.equals(ApiRequests.METHOD_PUT)) {
                        response = HttpExecutor.execute(CommonRequest2.put(url, params));
                    } else if (method.equals(ApiRequests.METHOD_DELETE)) {
                        response = HttpExecutor.execute(CommonRequest2.delete(url, params));
                    } else {
                        response = null;
                    }
                    if (response.code() == 200) {
                        subscriber.onNext(response);
                        subscriber.onComplete();
                    } else {
                        StatisticHelper.reportRequestError(url, method, "Code:" + String.valueOf(response.code()) + "," + response.message());
                        response.close();
                        if (!subscriber.isDisposed()) {
                            subscriber.onError(new OkHttpException(response.code(), "Server error"));
                        }
                    }
                } catch (Exception e) {
                    StatisticHelper.reportRequestError(url, method, e.getMessage());
                    if (!subscriber.isDisposed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
