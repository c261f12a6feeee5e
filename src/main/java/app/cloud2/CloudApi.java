/*
 * Builds, signs and sends HTTP requests to a cloud gateway whose base URL depends on the server
 * region reported by CountryManager. Every call except checkUser goes through one static
 * AsyncHttpClient, so headers, the user agent and interceptors set on it apply to requests from
 * every instance. A typical method fills a LinkedHashMap in a fixed order, sometimes with the
 * common Time/Nonce/Seq fields first, and signs it with signParams using the key
 * "token&tokenSecret". It then adds the signature and any unsigned extras, fires a GET, PUT or
 * DELETE, and logs the full URL with its query string. Results arrive asynchronously in the
 * caller's handler, and the token pair must be set before any signed call.
 */
package app.cloud2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.http.interceptor.checks.CheckArgsApacheHttpInterceptor;
import com.dorvania.yicamera.util.HmacUtils;
import app.config.CountryManager;
import app.config2.ServerUrls;
import com.decoder.util.DateUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.syvolin.base.network.errorprompt.PromptApacheInterceptor;
import com.syvolin.base.util.DeviceUtils2;
import com.syvolin.base.util.Md5Utils;
import com.syvolin.log.AntsLog;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import org.apache.http.HttpEntity;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;

public class CloudApi {
    /**
     * Together with tokenSecret this forms the HMAC key "token&tokenSecret"; if either is still
     * null, Java string concatenation puts the text "null" into the key.
     */
    public String token;
    public String tokenSecret;
    /**
     * Static and shared by all instances, so a header added through any of the add*Header methods
     * stays on every later request made through it.
     */
    public static AsyncHttpClient httpClient;

