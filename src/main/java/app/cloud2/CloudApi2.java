/*
 * Builds and sends the cloud requests for alerts, tags, QR binding, pairing and cloud video lists
 * over the v2, v5 and openapi paths. Most methods fill an ordered LinkedHashMap, sign it with
 * signParams using a "token&secret" key, add the result as hmac, and pass the request and the
 * caller's handler to the shared CloudApi.httpClient. The tag methods choose their endpoint and
 * fields from CountryManager.isSeaServer() and sign with the current AlertPushManager user's
 * credentials. The other signed methods use the token and tokenSecret held by this instance. Any
 * parameter added after signParams runs is sent but is not part of the signed input.
 */
package app.cloud2;

import android.content.Context;

import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.util.TimeUtil;
import com.decoder.util.DateUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.syvolin.base.util.LocaleUtils;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;
import app.constants.TimeConstants;
import app.time.TimeRangeValidator;

import java.util.Date;
import java.util.LinkedHashMap;

/**
 * 2.0协议的相关接口
 */
public class CloudApi2 extends CloudApi {

    public CloudApi2(String token, String tokenSecret) {
        super(token, tokenSecret);
    }

    /**
     * 创建用户自定义标签
     */
    public void saveTag(final String tag_name, final String tag_url, final String action_url, final String tag_remarks, AsyncHttpResponseHandler handler) {
        // Both branches sign with the AlertPushManager user's token and secret, not with this
        // instance's fields. On the sea server all six fields are signed and posted to the active
        // tag endpoint. Otherwise only userId, seq and tagName enter the signed map before the
        // post goes to the iot endpoint.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Any exception thrown inside, for example if getUser() returns null, is only printed, and
        // the handler is never called in that case.
        try {
            if (CountryManager.isSeaServer()) {
                params.put("seq", "1");
                params.put("userId", AlertPushManager.getInstance().getUser().geAccount());
                params.put("tagName",tag_name);
                params.put("tagUrl",tag_url);
                params.put("actionUrl", action_url);
                params.put("remarks",tag_remarks);
                RequestParams requestParams = new RequestParams(params);
                requestParams.add("hmac", signParams(params, AlertPushManager.getInstance().getUser().getToken() + "&" +AlertPushManager.getInstance().getUser().getTokenSecret()));
                CloudApi.httpClient.post(getServerUrl("/v2/devices/active/tag/save"), requestParams, handler);
                logRequestUrl("/v2/devices/active/tag/save", requestParams);

            } else {
                params.put("userId", AlertPushManager.getInstance().getUser().geAccount());
                params.put("seq", "1");
                params.put("tagName",tag_name);
                RequestParams requestParams = new RequestParams(params);
                requestParams.add("hmac", signParams(params,  AlertPushManager.getInstance().getUser().getToken() + "&" + AlertPushManager.getInstance().getUser().getTokenSecret()));
                // These three are added after the hmac is computed, so they are sent with the
                // request without entering the signature.
                requestParams.add("tagUrl",tag_url);
                requestParams.add("actionUrl", action_url);
                requestParams.add("remarks",tag_remarks);
                CloudApi.httpClient.post(getServerUrl("/v2/devices/iot/tag/save"), requestParams, handler);
                logRequestUrl("/v2/devices/iot/tag/save", requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 列出报警信息
     */
    public void getAlertList(String userid, long fromTs, long toTs, int limit, boolean fromDB, int expireMinute, AsyncHttpResponseHandler handler) {

        //规范时间范围的取值
        if (!TimeRangeValidator.isValidTimeRange(fromTs, toTs)) {
            // An invalid range fails at once with the local code CODE_NEG_10002 and sends nothing.
            // With a null handler the call just returns silently.
            if(handler!=null){
                handler.onFailure(ErrorCodes.CODE_NEG_10002, null, null, null
                );
            }
            return;
        }

        //开始时间不早于允许查询的最早时间
        if (fromTs < System.currentTimeMillis() / 1000 - TimeConstants.MAX_ALERT_AGE_SECONDS) {
            fromTs = System.currentTimeMillis() / 1000 - TimeConstants.MAX_ALERT_AGE_SECONDS;
        }

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("seq", "0");

        params.put("userid", userid);
        // type and sub_type are sent as empty strings and are still part of the signed map.
        params.put("type", "");
        params.put("sub_type", "");
        params.put("from", String.valueOf(fromTs));
        params.put("to", String.valueOf(toTs));
        params.put("limit", String.valueOf(limit));
        // String.valueOf turns the flag into "true" or "false" before signing.
        params.put("fromDB", String.valueOf(fromDB));
        params.put("expires", String.valueOf(expireMinute));
        AntsLog.e("===","==报警 getAlertList:"+params.toString());
        RequestParams requestParams = new RequestParams(params);
        requestParams.put("hmac", signParams(params, token + "&" + tokenSecret));


        CloudApi.httpClient.get(getServerUrl("/v2/alert/list"), requestParams, handler);
        logRequestUrl("/v2/alert/list",requestParams);
    }

    /**
     * 获取报警发送策略
     */
    public void getAlertPush(String uid, String userid, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("seq", "1");
        params.put("userid", userid);
        params.put("uid", uid);
        // inviterUserId comes from MonitoringManager's current user and is signed along with the
        // other fields.
        params.put("inviterUserId", MonitoringManager.INSTANCE_HOLDER.getInstance().getCurrentUserId());

        RequestParams requestParams = new RequestParams(params);
        requestParams.put("hmac", signParams(params, token + "&" + tokenSecret));
        // This timestamp is in milliseconds and is added after signing, so the hmac does not cover
        // it.
        requestParams.put("timestamp", System.currentTimeMillis());

        CloudApi.httpClient.get(getServerUrl("/v2/alert/get_push"), requestParams, handler);
        logRequestUrl("/v2/alert/get_push",requestParams);
    }

    /**
     * 修改报警发送策略
     */
    public void setAlertPush(String uid, String userid, String pushflag, String pushrate, String starttime, String endtime, AsyncHttpResponseHandler handler) {
        // All six values are passed through as given, with no checking here, and the change is
        // sent as a GET like the read in getAlertPush.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("seq", "1");
        params.put("userid", userid);
        params.put("uid", uid);

        params.put("pushflag", pushflag);
        params.put("pushrate", pushrate);

        params.put("starttime", starttime);
        params.put("endtime", endtime);

        RequestParams requestParams = new RequestParams(params);
        requestParams.put("hmac", signParams(params, token + "&" + tokenSecret));

        CloudApi.httpClient.get(getServerUrl("/v2/alert/set_push"), requestParams, handler);
        logRequestUrl("/v2/alert/set_push",requestParams);
    }

    /**
     * 由绑定密钥换取设备唯一标识 UID
     */
    public void checkBindKey(String secret, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("seq", "1");
        params.put("bindkey", secret);
        // This timestamp is UTC milliseconds from TimeUtil and is put in before signing, so unlike
        // the one in getAlertPush it is covered by the hmac.
        params.put("timestamp", "" + TimeUtil.utcNowMillis());

        RequestParams requestParams = new RequestParams(params);
        requestParams.put("hmac", signParams(params, token + "&" + tokenSecret));

        CloudApi.httpClient.get(getServerUrl("/v2/qrcode/check_bindkey"), requestParams, handler);
        logRequestUrl("/v2/qrcode/check_bindkey",requestParams);
    }

    /**
     * 根据选择的id删除标签
     */
    public void deleteTag(final String tag_id, AsyncHttpResponseHandler handler ) {
        // Same split as saveTag: both branches sign seq, id and userId with the AlertPushManager
        // user's credentials, and only the endpoint and insertion order differ. There is no
        // try/catch here, so an exception reaches the caller.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        if (CountryManager.isSeaServer()) {
            params.put("seq", "1");
            params.put("id", tag_id);
            params.put("userId",AlertPushManager.getInstance().getUser().geAccount());

            RequestParams requestParams = new RequestParams(params);
            requestParams.add("hmac",signParams(params,AlertPushManager.getInstance().getUser().getToken() + "&" + AlertPushManager.getInstance().getUser().getTokenSecret()));

            CloudApi.httpClient.post(getServerUrl("/v2/devices/active/tag/delete"), requestParams,handler);
            logRequestUrl("/v2/devices/active/tag/delete", requestParams);

        } else {

            params.put("userId",AlertPushManager.getInstance().getUser().geAccount());
            params.put("seq", "1");
            params.put("id", tag_id);
            RequestParams requestParams = new RequestParams(params);
            requestParams.add("hmac",signParams(params,AlertPushManager.getInstance().getUser().getToken() + "&" + AlertPushManager.getInstance().getUser().getTokenSecret()));
            CloudApi.httpClient.post(getServerUrl("/v2/devices/iot/tag/delete"), requestParams,handler);
            logRequestUrl("/v2/devices/iot/tag/delete", requestParams);
        }
    }

    /**
     * 获取所有标签列表
     */
    public void getAllTags(Context context, AsyncHttpResponseHandler handler ) {
        // Only the sea branch sends and signs a language code taken from the given Context; the
        // other branch does not read the Context.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        if (CountryManager.isSeaServer()) {
            params.put("seq", "1");
            params.put("userId", AlertPushManager.getInstance().getUser().geAccount());
            params.put("language", LocaleUtils.getLocaleCode(context));

            RequestParams requestParams = new RequestParams(params);
            requestParams.add("hmac",signParams(params,AlertPushManager.getInstance().getUser().getToken() + "&" + AlertPushManager.getInstance().getUser().getTokenSecret()));
            CloudApi.httpClient.get(getServerUrl("/v2/devices/active/tag/all"), requestParams, handler);
            logRequestUrl("/v2/devices/active/tag/all", requestParams);
        } else {

            params.put("userId",AlertPushManager.getInstance().getUser().geAccount());
            params.put("seq", "1");
            RequestParams requestParams = new RequestParams(params);
            requestParams.add("hmac",signParams(params,AlertPushManager.getInstance().getUser().getToken() + "&" + AlertPushManager.getInstance().getUser().getTokenSecret()));
            CloudApi.httpClient.get(getServerUrl("/v2/devices/iot/tag/all"), requestParams, handler);
            logRequestUrl("/v2/devices/iot/tag/all", requestParams);
        }
    }

    /**
     * 获取扫码绑定的密钥
     */
    public void getBindKey(String userid, AsyncHttpResponseHandler handler) {
        // Passing null makes getBindKeyByFlow leave webauthflow out of both the signed map and the
        // request.
        getBindKeyByFlow(userid, null, handler);
    }

    /**
     * 获取扫码绑定的密钥，可指定 webauthflow
     */
    public void getBindKeyByFlow(String userid, String webauthflow, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("seq", "1");
        params.put("userid", userid);
        params.put("timestamp", "" + TimeUtil.utcNowMillis());
        if (webauthflow != null)
            params.put("webauthflow", webauthflow);

        RequestParams requestParams = new RequestParams(params);
        requestParams.put("hmac", signParams(params, token + "&" + tokenSecret));

        CloudApi.httpClient.get(getServerUrl("/v2/qrcode/get_bindkey"), requestParams, handler);
        logRequestUrl("/v2/qrcode/get_bindkey",requestParams);
    }

    /**
     * 获取绑定码
     */
    public void getBindCode(String user_id, String uid, String bind_type, AsyncHttpResponseHandler httpResponseHandler) {
        // cur_time is in seconds and did carries the device uid. The map returned by
        // removeEmptyValues is used both for signing and for building requestParams, so the signed
        // fields and the sent fields stay the same.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("user_id", user_id);
        params.put("seq", "1");
        params.put("cur_time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("did", uid);
        params.put("bind_type", bind_type);
        LinkedHashMap<String, String> newParams = removeEmptyValues(params);
        String sign = signParams(newParams, token + "&" + tokenSecret);
        RequestParams requestParams = new RequestParams(newParams);
        requestParams.add("hmac", sign);
        // post receives only the URL and no RequestParams, so the parameters reach the server only
        // through whatever buildSignedUrl builds from requestParams.
        String url = buildSignedUrl("/v5/bind_code/app", requestParams);
        CloudApi.httpClient.post(url, httpResponseHandler);
    }

    /**
     * 获取免拔线密钥
     */
    public void getCableBindKey(String userid, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("seq", "1");
        params.put("userid", userid);
        params.put("timestamp", "" + TimeUtil.utcNowMillis());

        RequestParams requestParams = new RequestParams(params);
        requestParams.put("hmac", signParams(params, token + "&" + tokenSecret));
        // cablebind=1 is the only difference from getBindKey, and both use the same endpoint. It
        // is added after signing, so it is not covered by the hmac.
        requestParams.put("cablebind", "1");

        CloudApi.httpClient.get(getServerUrl("/v2/qrcode/get_bindkey"), requestParams, handler);
        logRequestUrl("/v2/qrcode/get_bindkey",requestParams);
    }

    /**
     * 获取最新 1 条云存视频信息
     */
    public void getLatestFile(String user_account, String uid, String file_type, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // time is the current moment formatted by DateUtil.formatToNormalStyleV2 rather than a
        // numeric timestamp. The instance token is also sent as a plain parameter besides being
        // part of the signing key.
        params.put("time", DateUtil.formatToNormalStyleV2(new Date().getTime()));
        params.put("token", token);
        params.put("account", user_account);
        params.put("uid", uid);
        params.put("type", file_type);

        RequestParams requestParams = new RequestParams(params);
        requestParams.put("hmac", signParams(params, token + "&" + tokenSecret));

        CloudApi.httpClient.get(getServerUrl("/openapi/latest_file"), requestParams, handler);
        logRequestUrl("/openapi/latest_file",requestParams);
    }

    /**
     * 获取扫码绑定状态
     */
    public void getPairStatus(String userid, String uid, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("seq", "1");
        params.put("userid", userid);
        // The token parameter comes from the AlertPushManager user, while the hmac key uses this
        // instance's token and secret.
        params.put("token", AlertPushManager.getInstance().getUser().getToken());
        params.put("uid", uid);

        RequestParams requestParams = new RequestParams(params);
        requestParams.put("hmac", signParams(params, token + "&" + tokenSecret));

        CloudApi.httpClient.get(getServerUrl("/v2/device/pair/status"), requestParams, handler);
        logRequestUrl("/v2/device/pair/status",requestParams);
    }

    /**
     * 获取绑定密钥 V5
     */
    public void getQrBindKeyV5(String uid, String user, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("seq", "1");
        params.put("userid", user);
        params.put("timestamp", "" + TimeUtil.utcNowMillis());
        // Same fields as getBindKey with a millisecond timestamp, plus did, sent to the v5
        // endpoint.
        params.put("did", uid);

        RequestParams requestParams = new RequestParams(params);
        requestParams.put("hmac", signParams(params, token + "&" + tokenSecret));

        CloudApi.httpClient.get(getServerUrl("/v5/qrcode/get_bindkey"), requestParams, handler);
        logRequestUrl("/v5/qrcode/get_bindkey",requestParams);
    }

    /**
     * 获取云存视频列表
     */
    public void listFiles(String account, String uid, String type, String start_time, String end_time, String order, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // Same time and token pattern as getLatestFile. start_time, end_time and order are
        // forwarded as the caller's strings without conversion.
        params.put("time", DateUtil.formatToNormalStyleV2(new Date().getTime()));
        params.put("token", token);
        params.put("account", account);
        params.put("uid", uid);
        params.put("type", type);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("order", order);

        RequestParams requestParams = new RequestParams(params);
        requestParams.put("hmac", signParams(params, token + "&" + tokenSecret));

        CloudApi.httpClient.get(getServerUrl("/openapi/list_file"), requestParams, handler);
        logRequestUrl("/openapi/list_file",requestParams);
    }

    /**
     * 获取授权公共摄像头的列表
     */
    public void listPublicIpc(AsyncHttpResponseHandler handler) {
        // Sends an empty parameter set with no hmac.
        RequestParams requestParams = new RequestParams();

        CloudApi.httpClient.get(getServerUrl("/openapi/list_public_ipc"), requestParams, handler);
        logRequestUrl("/openapi/list_public_ipc",requestParams);
    }

    /**
     * 查询所有者 v5
     */
    public void getDeviceOwners(String user, String uid, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("user_id", user);
        params.put("seq", "1");
        // cur_time is in seconds. The embed value lists user_info.email and user_info.mobile and
        // is signed with the rest of the fields.
        params.put("cur_time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("did", uid);
        params.put("embed", "user_info.email,user_info.mobile");
        RequestParams requestParams = new RequestParams(params);
        requestParams.put("hmac", signParams(params, token + "&" + tokenSecret));

        CloudApi.httpClient.get(getServerUrl("/v5/devices/owners"), requestParams, handler);
        logRequestUrl("/v5/devices/owners",requestParams);
    }

    /**
     * 获取扫码绑定验证码,目前为邮箱绑定验证码
     */
    public void getPairEmailCode(String userId, String uid, AsyncHttpResponseHandler httpResponseHandler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("seq", "1");
        params.put("userid", userId);
        params.put("uid", uid);

        // Built like getBindCode but without removeEmptyValues, so every field, empty ones
        // included, is signed and handed to buildSignedUrl.
        RequestParams requestParams = new RequestParams(params);

        String sign = signParams(params, token + "&" + tokenSecret);

        requestParams.add("hmac", sign);

        String url = buildSignedUrl("/v2/device/pair/email", requestParams);

        CloudApi.httpClient.post(url, httpResponseHandler);

    }

    public CloudApi2() {}
}
