/*
 * Wraps cloud account, device, sharing, push and tag HTTP calls, one method per endpoint; each
 * returns at once and reports through the AsyncHttpResponseHandler it is given. Most methods fill
 * a LinkedHashMap that starts with seq "1" and sign it with signParams, keyed by token + "&" +
 * tokenSecret or, for the tag calls, by the current AccountManager user's pair. The result is
 * added as hmac, and the params are either sent through httpClient or folded into a URL by
 * buildSignedUrl for PUT and DELETE calls that take only a URL. Values added after signParams are
 * not covered by the hmac, so where a put sits relative to signing matters. Login, registration,
 * validation-code and some password calls send no hmac. CountryManager, PlatformUtils, FakeManager
 * and GlobalFlags choose paths, drop fields or, for two push-switch calls, skip the request
 * entirely.
 */
package app.cloud2;

import android.content.Context;
import android.text.TextUtils;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.util.HmacSigner;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.syvolin.log.AntsLog;

import app.api.ApiRequests;
import app.config.CountryManager;
import app.config.GlobalFlags;
import cloud.ellalix.CloudSdk;

import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Stateless apart from what CloudDeviceApi holds: every method reads the inherited token,
 * tokenSecret and httpClient. It keeps no per-request state, so calls may overlap and their
 * handlers fire in whatever order responses arrive.
 */
public class CloudApi3 extends CloudDeviceApi {
    /**
     * The credentials go straight to CloudDeviceApi; nothing here stores them. Methods below sign
     * with the inherited token and tokenSecret, or with AccountManager's user when the request
     * targets the iot/tag endpoints.
     */
    public CloudApi3(String accessId, String accessToken) {
        super(accessId, accessToken);
    }

    /**
     * The tag list under the name the bind-success view calls it by: getAllTags.
     */
    public void getDeviceTagList(Context context, AsyncHttpResponseHandler handler) {
        // Pure delegation: no params are built here, and the handler receives whatever getAllTags
        // produces for the same context.
        getAllTags(context, handler);
    }

    /**
     * 获取设备列表
     */
    @Override
    public void listDevices(String strUserId, AsyncHttpResponseHandler handler) {
        // Only seq and userid are signed; the hmac itself goes in afterwards, so it is never part
        // of its own input.
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", strUserId);
        String strHmacStr = signParams(paramsData, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);
        String url;
        AntsLog.e("===", "=getMyDeviceList=v4=");
        // The privileged check picks only the path version; both branches send identical signed
        // params as a GET. The chosen path is held in url so the log after the if records the
        // branch actually taken.
        if (PlatformUtils.isPrivileged()) {
            url = "/v5/devices/list";
            httpClient.get(getServerUrl(url), params, handler); // v5 设备列表
        } else {
            url = "/v4/devices/list";
            httpClient.get(getServerUrl(url), params, handler); // v4 设备列表
        }
        logRequestUrl(url, params);
    }

    /**
     * 硬件通过app扫码
     *
     * @param userId    userId
     * @param strToken  strToken
     * @param handler   handler
     */
    public void loginWithScanToken(String userId, String strToken, AsyncHttpResponseHandler handler) {
        // The token parameter here is the scanned value sent as a field, distinct from the
        // instance token that forms the signing key next to tokenSecret.
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userId);
        paramsData.put("token", strToken);
        String strHmacStr = signParams(paramsData, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.put("hmac", strHmacStr);
        // country and appName are added after signParams ran, so they travel with the request but
        // are outside the hmac; moving them into paramsData before signing would change the
        // signature.
        params.put("country", CountryManager.getCountryCode());
        params.put("appName", "neutral");
        // put receives only the URL and the handler, so everything the call carries, hmac
        // included, must already be in the string buildSignedUrl returns.
        String requestUrl = buildSignedUrl("/v4/users/auth_token", params);
        httpClient.put(requestUrl, handler);
    }

    /**
     * 用户忘记密码获取token
     *
     * @param strEmail        strEmail
     * @param strValidateCode strValidateCode
     * @param strEventId      strEventId
     * @param handler         handler
     */
    public void resetPasswordByValidation(String strEmail, String strValidateCode, String strEventId, AsyncHttpResponseHandler handler) {
        // No hmac is computed: the account, client_code and validationCodeId fields are the only
        // proof sent, and the map goes to buildSignedUrl unsigned.
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("account", strEmail);
        paramsData.put("client_code", strValidateCode);
        paramsData.put("validationCodeId", strEventId);
        String authCodeUrl = buildSignedUrl("/v4/users/request_reset_pwd", new RequestParams(paramsData));
        httpClient.put(authCodeUrl, handler);
    }

    /**
     * 用户忘记密码获取token
     *
     * @param bIsMobile     mobile=true，否则email
     * @param strAuthParams strAuthParams
     * @param strAuthCode   strAuthCode
     * @param handler       handler
     */
    public void requestResetPassword(boolean bIsMobile, String strAuthParams, String strAuthCode, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        // The flag decides both the field name and whether a signature is sent at all. For email
        // only seq, email and client_code go out, with no hmac.
        if (bIsMobile) {
            paramsData.put("mobile", strAuthParams);
        } else {
            paramsData.put("email", strAuthParams);
        }
        paramsData.put("client_code", strAuthCode);
        RequestParams params = new RequestParams(paramsData);
        if (bIsMobile) {
            // The key is built from the caller's own inputs rather than the session pair. For
            // mobile "123" and code "ab" the key is "123&ab", so both values must be the ones the
            // server expects for that mobile.
            String strHmacStr = signParams(paramsData, strAuthParams + "&" + strAuthCode);
            params.add("hmac", strHmacStr);
        }
        String authCodeUrl = buildSignedUrl("/v4/users/request_reset_pwd", params);
        httpClient.put(authCodeUrl, handler);
    }

    /**
     * /v4/deviceshare/accept 接受分享
     *
     * @param userid      userid
     * @param share_token share_token
     */
    public void acceptDeviceShare(String userid, String share_token, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("share_token", share_token);
        // appPlatform comes from CloudSdk.moduleConfig and is put before signing, so it is inside
        // the hmac; getUserPermissions sends the literal "neutral" under a similar field name
        // instead.
        paramsData.put("appPlatform", CloudSdk.moduleConfig.getAppPlatform());
        RequestParams params = new RequestParams(paramsData);
        String sign = signParams(paramsData, this.token + "&" + this.tokenSecret);
        params.put("hmac", sign);
        httpClient.get(getServerUrl("/v4/deviceshare/accept"), params, handler);
        logRequestUrl("/v4/deviceshare/accept", params);
    }