    static {
        // Port 80 is used for http and port 443 for https; the false flag keeps the library's
        // default socket setup.
        httpClient = new AsyncHttpClient(false, 80, 443);
        // setTimeout sets both the connect and the response timeout to 15000 ms. The next line
        // then raises only the response timeout to 20000 ms, so these two calls must stay in this
        // order.
        httpClient.setTimeout(15000);
        httpClient.setResponseTimeout(20000);
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            httpClient.setSSLSocketFactory(sf);
            // The cast assumes the wrapped client is a DefaultHttpClient. Any exception in this
            // block is swallowed, and the client then stays usable but has no interceptors.
            DefaultHttpClient client = (DefaultHttpClient) httpClient.getHttpClient();
            // Registered once on the shared client, so every request and response handled by
            // httpClient passes through these two interceptors.
            client.addRequestInterceptor(new CheckArgsApacheHttpInterceptor());
            client.addResponseInterceptor(new PromptApacheInterceptor());
        } catch (Exception e) {
        }
    }

    /**
     * Region checks run in a fixed order, China, then USA, then EU, so the first true flag wins,
     * and any other region falls back to the Sg base. For example, in the USA region, "/interface"
     * becomes platformGwUsUrl + "/interface".
     */
    public String getServerUrl(String service) {
        if (CountryManager.isChinaServer()) {
            return ServerUrls.platformGwUrl + service;
        } else if (CountryManager.isUsaServer()) {
            return ServerUrls.platformGwUsUrl + service;
        } else if (CountryManager.isEuServer()) {
            return ServerUrls.platformGwEuUrl + service;
        } else {
            return ServerUrls.platformGwSgUrl + service;
        }
    }

    /**
     * Same region order as getServerUrl, but it picks the alternate API bases, and the EU branch
     * uses the De variant.
     */
    public String getVmanagerUrl(String service) {
        if (CountryManager.isChinaServer()) {
            return ServerUrls.platformApiAltUrl + service;
        } else if (CountryManager.isUsaServer()) {
            return ServerUrls.platformApiUsAltUrl + service;
        } else if (CountryManager.isEuServer()) {
            return ServerUrls.platformApiDeAltUrl + service;
        } else {
            return ServerUrls.platformApiSgAltUrl + service;
        }
    }

    /**
     * Always uses platformGwUrl whatever the region, and the uid is inserted without encoding; uid
     * "A1" gives base + "/uidimages/A1.jpg".
     */
    public static String getUidImageUrl(String uid) {
        return ServerUrls.platformGwUrl + "/uidimages/" + uid + ".jpg";
    }

    /**
     * Leaves token and tokenSecret null until setToken is called, so signed calls made before that
     * use the key "null&null".
     */
    public CloudApi() {
    }

    public CloudApi(String token, String tokenSecret) {
        super();
        this.token = token;
        this.tokenSecret = tokenSecret;
    }

    /**
     * All three header helpers do the same thing: they add the header to the shared static client,
     * so it goes with every later request from every instance.
     */
    public static void addDefaultHeader(String name, String value) {
        httpClient.addHeader(name, value);
    }


    public static void addRequestHeader(String name, String value) {
        httpClient.addHeader(name, value);
    }

    public static void addCommonHeader(String name, String value) {
        httpClient.addHeader(name, value);
    }

    public static void setUserAgent(String userAgentString) {
        httpClient.setUserAgent(userAgentString);
    }

    /**
     * Replaces the signing pair for this instance only; requests already sent keep the signature
     * they were built with.
     */
    public void setToken(String token, String tokenSecret) {
        this.token = token;
        this.tokenSecret = tokenSecret;
    }

    /**
     * Call this before adding other fields. With a LinkedHashMap, Time, Nonce and Seq then lead
     * the string that signParams signs. Time is the current time formatted by DateUtil, so each
     * call gives a different signature.
     */
    public final void addCommonParams(LinkedHashMap<String, String> params) {
        params.put("Time", DateUtil.formatHttpParamStyle(new Date().getTime()));
        params.put("Nonce", "7aT8z8hJ");
        params.put("Seq", "4");
    }

    /**
     * Returns a new map that keeps the original order and drops entries whose value is null or "",
     * because TextUtils.isEmpty covers both. For example, {a=1, b="", c=null} becomes {a=1}, and
     * the input is left unchanged.
     */
    public LinkedHashMap<String, String> removeEmptyValues(LinkedHashMap<String, String> rawParams) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        for (String key : rawParams.keySet()) {
            if (!TextUtils.isEmpty(rawParams.get(key))) {
                params.put(key, rawParams.get(key));
            }
        }
        return params;
    }

    /**
     * Joins entries as "k=v" with "&" in the map's iteration order, which is insertion order for a
     * LinkedHashMap, and drops the leading "&" before the HMAC. For example, {seq=1, userid=42} is
     * signed as "seq=1&userid=42". Values are not URL-encoded, a null value becomes "null", and a
     * null or empty map signs "". Reordering the puts in any caller changes the signature.
     */
    public String signParams(LinkedHashMap<String, String> params, String key) {
        String query = "";
        if (params != null) {
            for (String k : params.keySet()) {
                query += "&" + k + "=" + params.get(k);
            }
        }

        if (query.length() > 0) {
            query = query.substring(1);
        }
        return HmacUtils.signWithKey(query, key);
    }

    /**
     * TreeMap walks its keys in natural String order, so insertion order does not matter and
     * uppercase letters sort before lowercase. For example, {b=2, a=1} is signed as "a=1&b=2"; the
     * joining and signing are otherwise the same as in signParams.
     */
    public static String signSortedParams(TreeMap<String, String> params, String key) {
        String query = "";
        if (params != null) {
            for (String k : params.keySet()) {
                query += "&" + k + "=" + params.get(k);
            }
        }

        if (query.length() > 0) {
            query = query.substring(1);
        }
        return HmacUtils.signWithKey(query, key);
    }

    /**
     * Writes checkPath and method into the caller's map before signing, so they stay there
     * afterwards and take their sorted places. For example, with {uid=7}, path "/x" and method
     * "GET", the signed string is "checkPath=/x&method=GET&uid=7".
     */
    public static String signCheckedRequest(TreeMap<String, String> params, String hmacKey, String path, String method) {
        params.put("checkPath", path);
        params.put("method", method);
        return signSortedParams(params, hmacKey);
    }

    public static String buildK3Uri(String did) {
        return "k3://" + did;
    }

    /**
     * 设备绑定接口
     */
    public void bindDevice(String webAccount, String password, String uid, AsyncHttpResponseHandler handler) {
        // The signed string follows this put order: Time, Nonce, Seq, Webaccount, Token, Password,
        // UID. Hmac, Function and Command are added to RequestParams after signing, so they are
        // sent but not covered by the signature.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("Webaccount", webAccount);
        params.put("Token", token);
        params.put("Password", password);
        params.put("UID", uid);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("Hmac", hmac);
        // Function 65 with Command 1 selects this operation on the shared /interface endpoint;
        // queryDeviceStatus uses the same Function with Command 2.
        requestParams.add("Function", Integer.toString(65));
        requestParams.add("Command", "1");
        final String url = getServerUrl("/interface");
        httpClient.get(url, requestParams, handler);
        // Runs after the request is queued; it rebuilds the /interface URL only so the encoded
        // query can be logged.
        logInterfaceUrl(requestParams);
    }

    /**
     * 获取设备信息和设备状态
     */
    public void listDevices(String userId, AsyncHttpResponseHandler handler) {
        // This /v2 style uses lowercase keys and no common fields, and signs
        // "seq=1&userid=…&token=…" before the lowercase hmac key is added.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", userId);
        params.put("token", token);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("hmac", hmac);
        final String url = getServerUrl("/v2/devices/list");
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/v2/devices/list", requestParams);
    }

    /**
     * 查询设备状态信息
     */
    public void queryDeviceStatus(String webAccount, String password, String uid, AsyncHttpResponseHandler handler) {
        // Same field order and signing as bindDevice; only the Command value differs.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("Webaccount", webAccount);
        params.put("Token", token);
        params.put("Password", password);
        params.put("UID", uid);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("Hmac", hmac);
        requestParams.add("Function", Integer.toString(65));
        requestParams.add("Command", "2");
        final String url = getServerUrl("/interface");
        httpClient.get(url, requestParams, handler);
        logInterfaceUrl(requestParams);
    }

    /**
     * Sent unsigned: Hmac, Account and Token are the literal "0", and only the common fields carry
     * real values.
     */
    public void queryInterfaceInfo(AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("Hmac", "0");
        requestParams.add("Account", "0");
        requestParams.add("Token", "0");
        requestParams.add("Function", Integer.toString(64));
        requestParams.add("Command", "3");
        final String url = getServerUrl("/interface");
        httpClient.get(url, requestParams, handler);
        logInterfaceUrl(requestParams);
    }


    /**
     * 删除设备接口
     */
    public void unbindDevice(String webAccount, String password, String uid, AsyncHttpResponseHandler handler) {
        // Signed like bindDevice, but it uses Function 66 with Command 6.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("Webaccount", webAccount);
        params.put("Token", token);
        params.put("Password", password);
        params.put("UID", uid);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("Hmac", hmac);
        requestParams.add("Function", Integer.toString(66));
        requestParams.add("Command", "6");
        final String url = getServerUrl("/interface");
        httpClient.get(url, requestParams, handler);
        logInterfaceUrl(requestParams);
    }

    /**
     * Sends no parameters and no signature; the null params make the log show the bare resolved
     * URL.
     */
    public void syncTime(AsyncHttpResponseHandler handler) {
        final String url = getServerUrl("/v2/ipc/sync_time");
        httpClient.get(url, handler);
        logRequestUrl("/v2/ipc/sync_time", null);
    }

    /**
     * Signed over Time, Nonce, Seq, Webaccount, Token, Password, with no UID; Function 66 with
     * Command 3.
     */
    public void loginWebAccount(String webAccount, String password, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("Webaccount", webAccount);
        params.put("Token", token);
        params.put("Password", password);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("Hmac", hmac);
        requestParams.add("Function", Integer.toString(66));
        requestParams.add("Command", "3");
        final String url = getServerUrl("/interface");
        httpClient.get(url, requestParams, handler);
        logInterfaceUrl(requestParams);
    }

    /**
     * 分享设备接口
     */
    public void shareDevice(String webAccount, String password, String shareAccount, String uid, AsyncHttpResponseHandler handler) {
        // Sharewebaccount is put before UID here, while shareDeviceWithMessage puts UID first, so
        // the two signed strings have different field orders.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("Webaccount", webAccount);
        params.put("Token", token);
        params.put("Password", password);
        params.put("Sharewebaccount", shareAccount);
        params.put("UID", uid);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("Hmac", hmac);
        requestParams.add("Function", Integer.toString(66));
        requestParams.add("Command", "2");
        final String url = getServerUrl("/interface");
        httpClient.get(url, requestParams, handler);
        logInterfaceUrl(requestParams);
    }

    /**
     * 分享设备接口（附带留言）
     */
    public void shareDeviceWithMessage(String webAccount, String password, String uid, String shareAccount, String shareMessage, AsyncHttpResponseHandler handler) {
        // Uses the same Function 66 as shareDevice but Command 1, and adds Message as the last
        // signed field.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("Webaccount", webAccount);
        params.put("Token", token);
        params.put("Password", password);
        params.put("UID", uid);
        params.put("Sharewebaccount", shareAccount);
        params.put("Message", shareMessage);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("Hmac", hmac);
        requestParams.add("Function", Integer.toString(66));
        requestParams.add("Command", "1");
        final String url = getServerUrl("/interface");
        httpClient.get(url, requestParams, handler);
        logInterfaceUrl(requestParams);
    }

    /**
     * 转移设备接口
     */
    public void transferDeviceOwner(String webAccount, String password, String ownerWebAccount, String uid, AsyncHttpResponseHandler handler) {
        // The uid argument is sent under the key Owneruid, after Ownerwebaccount, in the signed
        // order; Command 5.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("Webaccount", webAccount);
        params.put("Token", token);
        params.put("Password", password);
        params.put("Ownerwebaccount", ownerWebAccount);
        params.put("Owneruid", uid);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("Hmac", hmac);
        requestParams.add("Function", Integer.toString(66));
        requestParams.add("Command", "5");
        final String url = getServerUrl("/interface");
        httpClient.get(url, requestParams, handler);
        logInterfaceUrl(requestParams);
    }

    /**
     * 获取用户信息接口
     */
    public void getAccountInfo(String webAccount, AsyncHttpResponseHandler handler) {
        // Built directly on RequestParams with no map and no signing. Hmac is the literal "0", and
        // the instance token is not used.
        RequestParams requestParams = new RequestParams();
        requestParams.add("Account", webAccount);
        requestParams.add("Function", Integer.toString(69));
        requestParams.add("Command", "3");
        requestParams.add("Time", DateUtil.formatHttpParamStyle(new Date().getTime()));
        requestParams.add("Nonce", "7aT8z8hJ");
        requestParams.add("Seq", "4");
        requestParams.add("Hmac", "0");
        final String url = getServerUrl("/interface");
        httpClient.get(url, requestParams, handler);
        logInterfaceUrl(requestParams);
    }

    /**
     * Same unsigned pattern as getAccountInfo, with Function 49, and this call does not log its
     * URL.
     */
    public void queryWebAccount(String webAccount, AsyncHttpResponseHandler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("Webaccount", webAccount);
        requestParams.add("Function", Integer.toString(49));
        requestParams.add("Command", "1");
        requestParams.add("Time", DateUtil.formatHttpParamStyle(new Date().getTime()));
        requestParams.add("Nonce", "7aT8z8hJ");
        requestParams.add("Seq", "4");
        requestParams.add("Hmac", "0");
        final String url = getServerUrl("/interface");
        httpClient.get(url, requestParams, handler);
    }

    /**
     * 获取时间信息
     */
    public void fetchTimeInfo(AsyncHttpResponseHandler handler) {
        // Unsigned: Hmac, Account and Token are sent as "0", and the URL is not logged.
        RequestParams requestParams = new RequestParams();
        requestParams.add("Function", Integer.toString(67));
        requestParams.add("Command", "1");
        requestParams.add("Time", DateUtil.formatHttpParamStyle(new Date().getTime()));
        requestParams.add("Nonce", "7aT8z8hJ");
        requestParams.add("Seq", "4");
        requestParams.add("Hmac", "0");
        requestParams.add("Account", "0");
        requestParams.add("Token", "0");
        final String url = getServerUrl("/interface");
        httpClient.get(url, requestParams, handler);
    }

    public void getYouKuToken(AsyncHttpResponseHandler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("command", "1");
        logRequestUrl("/retoken/YouKuServlet", requestParams);
    }

    /**
     * Only seq and userid are signed, though the key is still built from the token pair.
     */
    public void checkUser(String userId, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", userId);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("hmac", hmac);
        final String url = getServerUrl("/v2/users/check");
        // 使用超时更短的独立客户端
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(3 * 1000);
        client.get(url, requestParams, handler);
        logRequestUrl("/v2/users/check", requestParams);
    }

    /**
     * The signed order is seq, userid, token, uid, name, message. The signing key comes from the
     * instance token pair.
     */
    public void addDevice(String userid, String deviceUid, String deviceName, String message, String key, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", userid);
        params.put("token", token);
        params.put("uid", deviceUid);
        params.put("name", deviceName);
        params.put("message", message);

        String privateKey = token + "&" + tokenSecret;
        String hmac = signParams(params, privateKey);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("hmac", hmac);
        final String url = getServerUrl("/v2/devices/add");
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/v2/devices/add", requestParams);
    }

    /**
     * Same field order and endpoint as addDevice, but the request goes to /v2/devices/edit.
     */
    public void editDevice(String userid, String deviceUid, String deviceName, String message, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", userid);
        params.put("token", token);
        params.put("uid", deviceUid);
        params.put("name", deviceName);
        params.put("message", message);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("hmac", hmac);
        final String url = getServerUrl("/v2/devices/edit");
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/v2/devices/edit", requestParams);
    }

    /**
     * 检查设备是否存在
     *
     * @param userid    用户ID
     * @param deviceUid 设备ID
     */
    public void checkDevice(String userid, String deviceUid, AsyncHttpResponseHandler handler) {
        // The token is not in the signed fields, only seq, userid and uid.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", userid);
        params.put("uid", deviceUid);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("hmac", hmac);
        final String url = getServerUrl("/v2/devices/check");
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/v2/devices/check", requestParams);
    }

    /**
     * Reuses the edit endpoint. name and message are fixed to "", so the signed string contains
     * "name=&message=" before webpairstatus.
     */
    public void editDevicePairStatus(String userid, String deviceUid, String pairStatus, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", userid);
        params.put("token", token);
        params.put("uid", deviceUid);
        params.put("name", "");
        params.put("message", "");
        params.put("webpairstatus", pairStatus);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("hmac", hmac);
        final String url = getServerUrl("/v2/devices/edit");
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/v2/devices/edit", requestParams);
    }


    /**
     * The signing key is built from the instance token pair, and the signed fields are seq,
     * userid, token, uid.
     */
    public void deleteDevice(String userId, String key, String deviceUid, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", userId);
        params.put("token", token);
        params.put("uid", deviceUid);
        String privateKey = token + "&" + tokenSecret;
        String hmac = signParams(params, privateKey);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("hmac", hmac);
        final String url = getServerUrl("/v2/devices/del");
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/v2/devices/del", requestParams);
    }

    /**
     * Signs only seq and uid, and the request identifies no user.
     */
    public void changeDevicePassword(String deviceUid, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("uid", deviceUid);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("hmac", hmac);
        final String url = getServerUrl("/v2/devices/password");
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/v2/devices/password", requestParams);
    }

    /**
     * 请求注册
     */
    public void registerAccount(String email, String name, String password, AsyncHttpResponseHandler handler) {
        // Unsigned. The password is replaced by the digest Md5Utils computes over its
        // default-charset bytes, so password must be non-null or getBytes throws.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("account", email);
        params.put("password", Md5Utils.getBytesMd5(password.getBytes()));
        params.put("name", name);
        RequestParams requestParams = new RequestParams(params);
        final String url = getServerUrl("/v2/users/register");
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/v2/users/register", requestParams);
    }

    /**
     * 第三方登录接口
     */
    public void loginWithThirdParty(String webAccount, String secAccount, String icon, String token,
                                    String refreshToken, String expiresIn, String macKey, String macAlgorithm, String email, AsyncHttpResponseHandler handler) {
        // The token parameter hides the field, so the request carries the caller's token and the
        // instance pair plays no part. type is fixed at "9", and email is added only when it is
        // non-empty. Nothing is signed.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("code", secAccount);
        params.put("name", webAccount);
        params.put("type", "9");
        params.put("img", icon);
        params.put("token", token);
        params.put("reftoken", refreshToken);
        params.put("expires", expiresIn);
        params.put("key", macKey);
        params.put("value", macAlgorithm);
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        // The device brand, model and OS release come from android.os.Build at call time.
        params.put("dev_name", android.os.Build.BRAND);
        params.put("dev_type", android.os.Build.MODEL);
        params.put("dev_os_version", "Android " + android.os.Build.VERSION.RELEASE);
        RequestParams requestParams = new RequestParams(params);
        // Logs only the key names, not the values.
        Log.i("TAG", "========MAP========: " + params.keySet());
        final String url = getServerUrl("/v2/auth/login");
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/v2/auth/login", requestParams);
    }

    /**
     * Posts the params as a form body to the exact URL given, with no region resolution, signing
     * or logging.
     */
    public void requestUrl(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        httpClient.post(url, params, responseHandler);
    }


    /**
     * Posts a ready-made entity with the given content type to an absolute URL; the context is
     * handed to the library with the request.
     */
    public void postEntity(Context context, String url, HttpEntity entity, String contentType, AsyncHttpResponseHandler responseHandler) {
        httpClient.post(context, url, entity, contentType, responseHandler);
    }


    /**
     * 微信登录接口
     */
    public void loginWeChat(String code, String authRefreshToken, String mobile, String smsCode, String authType, String optType, AsyncHttpResponseHandler handler) {
        // code, mobile and sms_code are added only when non-empty, while the other fields are
        // always present. Nothing is signed.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        params.put("auth_refresh_token", authRefreshToken);
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(smsCode)) {
            params.put("sms_code", smsCode);
        }
        params.put("auth_type", authType);
        params.put("opt_type", optType);
        params.put("language", CountryManager.updateLanguageTag());
        params.put("dev_name", android.os.Build.BRAND);
        params.put("dev_type", android.os.Build.MODEL);
        params.put("dev_os_version", "Android " + android.os.Build.VERSION.RELEASE);
        RequestParams requestParams = new RequestParams(params);
        // buildSignedUrl adds no signature. It resolves the region base and appends the encoded
        // query, so the PUT below carries all fields in the URL and has no body.
        final String url = buildSignedUrl("/v5/auth/wechat/login", requestParams);
        httpClient.put(url, handler);
        // Logs every parameter value, including the auth code and refresh token.
        AntsLog.i("TAG", "==微信登录 请求参数=" + params.toString());
        logRequestUrl("/v5/auth/wechat/login", requestParams);
    }


    /**
     * 微信登录接口 V2
     */
    public void loginWeChatV2(String code, String refreshToken, String mobile, String smsCode, String authType, String optType, AsyncHttpResponseHandler handler) {
        // Differs from loginWeChat in three ways: it sends no language field, dev_os_version is
        // the fixed "Android_Neutral", and it uses the v2 path. The fields are still sent in the
        // query of a bodiless PUT.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        params.put("auth_refresh_token", refreshToken);
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(smsCode)) {
            params.put("sms_code", smsCode);
        }
        params.put("auth_type", authType);
        params.put("opt_type", optType);
        params.put("dev_name", android.os.Build.BRAND);
        params.put("dev_type", android.os.Build.MODEL);
        params.put("dev_os_version", "Android_Neutral");

        RequestParams requestParams = new RequestParams(params);
        final String url = buildSignedUrl("/v2/auth/wechat/login", requestParams);
        httpClient.put(url, handler);
        logRequestUrl("/v2/auth/wechat/login", requestParams);
    }

    /**
     * 发送第三方获取第三方登录需要的code
     */
    public void sendAuthCode(String code, String state, AsyncHttpResponseHandler handler) {
        // Common fields plus code and state, with Hmac sent as "0". Function 68 with Command 1.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("code", code);
        params.put("state", state);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("Hmac", "0");
        requestParams.add("Function", Integer.toString(68));
        requestParams.add("Command", "1");
        final String url = getServerUrl("/interface");
        httpClient.get(url, requestParams, handler);
        logInterfaceUrl(requestParams);
    }

    /**
     * google登录接口
     */
    public void loginWithGoogle(String nick, String code, String imgUrl, String token, String auth_refresh_token,
                                String expires, String sessionKey, String tokenValue, String email, String sub, String opt_type, AsyncHttpResponseHandler handler) {
        // The token parameter hides the field. type is fixed at "20", and user_sub and email are
        // added only when non-empty. dev_id comes from DeviceUtils2.getAndroidId. Nothing is
        // signed.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("code", code);
        params.put("name", nick);
        if (!TextUtils.isEmpty(sub)) {
            params.put("user_sub", sub);
        }
        params.put("type", "20");
        params.put("img", imgUrl);
        params.put("token", token);
        params.put("reftoken", auth_refresh_token);
        params.put("expires", expires);
        params.put("key", sessionKey);
        params.put("value", tokenValue);
        params.put("opt_type", opt_type);
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        params.put("dev_id", DeviceUtils2.getAndroidId());
        params.put("dev_name", android.os.Build.BRAND);
        params.put("dev_type", android.os.Build.MODEL);
        params.put("dev_os_version", "Android " + android.os.Build.VERSION.RELEASE);
        RequestParams requestParams = new RequestParams(params);
        final String url = getServerUrl("/v4/auth/login");
        Log.i("googleLogin", "========MAP========: " + params.keySet());
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/v4/auth/login", requestParams);
    }

    public void getAppConfig(String userid, String appVersion, String isDogfood, String location, String language, AsyncHttpResponseHandler handler) {

        // userid, version and isdogfood are sent only together, when userid is non-empty; location
        // and language are always sent.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
            params.put("version", appVersion);
            params.put("isdogfood", isDogfood);
        }
        params.put("location", location);
        params.put("language", language);
        RequestParams requestParams = new RequestParams(params);
        // This header goes onto the shared client, so it stays on every later request, including
        // calls to getAppConfigWithCity, which does not set it itself.
        addCommonHeader("x-syvolin-appCountryCode", CountryManager.getCountryCode());
        final String url = getServerUrl("/v5/app/config");
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/v5/app/config", requestParams);
    }

    public void getAppConfigWithCity(String userid, String appVersion, String isDogfood, String location, String language, String city, AsyncHttpResponseHandler handler) {

        // city follows the same rule as userid: it is sent only when userid is non-empty.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
            params.put("version", appVersion);
            params.put("isdogfood", isDogfood);
            params.put("city", city);
        }
        params.put("location", location);
        params.put("language", language);
        RequestParams requestParams = new RequestParams(params);
        final String url = getServerUrl("/v5/app/config");
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/v5/app/config", requestParams);
    }

    /**
     * 固件版本升级
     */
    public void upgradeAppFirmware(String version, String sname, String protocol, String did, AsyncHttpResponseHandler handler) {
        // Sends version, did and sname, unsigned, to the alternate API base chosen by
        // getVmanagerUrl.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("version", version);
        params.put("did", did);
        params.put("sname", sname);
        RequestParams requestParams = new RequestParams(params);
        final String url = getVmanagerUrl("/vmanager/ipc/firmware/upgrade/app");
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/vmanager/ipc/firmware/upgrade/app", requestParams);
    }


    /**
     * 固件版本升级
     */
    public void upgradeFirmware(String version, String sname, String protocol, String uid, AsyncHttpResponseHandler handler) {
        // Unlike upgradeAppFirmware, it keys the device as uid, also sends protocol, and uses a
        // different path on the same alternate base.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("version", version);
        params.put("uid", uid);
        params.put("sname", sname);
        params.put("protocol", protocol);
        RequestParams requestParams = new RequestParams(params);
        final String url = getVmanagerUrl("/vmanager/upgrade");
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/vmanager/upgrade", requestParams);
    }

    /**
     * A plain GET with no parameters, no signature and no log.
     */
    public void getPublicParam(AsyncHttpResponseHandler handler) {
        final String url = getServerUrl("/heimaoEquipment/equipmentAction_getPublicParam");
        httpClient.get(url, handler);
    }

    /**
     * AP 绑定
     */
    public void bindAp(String did, String userId, AsyncHttpResponseHandler handler) {
        // timestamp is the current milliseconds since the epoch as a decimal string, so every call
        // signs a different string. Signed order: seq, did, timestamp, userid.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("did", did);
        params.put("timestamp", System.currentTimeMillis() + "");
        params.put("userid", userId);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("hmac", hmac);
        final String url = getServerUrl("/v5/ap/bind");
        httpClient.get(url, requestParams, handler);
        logRequestUrl("/v5/ap/bind", requestParams);
    }

    /**
     * 绑定手机号
     */
    public void bindMobile(String mobile, String sms_code, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        // Reads the current account from AccountManager at call time rather than from a parameter,
        // so a user must be signed in.
        params.put("userid", AccountManager.getInstance().getUser().geAccount());
        params.put("mobile", mobile);
        params.put("sms_code", sms_code);
        params.put("language", CountryManager.updateLanguageTag());
        params.put("timestamp", System.currentTimeMillis() + "");
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        AntsLog.e("===", "绑定页面请求参数:" + params.toString());
        requestParams.add("hmac", hmac);
        // The hmac is added before the URL is built, so it goes in the PUT's query string along
        // with the signed fields.
        final String url = buildSignedUrl("/v4/users/mobile/bind", requestParams);
        httpClient.put(url, handler);
        logRequestUrl("/v4/users/mobile/bind", requestParams);
    }

    /**
     * 绑定第三方授权
     */
    public void bindAuth(String authType, String code, String userId, AsyncHttpResponseHandler handler) {
        // Signed over seq, userid, authType, code with the instance token pair, then sent as a
        // bodiless PUT with everything in the query.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", userId);
        params.put("authType", authType);
        params.put("code", code);
        String key = token + "&" + tokenSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("hmac", hmac);
        final String url = buildSignedUrl("/v4/users/auth/bind", requestParams);
        httpClient.put(url, handler);
        logRequestUrl("/v4/users/auth/bind", requestParams);
    }

    /**
     * 解绑第三方授权
     */
    public void unbindAuth(String signedParams, String signedParamsSecret, String authType, String userId, AsyncHttpResponseHandler handler) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("userid", userId);
        params.put("authType", authType);
        // The signing key comes from the caller-supplied pair, not the instance token fields.
        String key = signedParams + "&" + signedParamsSecret;
        String hmac = signParams(params, key);
        RequestParams requestParams = new RequestParams(params);
        requestParams.add("hmac", hmac);
        final String url = buildSignedUrl("/v4/users/auth/unbind", requestParams);
        // The signed fields and hmac travel in the query string of a DELETE.
        httpClient.delete(url, handler);
        logRequestUrl("/v4/users/auth/unbind", requestParams);
    }

    /**
     * 检查小米账号密码是否有改变
     */
    public void checkXiaomiPassword(String token, AsyncHttpResponseHandler handler) {
        AntsLog.d("MainActivity", "xiaomitoken check");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Starts from an empty map, so only the two fields added below are sent.
        RequestParams requestParams = new RequestParams(params);

        requestParams.add("clientId", AntsApplication.XIAOMI_APPID + "");
        requestParams.add("token", token);
        // An absolute external URL, so no region resolution or gateway signing applies here; it
        // still goes through the shared client.
        String url = "https://open.account.xiaomi.com/user/isPasswordChanged";
        httpClient.get(url, requestParams, handler);
        logUrl(url, requestParams);
    }

    public void logUrl(String url, RequestParams requestParams) {
        // The true flag makes the library URL-encode the query, so the log shows the encoded form
        // of the request.
        String logUrl = AsyncHttpClient.getUrlWithQueryString(true, url, requestParams);
        AntsLog.d("url", logUrl);
    }

    /**
     * Always rebuilds the /interface URL for the current region, so it matches the URL used by the
     * interface calls above.
     */
    public void logInterfaceUrl(final RequestParams requestParams) {
        String url = AsyncHttpClient.getUrlWithQueryString(true, getServerUrl("/interface"), requestParams);
        AntsLog.d("url", url);
    }

    /**
     * Takes a service path, not a full URL, and resolves it with getServerUrl before appending the
     * encoded query.
     */
    public void logRequestUrl(String url, final RequestParams requestParams) {
        url = AsyncHttpClient.getUrlWithQueryString(true, getServerUrl(url), requestParams);
        AntsLog.d("url", url);
    }

    /**
     * With null params the URL is returned and logged unchanged; otherwise the encoded query is
     * appended.
     */
    public String buildUrl(String url, final RequestParams requestParams) {
        if (null != requestParams) {
            url = AsyncHttpClient.getUrlWithQueryString(true, url, requestParams);
        }
        AntsLog.d("url", url);
        return url;
    }

    /**
     * Resolves the service path with getServerUrl and appends the encoded query. It adds no
     * signature of its own, so any hmac must already be in requestParams.
     */
    public String buildSignedUrl(String service, final RequestParams requestParams) {
        final String url = AsyncHttpClient.getUrlWithQueryString(true, getServerUrl(service), requestParams);
        AntsLog.d("url", url);
        return url;
    }

    public void requestInterface(RequestParams requestParams, AsyncHttpResponseHandler handler) {
        // The HMAC is computed over the library's string form of the params at this moment and
        // then added under "HMAC". The field is therefore sent but not covered by the signature,
        // and any later change to requestParams would not be signed.
        requestParams.add("HMAC", HmacUtils.signWithKey(requestParams.toString(), token + "&" + tokenSecret));
        httpClient.get(getServerUrl("/interface"), requestParams, handler);
        AntsLog.d("url", AsyncHttpClient.getUrlWithQueryString(true, ServerUrls.platformGwUrl, requestParams));
    }

    /**
     * Sends the params to the given absolute URL with no region resolution, signing or logging.
     */
    public void requestRaw(String url, final RequestParams requestParams, AsyncHttpResponseHandler handler) {
        httpClient.get(url, requestParams, handler);
    }

    /**
     * 第三方登录
     *
     * @param platformType     合作平台type
     * @param platformCode     合作平台登录唯一标识
     * @param platformNickName 合作平台名字
     * @param platformInfo     合作平台头像
     * @param accessToken      合作平台accessToken
     * @param refreshToken     合作平台reftoken
     * @param expires          合作平台token过期时间
     * @param sessionKey       sessionKey
     * @param tokenValue       tokenValue
     * @param email            登录邮箱
     */
    public void loginWithPlatform(String platformType, String platformCode, String platformNickName, String platformInfo, String accessToken,
                                  String refreshToken, String expires, String sessionKey, String tokenValue, String email, AsyncHttpResponseHandler handler) {
        // Like loginWithThirdParty, but the platform type comes from the caller and dev_os_version
        // is the fixed "Android_Neutral". email is added only when non-empty, and nothing is
        // signed.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("seq", "1");
        params.put("code", platformCode);
        params.put("name", platformNickName);
        params.put("type", platformType);
        params.put("img", platformInfo);
        params.put("token", accessToken);
        params.put("reftoken", refreshToken);
        params.put("expires", expires);
        params.put("key", sessionKey);
        params.put("value", tokenValue);
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        params.put("dev_name", android.os.Build.BRAND);
        params.put("dev_type", android.os.Build.MODEL);
        params.put("dev_os_version", "Android_Neutral");
        RequestParams requestParams = new RequestParams(params);
        final String url = getServerUrl("/v2/auth/login");

        httpClient.get(url, requestParams, handler);
        logRequestUrl("/v2/auth/login", requestParams);
    }
}