    /**
     * (微信)获取或解绑设备
     *
     * @param userId  userId
     * @param strUid  uid
     * @param isGet   true: GET, false: DELETE
     * @param handler handler
     */
    public void manageWeixinDevice(Context mContext, String userId, String strUid, boolean isGet, AsyncHttpResponseHandler handler) {
        // Here userid and uid precede seq, unlike most methods; the LinkedHashMap passes that
        // order to both signParams and RequestParams.
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("userid", userId);
        paramsData.put("uid", strUid);
        paramsData.put("seq", "1");
        String strHmacStr = signParams(paramsData, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);
        String weixinUrl = getServerUrl("/v4/weixin/app/_device");
        // isGet true sends the params through requestRaw; false issues a DELETE that uses the
        // Context and passes null for the headers argument. Only the DELETE branch uses mContext.
        // Both branches log the same path.
        if (isGet) {
            requestRaw(weixinUrl, params, handler); // GET
        } else {
            httpClient.delete(mContext, weixinUrl, null, params, handler); // DELETE
        }
        logRequestUrl("/v4/weixin/app/_device", params);
    }

    /**
     * 设置报警推送属性
     */
    public void setAlertPushProperty(String uid, String userid, String pushflag, String pushrate, String uploadflag, String starttime, String endtime, AsyncHttpResponseHandler handler) {
        // All seven caller values plus seq are signed in this order; none are defaulted, so null
        // inputs reach signParams and RequestParams as they are.
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("uid", uid);
        paramsData.put("pushflag", pushflag);
        paramsData.put("pushrate", pushrate);
        paramsData.put("uploadflag", uploadflag);
        paramsData.put("starttime", starttime);
        paramsData.put("endtime", endtime);
        RequestParams params = new RequestParams(paramsData);
        String sign = signParams(paramsData, this.token + "&" + this.tokenSecret);
        params.put("hmac", sign);
        // The signed params, hmac included, are turned into one URL for a body-less PUT.
        String requestUrl = buildSignedUrl("/v4/alert/push_prop", params);
        httpClient.put(requestUrl, handler);
    }

    /**
     * 重新发送激活码
     */
    public void resendActivationCode(String nickName, String email, String password, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("name", nickName);
        paramsData.put("email", email);
        // The raw password never enters the map; HmacSigner's output replaces it. This request has
        // no hmac field, so the map is unsigned apart from that hashed value.
        paramsData.put("password", HmacSigner.getInstance().sign(password));
        String authCodeUrl = buildSignedUrl("/v4/users/resend_activation_code", new RequestParams(paramsData));
        httpClient.put(authCodeUrl, handler);
    }

    /**
     * 邀请者删除分享设备
     */
    public void deleteInviterDevice(String userid, String uid, String inviteeid, AsyncHttpResponseHandler handler) {
        // inviteeid is placed between userid and uid; that insertion order is what signParams
        // sees.
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("inviteeid", inviteeid);
        paramsData.put("uid", uid);
        RequestParams params = new RequestParams(paramsData);
        String sign = signParams(paramsData, this.token + "&" + this.tokenSecret);
        params.put("hmac", sign);
        // DELETE with the params passed separately, unlike deleteAccount, which folds them into
        // the URL first.
        httpClient.delete(getServerUrl("/v4/deviceshare/inviterdevice"), params, handler);
        logRequestUrl("/v4/deviceshare/inviterdevice", params);
    }

    /**
     * 二次验证重置密码
     *
     * @param strEmail
     * @param strNewPassword
     * @param strVerifyCode
     * @param handler
     */
    public void resetPasswordByEmailCode(String strEmail, String strNewPassword, String strVerifyCode, AsyncHttpResponseHandler handler) {
        // Uses the keys account and email_code, while resetPasswordByMobileOrEmail hits the same
        // reset_pwd path with mobile or email and code. The server sees different field sets
        // depending on which method is called.
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("account", strEmail);
        paramsData.put("password", HmacSigner.getInstance().sign(strNewPassword));
        paramsData.put("email_code", strVerifyCode);
        String registergUrl = buildSignedUrl("/v4/users/reset_pwd", new RequestParams(paramsData));
        httpClient.put(registergUrl, handler);
    }

    /**
     * change Email address 更改邮箱
     *
     * @param userId userId
     * @param email  email
     * @param handler AsyncHttpResponseHandler
     */
    public void changeEmail(String userId, String email, AsyncHttpResponseHandler handler) {

        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("email", email);
        paramsData.put("seq", "1");
        paramsData.put("userid", userId);

        // The signed fields are email, seq and userid in that order.
        String strHmacStr = signParams(paramsData, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);

        // PUT with a params argument rather than a pre-built URL, so the fields are handed to
        // httpClient separately; changeEmailStatus reads back through a GET on a different path.
        httpClient.put(getServerUrl("/v4/user/change/email"), params, handler);
    }

    /**
     * 二次验证重置密码
     *
     * @param strEmail
     * @param strNewPassword
     * @param strVerifyCode
     * @param handler
     */
    public void resetPasswordByMobileOrEmail(boolean isMobile, String strEmail, String strNewPassword, String strVerifyCode, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        // The flag only renames the field holding strEmail: mobile when true, email when false.
        // The value is the same string either way.
        if (isMobile) {
            paramsData.put("mobile", strEmail);

        } else {
            paramsData.put("email", strEmail);
        }
        paramsData.put("password", HmacSigner.getInstance().sign(strNewPassword));
        paramsData.put("code", strVerifyCode);
        // No hmac: the new password is hashed by HmacSigner, and the code field is the only check
        // sent.
        String registergUrl = buildSignedUrl("/v4/users/reset_pwd", new RequestParams(paramsData));
        httpClient.put(registergUrl, handler);
    }

    /**
     * 设置设备密码
     *
     * @param userid
     * @param uid
     * @param pincode
     * @param handler
     */
    public void setDevicePincode(String userid, String uid, String pincode, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("uid", uid);
        // The pincode is signed and sent as a plain query value in a GET; changeDevicePincode
        // reaches the same path with a PUT.
        paramsData.put("pincode", pincode);

        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.put("hmac", strHmacStr);
        httpClient.get(getServerUrl("/v4/devices/pincode"), params, handler);
        logRequestUrl("/v4/devices/pincode", params);
    }

    public void saveIotTag(String tagName, AsyncHttpResponseHandler handler) {

        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        // The tag calls use userId in camel case and sign with the current AccountManager user's
        // token and secret, not with this instance's fields. Both must already be set, or
        // getUser() and its getters decide what happens.
        paramsData.put("userId", AccountManager.getInstance().getUser().geAccount());
        paramsData.put("seq", "1");
        paramsData.put("tagName", tagName);

        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", signParams(paramsData, AccountManager.getInstance().getUser().getToken() + "&" + AccountManager.getInstance().getUser().getTokenSecret()));

        // Any exception from resolving the URL or starting the POST is printed and swallowed. The
        // handler then never hears of the failure, and the log line below still runs.
        try {
            String urlId = getServerUrl("/devices/iot/tag/save");
            httpClient.post(urlId, params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        logRequestUrl("/devices/iot/tag/save", params);

    }

    public void deleteAccount(String userid, String deleteType, String verifycode, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        // deleteType is included only when it is exactly "1"; any other value, null included,
        // leaves the field out and out of the signature.
        if ("1".equals(deleteType)) {
            paramsData.put("deleteType", deleteType);
        }
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        // An empty or null verifycode is omitted. With deleteType "0" and verifycode "", the
        // signed map is just seq and userid.
        if (!TextUtils.isEmpty(verifycode)) {
            paramsData.put("verifycode", verifycode);
        }
        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);
        // The full params, hmac included, are folded into the URL for a DELETE that takes no
        // separate params.
        String deleteAccountUrl = buildSignedUrl("/v4/users/delete", params);
        httpClient.delete(deleteAccountUrl, handler);
        logRequestUrl("/v4/users/delete", params);
    }

    /**
     * set device app push flag   设备推送开关 app收不收推送
     *
     * @param userid
     * @param uid
     * @param handler
     */
    public void setAppPushFlag(String userid, String uid, String app_push_flag, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("uid", uid);
        // app_push_flag is signed as given; setAppPushProp reads this property back with a GET on
        // the same path.
        paramsData.put("app_push_flag", app_push_flag);
        RequestParams params = new RequestParams(paramsData);
        params.put("hmac", signParams(paramsData, this.token + "&" + this.tokenSecret));
        String pushFlagUrl = buildSignedUrl("/v4/alert/app_push_prop", params);
        httpClient.put(pushFlagUrl, handler);
    }


    /**
     * alertListJsonArr 删除报警事件列表
     *
     * @param userid
     * @param alertListJsonArr
     * @param handler
     */
    public void reportAlertEvents(String userid, String alertListJsonArr, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        // events carries the caller's JSON array text as one signed string field; nothing here
        // parses or checks it.
        paramsData.put("events", alertListJsonArr);
        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.put("hmac", strHmacStr);
        // DELETE with params, so the event list goes as request params rather than inside a
        // pre-built URL.
        httpClient.delete(getServerUrl("/v4/alert/events"), params, handler);
        logRequestUrl("/v4/alert/events", params);
    }

    /**
     * set device app push switch   设备推送开关
     *
     * @param userid
     * @param uid
     * @param handler
     */
    public void setAppPushSwitch(String userid, String uid, String protection_state, AsyncHttpResponseHandler handler) {

        // Outside the China server the method returns before building anything, and the handler is
        // never called. Callers waiting on it must not rely on a callback there.
        if (!CountryManager.isChinaServer()) {
            return;
        }

        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");

        // userid, uid and protection_state are each optional: empty or null values are left out of
        // the map and so out of the hmac, while seq and switch_type "0" are always present.
        if (!TextUtils.isEmpty(userid)) {
            paramsData.put("userid", userid);
        }

        if (!TextUtils.isEmpty(uid)) {
            paramsData.put("uid", uid);
        }

        paramsData.put("switch_type", "0");

        if (!TextUtils.isEmpty(protection_state)) {
            paramsData.put("protection_state", protection_state);
        }

        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.put("hmac", strHmacStr);
        String pushFlagUrl = buildSignedUrl("/v4/alert/app_push_switch", params);
        // The full request URL, which includes the hmac and field values, is written to the error
        // log before sending.
        AntsLog.e("setAppPushSwitch:", pushFlagUrl);
        httpClient.put(pushFlagUrl, handler);
    }

    public void deleteIotTag(String id, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        // Uses userId and the AccountManager user's key pair like the other tag calls; id names
        // the tag to remove.
        paramsData.put("userId", AccountManager.getInstance().getUser().geAccount());
        paramsData.put("seq", "1");
        paramsData.put("id", id);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", signParams(paramsData, AccountManager.getInstance().getUser().getToken() + "&" + AccountManager.getInstance().getUser().getTokenSecret()));
        httpClient.post(getServerUrl("/devices/iot/tag/delete"), params, handler);
        logRequestUrl("/devices/iot/tag/delete", params);
    }

    /**
     * 设置开关闭cloud css开关
     *
     * @param userId userId
     * @param uid    uid
     * @param state  state
     * @param handler handler
     */
    public void setCloudCssFlag(String userId, String uid, String state, String mode, AsyncHttpResponseHandler handler) {

        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userId);
        paramsData.put("uid", uid);
        paramsData.put("state", state);
        // mode is signed only outside China when GlobalFlags.defaultFlag is set; otherwise the
        // caller's mode is ignored and not sent at all.
        if (!CountryManager.isChinaCountry() && GlobalFlags.defaultFlag) { //海外且开关开启时才传mode
            paramsData.put("mode", mode);
        }

        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);
        // The map, hmac included, becomes a URL for a body-less PUT.
        String moblie_url = buildSignedUrl("/v4/cloud/css_flag", params);
        httpClient.put(moblie_url, handler);
    }

    /**
     * 用户删除
     *  @param userid   userid
     * @param password  Password
     * @param handler   handler
     */
    public void deleteAccountWithPassword(String userid, String password, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        // The password is hashed before it enters the map, so the hmac covers the hashed value,
        // not the raw one.
        String encryptPassword = HmacSigner.getInstance().sign(password);
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("password", encryptPassword);
        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);
        // Same users/delete path as deleteAccount, but the field set is seq, userid and password
        // instead of the optional deleteType and verifycode.
        String requestUrl = buildSignedUrl("/v4/users/delete", params);
        httpClient.delete(requestUrl, handler);
    }

    /**
     * 修改设备密码
     *
     * @param userid
     * @param uid
     * @param old_pincode
     * @param new_pincode
     * @param handler
     */
    public void changeDevicePincode(String userid, String uid, String old_pincode, String new_pincode, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("uid", uid);
        // new_pincode is put before old_pincode; that order is what gets signed.
        paramsData.put("new_pincode", new_pincode);
        paramsData.put("old_pincode", old_pincode);

        RequestParams params = new RequestParams(paramsData);
        params.put("hmac", signParams(paramsData, this.token + "&" + this.tokenSecret));
        String commonDirectUrl = buildSignedUrl("/v4/devices/pincode", params);
        httpClient.put(commonDirectUrl, handler);
    }

    /**
     * 用户删除
     *  @param token      token
     * @param tokenSecret tokenSecret
     * @param userid      userid
     * @param verifycode  verifycode
     * @param handler     handler
     */
    public void deleteAccountWithVerifyCode(String token, String tokenSecret, String userid, String verifycode, AsyncHttpResponseHandler handler) {
        // The token and tokenSecret parameters shadow the instance fields, so the key here is the
        // caller's pair. This lets deletion be signed with credentials other than the ones this
        // object was built with.
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("verifycode", verifycode);
        String strHmacStr = signParams(paramsData, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);
        String requestUrl = buildSignedUrl("/v4/users/delete", params);
        httpClient.delete(requestUrl, handler);
    }

    /**
     * 设置用户语言、时区、地区
     *
     * @param userId
     * @param userTimeZone
     * @param userLangugae
     * @param userLocation
     * @param handler
     */
    public void updateExtInfo(String userId, String userTimeZone, String userLangugae, String userLocation, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userId);
        paramsData.put("timezone", userTimeZone);
        paramsData.put("language", userLangugae);
        //日本版本默认国家为日本
        if (FakeManager.INSTANCE.isJapanApp()) {
            paramsData.put("location", "JP");
        } else {
            paramsData.put("location", userLocation);

        }

        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);
        String userUrl = buildSignedUrl("/v4/users/extinfo", params);
        httpClient.put(userUrl, handler);
    }

    /**
     * 获取设备 interests
     *
     * @param uid
     * @param handler
     */
    public void getDeviceInterests(String uid, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        // userid comes from AccountManager, not from a parameter, while the key is this instance's
        // token pair, so both must refer to the same account for the hmac to match.
        paramsData.put("userid", AccountManager.getInstance().getUser().geAccount());
        paramsData.put("uid", uid);
        // The timestamp is whole seconds: 12345678 ms becomes "12345". It is signed, so each call
        // yields a different hmac.
        paramsData.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        RequestParams params = new RequestParams(paramsData);
        params.put("hmac", signParams(paramsData, this.token + "&" + this.tokenSecret));
        String strUrl = buildSignedUrl("/v4/devices/interestsget", params);
        AntsLog.e("===", "requestUrl:" + strUrl);
        // Despite the read-style name, the request is a PUT of a signed URL with no separate
        // params.
        httpClient.put(strUrl, handler);
    }

    /**
     * (微信)修改推送开关
     *
     * @param userid
     * @param uid
     * @param push_flag
     * @param handler
     */
    public void setWeixinDeviceStatus(String userid, String uid, String push_flag, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("userid", userid);
        paramsData.put("uid", uid);
        paramsData.put("seq", "1");
        paramsData.put("push_flag", push_flag);
        RequestParams params = new RequestParams(paramsData);
        params.put("hmac", signParams(paramsData, this.token + "&" + this.tokenSecret));
        // push_flag goes last in the map; getWeixinDeviceStatus reads from the same path with a
        // GET.
        String requestUrl = buildSignedUrl("/v4/weixin/app/device_status", params);
        httpClient.put(requestUrl, handler);
    }

    /**
     * 获取tag
     */
    public void getIotTags(AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        // Only userId and seq are signed, with the AccountManager user's pair as the key.
        paramsData.put("userId", AccountManager.getInstance().getUser().geAccount());
        paramsData.put("seq", "1");
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", signParams(paramsData, AccountManager.getInstance().getUser().getToken() + "&" + AccountManager.getInstance().getUser().getTokenSecret()));
        httpClient.get(getServerUrl("/devices/iot/tag/all"), params, handler);
        logRequestUrl("/devices/iot/tag/all", params);
    }

    /**
     * 测试session
     */
    public void testSession(AsyncHttpResponseHandler handler) {
        // No params and no hmac: the request relies on whatever httpClient attaches itself. The
        // log is given null params.
        httpClient.get(getServerUrl("/v4/users/sessiontest"), handler);
        logRequestUrl("/v4/users/sessiontest", null);
    }

    /**
     * 绑定IOT产品
     */
    public void bindIotTag(String tagName, String uid, String tagId, String subTagId, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        // On the sea server the request is a POST to the v2 path with tagName inside the signed
        // map. Otherwise it is a GET to the unversioned path with the user's token as a signed
        // field and tagName added afterward.
        if (CountryManager.isSeaServer()) {
            paramsData.put("seq", "1");
            paramsData.put("userId", AccountManager.getInstance().getUser().geAccount());
            // Null or empty ids become "", so the keys are always present and signed even when the
            // caller has no value.
            paramsData.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
            paramsData.put("tagId", TextUtils.isEmpty(tagId) ? "" : tagId);
            paramsData.put("tagName", TextUtils.isEmpty(tagName) ? "" : tagName);
            paramsData.put("subTagId", TextUtils.isEmpty(subTagId) ? "" : subTagId);
            RequestParams params = new RequestParams(paramsData);
            params.add("hmac", signParams(paramsData, AccountManager.getInstance().getUser().getToken() + "&" + AccountManager.getInstance().getUser().getTokenSecret()));
            httpClient.post(getServerUrl("/v2/devices/tag/relation"), params, handler);
            logRequestUrl("/v2/devices/tag/relation", params);
        } else {
            paramsData.put("seq", "1");
            paramsData.put("userId", AccountManager.getInstance().getUser().geAccount());
            paramsData.put("token", AccountManager.getInstance().getUser().getToken());
            paramsData.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
            paramsData.put("tagId", TextUtils.isEmpty(tagId) ? "" : tagId);
            paramsData.put("subTagId", TextUtils.isEmpty(subTagId) ? "" : subTagId);
            RequestParams params = new RequestParams(paramsData);
            params.add("hmac", signParams(paramsData, AccountManager.getInstance().getUser().getToken() + "&" + AccountManager.getInstance().getUser().getTokenSecret()));
            // In this branch tagName is added after signing and only when non-empty. With tagName
            // "" the request carries no tagName field at all, while the sea-server branch would
            // send tagName "".
            if (!TextUtils.isEmpty(tagName)) {
                params.put("tagName", tagName);
            }
            httpClient.get(getServerUrl("/devices/tag/relation"), params, handler);
            logRequestUrl("/devices/tag/relation", params);
        }
    }

    /**
     * 注册
     *
     * @param moblie
     * @param sms_code
     * @param password
     * @param language
     * @param handler
     */
    public void registerByMobile(String moblie, String sms_code, String password, String language, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        // Every input is turned from null into "" before use, so HmacSigner signs "" for a null
        // password rather than receiving null.
        String strMobile = moblie == null ? "" : moblie;
        String strSmsCode = sms_code == null ? "" : sms_code;
        String strPassword = password == null ? "" : password;
        String strLanguage = language == null ? "" : language;
        String encryptPassword = HmacSigner.getInstance().sign(strPassword);
        paramsData.put("sms_code", strSmsCode);
        paramsData.put("language", strLanguage);
        paramsData.put("password", encryptPassword);
        paramsData.put("mobile", strMobile);
        // name is sent empty and the map carries no hmac; the request is just the hashed password,
        // SMS code and mobile folded into the URL.
        paramsData.put("name", "");
        paramsData.put("seq", "1");

        RequestParams params = new RequestParams(paramsData);
        String moblie_url = buildSignedUrl("/v4/users/mobile/register", params);
        httpClient.put(moblie_url, handler);

    }

    /**
     * 获取指定有效天数的 Token
     *
     * @param userId  用户Id
     * @param ttlDay  有效天数
     * @param handler 回调
     */
    public void requestAuthTokenForDays(String userId, int ttlDay, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        // Unlike loginWithScanToken, appName and country are put before signing here, so they are
        // covered by the hmac. ttlDay 7 becomes "7".
        paramsData.put("appName", "neutral");
        paramsData.put("country", CountryManager.getCountryCode());
        paramsData.put("fromApp", "1");
        paramsData.put("seq", "1");
        paramsData.put("ttlDay", ttlDay + "");
        paramsData.put("userid", userId);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", signParams(paramsData, this.token + "&" + this.tokenSecret));
        String requestUrl = buildSignedUrl("/v4/users/auth_token", params);
        // POST to the same auth_token path that loginWithScanToken reaches with a PUT; only the
        // URL and handler are passed.
        httpClient.post(requestUrl, handler);
    }

    /**
     * get device app push flag
     *
     * @param userid
     * @param uid
     * @param handler
     */
    public void setAppPushProp(String userid, String uid, AsyncHttpResponseHandler handler) {
        // Despite the name, this reads the app push property: a signed GET with only seq, userid
        // and uid.
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("uid", uid);
        RequestParams params = new RequestParams(paramsData);
        params.put("hmac", signParams(paramsData, this.token + "&" + this.tokenSecret));
        httpClient.get(getServerUrl("/v4/alert/app_push_prop"), params, handler);
        logRequestUrl("/v4/alert/app_push_prop", params);
    }


    /**
     * get app push switch
     *
     * @param userId
     * @param uid
     * @param handler
     */
    public void setAppPushSwitchByUser(String userId, String uid, AsyncHttpResponseHandler handler) {

        // Same China-server gate as setAppPushSwitch; elsewhere nothing is sent and the handler is
        // not called.
        if (!CountryManager.isChinaServer()) {
            return;
        }

        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        if (!TextUtils.isEmpty(userId)) {
            paramsData.put("userid", userId);
        }
        // switch_type "0" is put between userid and uid here but after uid in setAppPushSwitch;
        // each method's own order is what it signs.
        paramsData.put("switch_type", "0");
        if (!TextUtils.isEmpty(uid)) {
            paramsData.put("uid", uid);
        }
        RequestParams params = new RequestParams(paramsData);
        params.put("hmac", signParams(paramsData, this.token + "&" + this.tokenSecret));
        httpClient.get(getServerUrl("/v4/alert/app_push_switch"), params, handler);
        logRequestUrl("/v4/alert/app_push_switch", params);
    }

    /**
     * email change status
     *
     * @param userid
     * @param handler
     */
    public void changeEmailStatus(String userid, AsyncHttpResponseHandler handler) {

        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);

        // Signed GET of seq and userid only; unlike most GETs here it writes no log line.
        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);

        httpClient.get(getServerUrl("/v4/users/changeemailstatus"), params, handler);

    }

    /**
     * 获取已绑定的IOT产品列表
     *
     * @param uid
     * @param handler
     */
    public void getDeviceTags(String uid, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userId", AccountManager.getInstance().getUser().geAccount());
        paramsData.put("uid", uid);

        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", signParams(paramsData, AccountManager.getInstance().getUser().getToken() + "&" + AccountManager.getInstance().getUser().getTokenSecret()));
        // The same signed params go to a v2 path on the sea server and to the unversioned path
        // elsewhere; only the URL and log differ.
        if (CountryManager.isSeaServer()) {
            httpClient.get(getServerUrl("/v2/devices/tag/relation/getTag"), params, handler);
            logRequestUrl("/v2/devices/tag/relation/getTag", params);
        } else {
            httpClient.get(getServerUrl("/devices/tag/relation/getTag"), params, handler);
            logRequestUrl("/devices/tag/relation/getTag", params);
        }
    }

    /**
     * 获取设备信息
     *
     * @param userid   userid
     * @param uid      uid
     * @param callback callback
     */
    public void getTnpDeviceInfo(String userid, String uid, AsyncHttpResponseHandler callback) {
        // Builds the same signed GET to tnp/device_info as getDeviceInfo, field for field.
        String deviceUrl = getServerUrl("/v4/tnp/device_info");
        LinkedHashMap<String, String> dataMap = new LinkedHashMap<>();
        dataMap.put("seq", "1");
        dataMap.put("userid", userid);
        dataMap.put("uid", uid);
        String passwordHmac = signParams(dataMap, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(dataMap);
        params.add("hmac", passwordHmac);
        httpClient.get(deviceUrl, params, callback);
        logRequestUrl("/v4/tnp/device_info", params);
    }

    /**
     * 获取设备的用户列表
     *
     * @param userid
     * @param uid
     * @param handler
     */
    public void getSharedDeviceDetails(String userid, String uid, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("uid", uid);
        RequestParams params = new RequestParams(paramsData);
        // Signed with seq, userid and uid; the result goes to the handler without processing here.
        params.put("hmac", signParams(paramsData, this.token + "&" + this.tokenSecret));
        httpClient.get(getServerUrl("/v4/deviceshare/shareddetails"), params, handler);
        logRequestUrl("/v4/deviceshare/shareddetails", params);
    }

    /**
     * 获取设备消息
     * @param from    from
     * @param to      to
     * @param handler handler
     */
    public void getDeviceMessages(long from,long to,AsyncHttpResponseHandler handler) {
        String deviceUrl = getServerUrl("/v4/device/message/list");
        LinkedHashMap<String, String> dataMap = new LinkedHashMap<>();
        // userid comes from getUserAccount on the current user, a different getter from the
        // geAccount used elsewhere in this file.
        dataMap.put("userid", AccountManager.getInstance().getUser().getUserAccount());
        dataMap.put("seq", "1");
        // from and to are sent as their decimal text, so 0 and 100 become "0" and "100". Together
        // with limit "100" they are signed.
        dataMap.put("from", String.valueOf(from));
        dataMap.put("to", String.valueOf(to));
        //type 固定为4，sub_type 固定为1
        dataMap.put("type", "4");
        dataMap.put("sub_type", "1");
        dataMap.put("limit", "100");

        String passwordHmac = signParams(dataMap, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(dataMap);
        params.add("hmac", passwordHmac);
        httpClient.get(deviceUrl, params, handler);
        logRequestUrl("/v4/device/message/list", params);
    }

    /**
     * 邀请设备分享
     *
     * @param share_right
     * @param userid
     * @param uid
     * @param language
     * @param handler
     */
    public void inviteDeviceShare(String share_right, String userid, String uid, String language, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("uid", uid);
        paramsData.put("language", language);
        // region and type are fixed values, and right is added last; all are inside the hmac.
        paramsData.put("region", "reserved");
        paramsData.put("type", "1");

        paramsData.put("right", share_right);
        RequestParams params = new RequestParams(paramsData);
        params.put("hmac", signParams(paramsData, this.token + "&" + this.tokenSecret));
        httpClient.get(getServerUrl("/v4/deviceshare/invite"), params, handler);
        logRequestUrl("/v4/deviceshare/invite", params);
    }

    /**
     * 获取设备分享密码
     *
     * @param userid
     * @param uid
     * @param handler
     */
    public void getSharePassword(String userid, String uid, AsyncHttpResponseHandler handler) {
        // Plain signed GET of seq, userid and uid.
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("uid", uid);
        RequestParams params = new RequestParams(paramsData);
        params.put("hmac", signParams(paramsData, this.token + "&" + this.tokenSecret));
        httpClient.get(getServerUrl("/v4/devices/sharepassword"), params, handler);
        logRequestUrl("/v4/devices/sharepassword", params);
    }

    /**
     * 获取修改安全属性验证码
     *
     * @param userid
     * @param email
     * @param password
     * @param handler
     */
    public void requestEditSecurityProp(String userid, String email, String password, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        String encodePassword = HmacSigner.getInstance().sign(password);
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        // mobile is always sent as "", so this method only covers the email route, and the empty
        // value is part of the hmac.
        paramsData.put("mobile", "");
        paramsData.put("email", email);
        paramsData.put("password", encodePassword);
        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);
        String moblie_url = buildSignedUrl("/v4/users/request_edit_security_prop", params);
        httpClient.put(moblie_url, handler);
    }


    /**
     * 获取统计数据
     *
     * @param userid
     * @param gid
     * @param uid
     * @param start_time
     * @param end_time
     * @param showDetail
     * @param handler
     */
    public void getDeviceStats(String userid, String gid, String uid, long start_time, long end_time, int showDetail, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> dataMap = new LinkedHashMap<>();
        dataMap.put("seq", "1");
        // gid and uid appear twice, as the groupId and devUid fields and inside the path. For gid
        // "g1" and uid "u2" the path is /v4/group/g1/device/u2/stats.
        dataMap.put("groupId", gid);
        dataMap.put("devUid", uid);
        dataMap.put("userid", userid);
        // The long times and int flag become plain decimal text before signing.
        dataMap.put("start_time", start_time + "");
        dataMap.put("end_time", end_time + "");
        dataMap.put("showDetail", showDetail + "");
        RequestParams params = new RequestParams(dataMap);
        params.add("hmac", signParams(dataMap, this.token + "&" + this.tokenSecret));
        httpClient.get(getServerUrl("/v4/group/" + gid + "/device/" + uid + "/stats"), params, handler);
        logRequestUrl("/v4/group/" + gid + "/device/" + uid + "/stats", params);
    }

    /**
     * 获取手机短信验证码
     *
     * @param moblie
     * @param client_code
     * @param handler
     */
    public void requestMobileSmsCode(String moblie, String client_code, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        // Null mobile or client_code becomes "" so both keys are always present and signed.
        String strMobile = moblie == null ? "" : moblie;
        String strClientCode = client_code == null ? "" : client_code;
        paramsData.put("seq", "1");
        paramsData.put("mobile", strMobile);
        paramsData.put("client_code", strClientCode);
        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);
        httpClient.get(getServerUrl("/v4/users/mobile/sms_validation_code"), params, handler);
        logRequestUrl("/v4/users/mobile/sms_validation_code", params);
    }

    /**
     * 获取验证码（异步）
     *
     * @param moblie
     * @param client_code
     * @param type
     * @param handler
     */
    public void requestValidationCodeAsync(String moblie, String client_code, String type, AsyncHttpResponseHandler handler) {
        // Hands the request to ApiRequests and adapts its result back to the handler. Both
        // outcomes reach the handler only if it is a JsonResponseHandler, so null or any other
        // handler type gets no callback.
        ApiRequests.requestMobileVerifyCode(moblie, client_code, type, handler).subscribe(

                new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonobject) throws Exception {
                        // Success passes the parsed JSON with the fixed code 20000 through
                        // handleJsonResponse.
                        if (null != handler && handler instanceof JsonResponseHandler) {
                            ((JsonResponseHandler) handler).handleJsonResponse(20000, jsonobject);
                        }
                    }
                },

                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure also reports the fixed code 20000, but through handleResponse
                        // with the error's message text, so handlers must tell the two apart by
                        // which method is called, not by the code.
                        if (null != handler && handler instanceof JsonResponseHandler) {
                            ((JsonResponseHandler) handler).handleResponse(20000, throwable.getMessage());
                        }
                    }
                }
        );

    }


    /**
     * 获取设备主要信息
     *
     * @param userid userid
     * @param uid    uid
     * @param handler handler
     */
    public void getDeviceInfo(String userid, String uid, AsyncHttpResponseHandler handler) {
        // Same request as getTnpDeviceInfo; callers may use either.
        String deviceUrl = getServerUrl("/v4/tnp/device_info");
        LinkedHashMap<String, String> dataMap = new LinkedHashMap<>();
        dataMap.put("seq", "1");
        dataMap.put("userid", userid);
        dataMap.put("uid", uid);
        String passwordHmac = signParams(dataMap, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(dataMap);
        params.add("hmac", passwordHmac);
        httpClient.get(deviceUrl, params, handler);
        logRequestUrl("/v4/tnp/device_info", params);
    }

    /**
     * 获取头像上传地址
     *
     * @param strUserId strUserId
     * @param handler   handler
     */
    public void getImgUploadUrl(String strUserId, AsyncHttpResponseHandler handler) {
        // Signed GET of seq and userid; the handler receives the server's reply.
        String strUrl = getServerUrl("/v4/users/img_upload_url");
        LinkedHashMap<String, String> dataMap = new LinkedHashMap<>();
        dataMap.put("seq", "1");
        dataMap.put("userid", strUserId);
        String passwordHmac = signParams(dataMap, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(dataMap);
        params.add("hmac", passwordHmac);
        httpClient.get(strUrl, params, handler);
        logRequestUrl("/v4/users/img_upload_url", params);

    }

    /**
     * v4/users/prop 获取用户属性
     *
     * @param userId  userId
     * @param handler handler
     */
    public void getUserProp(String userId, AsyncHttpResponseHandler handler) {

        // Signed GET of seq and userid; updateUserProp and updateUserProfile write to the same
        // path with a PUT.
        LinkedHashMap<String, String> dataMap = new LinkedHashMap<>();
        dataMap.put("seq", "1");
        dataMap.put("userid", userId);
        String passwordHmac = signParams(dataMap, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(dataMap);
        params.add("hmac", passwordHmac);
        httpClient.get(getServerUrl("/v4/users/prop"), params, handler);
        logRequestUrl("/v4/users/prop", params);
    }

    /**
     * 用户的信息获取
     *
     * @param userId  userId
     * @param handler handler
     */
    public void getUserExtInfo(String userId, AsyncHttpResponseHandler handler) {
        // Reads the values updateExtInfo writes, through a signed GET on the same path.
        String requestUrl = getServerUrl("/v4/users/extinfo");

        LinkedHashMap<String, String> dataMap = new LinkedHashMap<>();
        dataMap.put("seq", "1");
        dataMap.put("userid", userId);
        String passwordHmac = signParams(dataMap, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(dataMap);
        params.add("hmac", passwordHmac);
        httpClient.get(requestUrl, params, handler);
        logRequestUrl("/v4/users/extinfo", params);
    }

    /**
     * 获取用户权限
     * @param userid  userid
     * @param region  region
     * @param handler handler
     */
    public void getUserPermissions(String userid, String region, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("region", region);
        // appPlatform is the literal "neutral" and is part of the signed map.
        paramsData.put("appPlatform", "neutral");

        RequestParams params = new RequestParams(paramsData);
        params.put("hmac", signParams(paramsData, this.token + "&" + this.tokenSecret));

        httpClient.get(getServerUrl("/v4/user/permissions"), params, handler);
        logRequestUrl("/v4/user/permissions", params);
    }

    /**
     * 获取验证码
     *
     * @param handler handler
     */
    public void requestValidationCode(AsyncHttpResponseHandler handler) {
        // Unsigned GET with no params; checkValidationCode uses the same path with a
        // validationCodeId.
        httpClient.get(getServerUrl("/v4/users/validation_code"), handler);
        logRequestUrl("/v4/users/validation_code", null);
    }

    /**
     * 获取validationCodeId
     *
     * @param handler handler
     */
    public void requestValidationCodeId(AsyncHttpResponseHandler handler) {
        // Unsigned GET with no params; the returned id is what resetPasswordByValidation and
        // registerAccount send as validationCodeId.
        httpClient.get(getServerUrl("/v4/users/validation_code_id"), handler);
        logRequestUrl("/v4/users/validation_code_id", null);
    }

    /**
     * 验证验证码
     *
     * @param validationCodeId
     * @param handler
     */
    public void checkValidationCode(String validationCodeId, AsyncHttpResponseHandler handler) {
        // The only field is validationCodeId, with no seq and no hmac.
        LinkedHashMap<String, String> dataMap = new LinkedHashMap<>();
        dataMap.put("validationCodeId", validationCodeId);
        RequestParams params = new RequestParams(dataMap);
        httpClient.get(getServerUrl("/v4/users/validation_code"), params, handler);
        // Logs the full server URL rather than just the path that the other methods pass to
        // logRequestUrl.
        logRequestUrl(getServerUrl("/v4/users/validation_code"), params);
    }

    /**
     * 获取微信设备二维码
     *
     * @param userid
     * @param uid
     * @param handler
     */
    public void getWeixinQrcode(String userid, String uid, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("userid", userid);
        paramsData.put("uid", uid);
        paramsData.put("seq", "1");
        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);
        // Sent through requestRaw like the GET branch of manageWeixinDevice, not through
        // httpClient.get.
        requestRaw(getServerUrl("/v4/weixin/app/_qrcode"), params, handler);
        logRequestUrl("/v4/weixin/app/_qrcode", params);
    }

    /**
     * 获取微信设备状态
     *
     * @param userid
     * @param uid
     * @param handler
     */
    public void getWeixinDeviceStatus(String userid, String uid, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("userid", userid);
        paramsData.put("uid", uid);
        paramsData.put("seq", "1");
        RequestParams params = new RequestParams(paramsData);
        // Signed GET; setWeixinDeviceStatus writes to the same path with a PUT.
        params.put("hmac", signParams(paramsData, this.token + "&" + this.tokenSecret));
        httpClient.get(getServerUrl("/v4/weixin/app/device_status"), params, handler);
        logRequestUrl("/v4/weixin/app/device_status", params);
    }

    /**
     * getZendeskToken
     *
     * @param handler handler
     */
    public void getZendeskToken(AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        // userid comes from AccountManager while the key is this instance's pair; the signed URL
        // is sent as a GET with no separate params.
        paramsData.put("userid", AccountManager.getInstance().getUser().geAccount());
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", signParams(paramsData, this.token + "&" + this.tokenSecret));
        String requestUrl = buildSignedUrl("/v4/users/zendesk_token", params);
        httpClient.get(requestUrl, handler);
    }

    /**
     * 获取广告资格
     *
     * @param noCache noCache
     * @param handler handler
     */
    public void getAdEligibility(boolean noCache, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("userid", AccountManager.getInstance().getUser().geAccount());
        RequestParams params = new RequestParams(paramsData);
        // The AccountManager user's pair signs only seq and userid.
        params.add("hmac", signParams(paramsData, AccountManager.getInstance().getUser().getToken() + "&" + AccountManager.getInstance().getUser().getTokenSecret()));
        // code and the optional deviceCache are added after signing, so neither is in the hmac.
        // deviceCache "0" is sent only when noCache is true; otherwise the field is absent.
        params.add("code", CountryManager.getCountryCode());
        if (noCache) {
            params.add("deviceCache", "0");
        }
        httpClient.get(getServerUrl("/v5/user/ad/eligible"), params, handler);
        logRequestUrl("/v5/user/ad/eligible", params);
    }

    /**
     * 用户名密码登录
     *
     * @param strAccount  account or mobile
     * @param strPassword strPassword
     * @param responseHandler   responseHandler
     */
    public void loginWithPassword(String strAccount, String strPassword, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        // No hmac: login sends the hashed password with device brand and model from
        // android.os.Build and a fixed OS label.
        String encryptPassword = HmacSigner.getInstance().sign(strPassword);
        paramsData.put("seq", "1");
        paramsData.put("account", strAccount);
        paramsData.put("password", encryptPassword);
        paramsData.put("dev_name", android.os.Build.BRAND);
        paramsData.put("dev_type", android.os.Build.MODEL);
        paramsData.put("dev_os_version", "Android_Neutral");

        RequestParams params = new RequestParams(paramsData);
        httpClient.get(getServerUrl("/v4/users/login"), params, responseHandler);
        logRequestUrl("/v4/users/login", params);
    }

    /**
     * 用户名密码登录
     *  @param strAccount          account or mobile
     * @param strPassword         strPassword
     * @param strVerifyCode       strVerifyCode
     * @param responseHandler handler
     */
    public void loginWithVerifyCode(String strAccount, String strPassword, String strVerifyCode, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        String encryptPassword = HmacSigner.getInstance().sign(strPassword);
        paramsData.put("seq", "1");
        paramsData.put("account", strAccount);
        paramsData.put("password", encryptPassword);
        // Same as loginWithPassword plus verifycode, sent to the same login path with a GET.
        paramsData.put("verifycode", strVerifyCode);
        paramsData.put("dev_name", android.os.Build.BRAND);
        paramsData.put("dev_type", android.os.Build.MODEL);
        paramsData.put("dev_os_version", "Android_Neutral");

        RequestParams params = new RequestParams(paramsData);
        httpClient.get(getServerUrl("/v4/users/login"), params, responseHandler);
        logRequestUrl("/v4/users/login", params);
    }

    /**
     * 用户注册或登录
     *
     * @param strMobile       strMobile
     * @param strVeifyCode    strVeifyCode
     * @param responseHandler handler
     */
    public void loginOrRegisterByMobile(String strMobile, String strVeifyCode, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        paramsData.put("seq", "1");
        paramsData.put("mobile", strMobile);
        // No password: the mobile and verifycode pair is the only credential, folded unsigned into
        // a URL for a PUT.
        paramsData.put("verifycode", strVeifyCode);
        paramsData.put("dev_name", android.os.Build.BRAND);
        paramsData.put("dev_type", android.os.Build.MODEL);
        paramsData.put("dev_os_version", "Android_Neutral");
        RequestParams params = new RequestParams(paramsData);
        String requestUrl = buildSignedUrl("/v4/users/login/register", params);
        httpClient.put(requestUrl, responseHandler);
        logRequestUrl("/v4/users/login/register", params);
    }

    /**
     * 账户登录
     *
     * @param strAccount      strAccount
     * @param strPassword     strPassword
     * @param responseHandler handler
     */
    public void loginByAccount(String strAccount, String strPassword, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<>();
        String encryptPassword = HmacSigner.getInstance().sign(strPassword);

        // ValidatorUtil decides the key: a valid email goes under email, and anything else,
        // including an empty string, goes under mobile.
        boolean isEmail = ValidatorUtil.isValidEmail(strAccount);
        paramsData.put("seq", "1");
        if (isEmail) {
            paramsData.put("email", strAccount);
        } else {
            paramsData.put("mobile", strAccount);
        }
        paramsData.put("password", encryptPassword);

        paramsData.put("dev_name", android.os.Build.BRAND);
        paramsData.put("dev_type", android.os.Build.MODEL);
        paramsData.put("dev_os_version", "Android_Neutral");

        RequestParams params = new RequestParams(paramsData);
        httpClient.get(getServerUrl("/v4/users/login"), params, responseHandler);
        logRequestUrl("/v4/users/login", params);
    }

    /**
     * 修改安全属性
     *
     * @param userid   userid
     * @param email    email
     * @param code     code
     * @param handler handler
     */
    public void setSecurityProp(String userid, String email, String code, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<String, String>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        // mobile is always "" here, matching requestEditSecurityProp; code is the value that flow
        // sent out.
        paramsData.put("mobile", "");
        paramsData.put("email", email);
        paramsData.put("code", code);
        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);
        String moblie_url = buildSignedUrl("/v4/users/security_prop", params);
        httpClient.put(moblie_url, handler);
    }

    /**
     * 设置用户昵称
     *
     * @param userid   userid
     * @param nickname nickname
     * @param user_icon user_icon
     * @param mobile   mobile
     * @param handler  handler
     */
    public void updateUserProp(String userid, String nickname, String user_icon, String mobile, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<String, String>();
        // Null inputs become "" so name, img and mobile are always present and signed; userid is
        // not defaulted.
        String strNickname = nickname == null ? "" : nickname;
        String strUserIcon = user_icon == null ? "" : user_icon;
        String strMobile = mobile == null ? "" : mobile;
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("name", strNickname);
        paramsData.put("img", strUserIcon);
        paramsData.put("mobile", strMobile);
        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);
        String moblie_url = buildSignedUrl("/v4/users/prop", params);
        httpClient.put(moblie_url, handler);
    }

    /**
     * 设置用户名称
     *
     *  @param userid      userid
     * @param firstName   名字
     * @param lastName    姓氏
     * @param user_icon   头像
     * @param user_region String  国际手机区号
     * @param mobile      String  手机
     * @param handler
     */
    public void updateUserProfile(String userid, String firstName, String lastName, String user_icon, String user_region, String mobile, String update, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<String, String>();
        String strFirstName = firstName == null ? "" : firstName;
        String strLastName = lastName == null ? "" : lastName;
        String strUserIcon = user_icon == null ? "" : user_icon;
        String strMobile = mobile == null ? "" : mobile;
        String strRegion = user_region == null ? "" : user_region;
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        // name is taken from the current user's stored nickname, not from any parameter, so this
        // call keeps the existing name.
        paramsData.put("name", AccountManager.getInstance().getUser().getUserNickName());
        paramsData.put("img", strUserIcon);
        paramsData.put("mobile", strMobile);
        paramsData.put("user_mobile_region", strRegion);

        // first_name、last_name、updateProSecurity 不参与签名
        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        // These puts must stay after signParams: moving them above would add them to the hmac
        // input. update is not defaulted, so a null is put as is.
        paramsData.put("first_name", strFirstName);
        paramsData.put("last_name", strLastName);
        paramsData.put("updateProSecurity", update);
        // This RequestParams comes from the okhttp package, not the loopj one used elsewhere; its
        // query string is appended to the URL by hand instead of going through buildSignedUrl.
        com.dorvania.yicamera.http.okhttp.request.RequestParams params = new com.dorvania.yicamera.http.okhttp.request.RequestParams(paramsData);
        params.putParam("hmac", strHmacStr);
        String moblie_url = getServerUrl("/v4/users/prop") + "?" + params.getQueryString();
        httpClient.put(moblie_url, handler);

    }

    /**
     * 修改密码
     *
     * @param userid   userid
     * @param oldpwd   oldpwd
     * @param password password
     * @param handler   handler
     */
    public void changePassword(String userid, String oldpwd, String password, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<String, String>();
        // Both passwords are hashed before signing. The old one travels as password and the new
        // one as new_password.
        String strOldPassword = HmacSigner.getInstance().sign(oldpwd);
        String strPassword = HmacSigner.getInstance().sign(password);
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("password", strOldPassword);
        paramsData.put("new_password", strPassword);
        String strHmacStr = signParams(paramsData, this.token + "&" + this.tokenSecret);
        RequestParams params = new RequestParams(paramsData);
        params.add("hmac", strHmacStr);

        String moblie_url = buildSignedUrl("/v4/users/password", params);
        httpClient.put(moblie_url, handler);
    }

    /**
     * 注册
     *
     * @param account         账号
     * @param password        密码
     * @param language        语言
     * @param strCode         验证码
     * @param strEventId      validationCodeId
     * @param responseHandler handler
     */
    public void registerAccount(String account, String password, String language, String strCode, String strEventId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<String, String>();
        paramsData.put("seq", "1");
        // name is empty and no hmac is added; the hashed password, client_code and
        // validationCodeId are what the server checks.
        paramsData.put("name", "");
        paramsData.put("account", account);
        paramsData.put("password", HmacSigner.getInstance().sign(password));
        paramsData.put("language", language);
        paramsData.put("client_code", strCode);
        paramsData.put("validationCodeId", strEventId);
        String registergUrl = buildSignedUrl("/v4/users/register", new RequestParams(paramsData));
        httpClient.put(registergUrl, responseHandler);
    }

    /**
     * 分享设备删除
     *
     * @param userid   userid
     * @param uid      uid
     * @param handler
     */
    public void deleteDeviceShareInvitee(String userid, String uid, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> paramsData = new LinkedHashMap<String, String>();
        paramsData.put("seq", "1");
        paramsData.put("userid", userid);
        paramsData.put("uid", uid);
        RequestParams params = new RequestParams(paramsData);
        params.put("hmac", signParams(paramsData, this.token + "&" + this.tokenSecret));
        // Removes the share from the invitee side with seq, userid and uid only;
        // deleteInviterDevice also needs inviteeid.
        httpClient.delete(getServerUrl("/v4/deviceshare/inviteedevice"), params, handler);
        logRequestUrl("/v4/deviceshare/inviteedevice", params);
    }
}
