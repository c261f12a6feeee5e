/*
 * Builds and sends the app's calls to the cloud server on top of CloudApi3, with one public method
 * per endpoint. Most methods put the request fields into a map and pass that map to signParams or
 * signSortedParams, together with a key made of a token and its secret joined by "&". They add the
 * result as "hmac" and hand the parameters and the caller's AsyncHttpResponseHandler to the shared
 * httpClient, so the reply arrives later through that handler. The key comes either from the token
 * pair given to the constructor or from the User that AccountManager currently holds, and no
 * single call mixes the two. Parameters travel as a query string, as a form body, or, where
 * buildSignedUrl is used, inside the URL itself with no body. Six endpoints go out unsigned, and
 * two methods only return a signed URL for the caller to open.
 */
package app.cloud2;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cloud.ellalix.CloudSdk.AccountHelper;
import app.log.LogKt;
import app.config.CountryManager;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceSettings;
import com.dorvania.yicamera.bean.RestartInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.gson.ContactInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.log.AntsLog;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Adds no fields of its own: every method reads token, tokenSecret and httpClient from the
 * superclass, and it calls the inherited helpers signParams, signSortedParams, removeEmptyValues,
 * getServerUrl, buildSignedUrl, buildUrl and logRequestUrl.
 */
public class CloudApi4 extends CloudApi3 {
    /**
     * The pair passed here is what every method that reads token and tokenSecret signs with.
     * Methods that sign with the User from AccountManager ignore it, so a change of logged-in user
     * does not reach those instance-signed calls unless a new CloudApi4 is made.
     */
    public CloudApi4(String token, String tokenSecret) {
        super(token, tokenSecret);
    }

    /**
     * Posts a reply in the thread id for the current AccountManager user and signs with that
     * user's token and secret, not with the instance pair. The puts follow alphabetical key order,
     * and a LinkedHashMap hands its keys to signParams in put order. Moving a put therefore
     * changes the order in which signParams receives the fields.
     */
    public void replyToAsk(String id, String content, String resources, String solveButton, String type, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("appPlatform", AccountHelper.getAppPlatform());
        map.put("content", content);
        map.put("id", id);
        map.put("region", "CN");
        // TextUtils.isEmpty is true for both null and "", so either one leaves the resources key
        // out of the signed map and out of the request, instead of sending an empty value.
        if (!TextUtils.isEmpty(resources)) {
            map.put("resources", resources);
        }
        map.put("seq", "1");
        map.put("solveButton", solveButton);
        map.put("type", type);
        // getUser() is dereferenced at once, so if it returns null this throws a
        // NullPointerException before any request is built.
        map.put("userid", AccountManager.getInstance().getUser().getUserAccount());
        AntsLog.e("===", "用户回复:" + map.toString());
        RequestParams params = new RequestParams(map);
        // The hmac is computed over map alone and only then added to params, so the signature
        // never covers itself. Any field added to params after this line would reach the server
        // unsigned.
        params.put("hmac", signParams(map, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/faq/v8/ask/reply");
        AntsLog.e("===", " 用户回复:" + url);
        // With a RequestParams argument, post sends the fields as a form body rather than in the
        // URL.
        httpClient.post(url, params, responseHandler);
    }

    /**
     * Reads coupons for userId with the instance credentials. The map that removeEmptyValues
     * returns is both the one signed and the one wrapped into RequestParams, so whatever it keeps
     * or drops is the same in the signature and in the query.
     */
    public void getCloudCoupons(String userId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("userid", userId);
        LinkedHashMap sortedMap = removeEmptyValues(map);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/cloudstoragecharge/coupon");
        // A GET with params appends them to the URL as a query string. logRequestUrl runs only
        // after the request has been handed to the client.
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/cloudstoragecharge/coupon", params);
    }

    /**
     * Pages through the current user's threads. limit and page become decimal strings through +
     * "", so limit 20 and page 3 are sent as "20" and "3". Keys are put in alphabetical order, and
     * the signature uses the AccountManager user's token pair.
     */
    public void listAskUsers(int limit, int page, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("appPlatform", AccountHelper.getAppPlatform());
        map.put("limit", limit + "");
        map.put("page", page + "");
        map.put("region", "CN");
        map.put("seq", "1");
        map.put("userid", AccountManager.getInstance().getUser().getUserAccount());
        RequestParams params = new RequestParams(map);
        params.put("hmac", signParams(map, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/faq/v8/ask/user/list");
        AntsLog.e("===", " getAskUserList:" + url);
        httpClient.get(url, params, responseHandler);
    }

    /**
     * Lists orders for a user and device between startTime and endTime, which are sent exactly as
     * given. When forPayPal is true, paymenttype "2" is added. Otherwise the key is absent rather
     * than empty, so it also takes no part in the signature.
     */
    public void listOrders(String userId, String deviceId, String startTime, String endTime, boolean forPayPal, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("uid", deviceId);
        map.put("start_from", startTime);
        map.put("end_to", endTime);
        if (forPayPal) {
            map.put("paymenttype", "2");
        }
        // Filtering happens before signing, so the signature matches the reduced set that is sent.
        LinkedHashMap sortedMap = removeEmptyValues(map);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/orderpayment/orders");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/orderpayment/orders", params);
    }

    /**
     * Fetches the trend data for device uid, signed with the current user's credentials. userid
     * comes from geAccount(), not from getUserAccount() as in replyToAsk. The map is logged in
     * full before sending.
     */
    public void getBreatheTrend(String uid, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("appPlatform", AccountHelper.getAppPlatform());
        map.put("region", "CN");
        map.put("seq", "1");
        map.put("uid", uid);
        map.put("userid", AccountManager.getInstance().getUser().geAccount());
        AntsLog.e("===", "===" + map.toString());
        RequestParams params = new RequestParams(map);
        params.put("hmac", signParams(map, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/bs/v8/baby/breathe/info/trend");
        AntsLog.e("===", " url:" + url);
        httpClient.get(url, params, responseHandler);
    }

    /**
     * Asks whether userId has any order with an active subscription. It uses the instance pair and
     * sends only seq and userid after removeEmptyValues.
     */
    public void getActiveSubOrders(String userId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("userid", userId);
        LinkedHashMap sortedMap = removeEmptyValues(map);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/orderpayment/anyorderwithactivesub");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/orderpayment/anyorderwithactivesub", params);
    }

    /**
     * Unlike most user-signed calls, appPlatform is the literal "neutral" here and not
     * AccountHelper.getAppPlatform(). Here logRequestUrl runs before the request is sent rather
     * than after.
     */
    public void getDuibaOrderListUrl(AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("appPlatform", "neutral");
        map.put("region", "CN");
        map.put("seq", "1");
        map.put("userid", AccountManager.getInstance().getUser().geAccount());
        RequestParams params = new RequestParams(map);
        params.put("hmac", signParams(map, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/urs/v8/duiba/getDuibaOrderListUrlByUserId");
        logRequestUrl("/urs/v8/duiba/getDuibaOrderListUrlByUserId", params);
        httpClient.get(url, params, responseHandler);
    }

    /**
     * Claims the free charge for device uid as userId through a GET, signing whatever
     * removeEmptyValues returns.
     */
    public void claimFreeCharge(String userId, String uid, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("uid", uid);
        LinkedHashMap sortedMap = removeEmptyValues(map);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/cloudstoragecharge/freecharge");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/cloudstoragecharge/freecharge", params);
    }

    /**
     * Unlike the order and charge calls, the raw map goes straight to signParams without
     * removeEmptyValues, so a null or empty userid is signed and sent as it is.
     */
    public void listCloudDevices(String userId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        String sign = signParams(map, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/cloud/devices");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/cloud/devices", params);
    }

    /**
     * Reads the gift list through a GET. requestGiftPacks targets the same path with a POST and
     * puts the signed fields in the URL.
     */
    public void listGiftPacks(String userId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/giftpack/gifts");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/giftpack/gifts", params);
    }

    /**
     * Lists cloud images for a device in a time range. The long values become decimal strings, so
     * endTime 1500 is sent as "1500". The keys are put in alphabetical order (end_time, expire,
     * pincode, seq, start_time, uid, userid), and this is the order signParams receives them in.
     */
    public void listCloudImages(String userId, String deviceId, long expireTime, long startTime, long endTime, String pincode, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("end_time", endTime + "");
        map.put("expire", expireTime + "");
        map.put("pincode", pincode);
        map.put("seq", "1");
        map.put("start_time", startTime + "");
        map.put("uid", deviceId);
        map.put("userid", userId);
        String sign = signParams(map, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/vas/v8/cloud/images");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/vas/v8/cloud/images", params);
    }

    /**
     * userid is put before seq here, the reverse of most methods in this class. Since a
     * LinkedHashMap keeps put order, signParams sees userid first.
     */
    public void getAgreementEvent(String userId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("userid", userId);
        map.put("seq", "1");
        String sign = signParams(map, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/agreement/event");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/agreement/event", params);
    }

    /**
     * Fetches product offers. language, currency and productId may each be null or empty, and they
     * pass through removeEmptyValues before signing, so signature and query are built from the
     * same filtered map.
     */
    public void listProducts(String userId, String language, String currency, String productId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("userid", userId);
        if (CountryManager.isChinaCountry()) {
            map.put("channel", "110");
        } else {
            map.put("channel", "110");
        }
        map.put("language", language);
        map.put("currency", currency);
        map.put("productid", productId);
        LinkedHashMap sortedMap = removeEmptyValues(map);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/orderpayment/products");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/orderpayment/products", params);
    }

    /**
     * Requests a prepay for an order. The URL from buildSignedUrl carries every field, hmac
     * included. post is called without a RequestParams, so no form body is sent, and the URL is
     * logged in full first.
     */
    public void createWeixinPrepay(String userId, String orderCode, String couponCode, String skuId, String productName, String totalFee, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("ordercode", orderCode);
        map.put("productname", productName);
        map.put("skuid", skuId);
        map.put("couponcode", couponCode);
        map.put("totalfee", totalFee);
        LinkedHashMap sortedMap = removeEmptyValues(map);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = buildSignedUrl("/v5/orderpayment/weixin/prepay", params);
        AntsLog.d("url", url);
        httpClient.post(url, responseHandler);
    }

    /**
     * Signs with the current user's token pair and logs the map and the request URL before
     * sending. appPlatform comes from AccountHelper here, unlike the literal "neutral" in
     * getDuibaOrderListUrl.
     */
    public void duibaAutoLogin(AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("appPlatform", AccountHelper.getAppPlatform());
        map.put("region", "CN");
        map.put("seq", "1");
        map.put("userid", AccountManager.getInstance().getUser().geAccount());
        AntsLog.e("===", "===" + map.toString());
        RequestParams params = new RequestParams(map);
        params.put("hmac", signParams(map, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/urs/v8/duiba/autologin");
        logRequestUrl("/urs/v8/duiba/autologin", params);
        httpClient.get(url, params, responseHandler);
    }

    /**
     * The token parameter shadows the inherited field. The access token the caller passes goes
     * into the map as accesstoken, while this.token is the field used in the signing key. Dropping
     * "this." would sign with the access token instead.
     */
    public void authYoupinToken(String userId, String token, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("accesstoken", token);
        String sign = signParams(map, this.token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/auth/youpin_token");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/auth/youpin_token", params);
    }

    /**
     * Lists quick-view videos for a device between two times. The long bounds become decimal
     * strings before signing.
     */
    public void listQuickViewVideos(String userId, String deviceId, long startTime, long endTime, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("uid", deviceId);
        map.put("start_time", startTime + "");
        map.put("end_time", endTime + "");
        String sign = signParams(map, this.token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/cloud/videos/quickview");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/cloud/videos/quickview", params);
    }

    /**
     * Registers registerId for push delivery on the current user's account. When registerId is
     * null or empty, the method logs and returns, and the handler is never called, so callers get
     * no callback in that case. A stable per-install mobileId from SecurePreferences goes into the
     * request with the device's product and brand names.
     */
    public void bindPush(String bindChannel, String registerId, String bindName, String appVersion, String status, AsyncHttpResponseHandler responseHandler) {
        if (TextUtils.isEmpty(registerId)) {
            LogKt.debugNonNull("empty register id, ignore push bind");
            return;
        }
        User user = AccountManager.getInstance().getUser();
        TreeMap treeMap = new TreeMap();
        // The default "" means a missing entry looks the same as an empty one, and both lead to a
        // new id.
        String mobileId = SecurePreferences.getDefault().getStringWithDefault("deviceAndroidUuid", "");
        if (TextUtils.isEmpty(mobileId)) {
            // Storing the new id makes later calls reuse it. A UUID string is 36 hex digits and
            // hyphens, all ASCII, so it also passes the check below on later reads.
            mobileId = UUID.randomUUID().toString();
            SecurePreferences.getDefault().putString("deviceAndroidUuid", mobileId);
        } else if (!mobileId.matches("\\A\\p{ASCII}*\\z")) {
            // a stored id with non-ASCII characters is replaced by a fresh one
            mobileId = UUID.randomUUID().toString();
            SecurePreferences.getDefault().putString("deviceAndroidUuid", mobileId);
        }
        String productName = Build.PRODUCT;
        // Build.PRODUCT can be null on some builds. Mapping empty to "" keeps a non-null value in
        // the signed map.
        treeMap.put("appDeviceOs", TextUtils.isEmpty(productName) ? "" : productName);
        treeMap.put("appPlatform", AccountHelper.getAppPlatform());
        treeMap.put("appType", "0");
        treeMap.put("appVersion", appVersion);
        treeMap.put("bindChannel", bindChannel);
        treeMap.put("bindName", bindName);
        treeMap.put("bindType", "1");
        // The early return above guarantees a non-empty registerId here, so the fallback to "" is
        // never taken.
        treeMap.put("registerId", TextUtils.isEmpty(registerId) ? "" : registerId);
        treeMap.put("mobileId", mobileId);
        treeMap.put("seq", "1");
        String code = CountryManager.getServerCode();
        // Only "SEA" is renamed, to "SG". Any other code, null included, passes through unchanged,
        // since "SEA".equals(null) is false.
        treeMap.put("serverRegion", "SEA".equals(code) ? "SG" : code);
        treeMap.put("status", status);
        String brand = Build.BRAND;
        treeMap.put("systemType", !TextUtils.isEmpty(brand) ? brand : "");
        treeMap.put("userid", user.getUserAccount());
        // These two keys join the map before signing, so on the China server they are covered by
        // the hmac and change its value.
        if (CountryManager.isChinaServer()) {
            treeMap.put("method", "POST");
            treeMap.put("newApiSign", "true");
        }
        // A TreeMap iterates its keys in natural String order no matter the put order. mobileId,
        // put after registerId, is still handed to signSortedParams before it, and appDeviceOs
        // comes before appPlatform because 'D' sorts before 'P'.
        String sign = signSortedParams(treeMap, user.getUserToken() + "&" + user.getUserTokenSecret());
        RequestParams params = new RequestParams(treeMap);
        params.put("hmac", sign);
        // The China server and the others use different bind paths. The choice is made with the
        // same isChinaServer() test that added method and newApiSign.
        String url = getServerUrl(CountryManager.isChinaServer() ? "/v5/push/bind" : "/push/v8/bind");
        AntsLog.E("request url = " + url);
        httpClient.post(url, params, responseHandler);
    }

    /**
     * Lists cloud videos for device vUid. pinCodeHash is sent under the key pincode, and both time
     * bounds become decimal strings built with "" + value.
     */
    public void listCloudVideos(String strUserId, String vUid, long startTime, long endTime, String pinCodeHash, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", strUserId);
        map.put("uid", vUid);
        map.put("start_time", "" + startTime);
        map.put("end_time", "" + endTime);
        map.put("pincode", pinCodeHash);
        String sign = signParams(map, this.token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/cloud/videos");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/cloud/videos", params);
    }

    /**
     * Deletes an invitation with a DELETE whose fields all ride in the signed URL.
     * cancelDeviceInvite uses the same path with a PUT and an extra cancel=true field.
     */
    public void deleteDeviceInvite(String userId, String invitationId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("invitationid", invitationId);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = buildSignedUrl("/v5/deviceshare/invite", params);
        httpClient.delete(url, responseHandler);
    }

    /**
     * Lists the contacts saved for userId, signed with the instance pair and sent as a query.
     */
    public void listContacts(String userId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        String sign = signParams(map, this.token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/users/contacts");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/users/contacts", params);
    }

    /**
     * Binds device did for the current user through a GET. The key is userId in camel case, unlike
     * the userid used by most calls. The millisecond timestamp makes every call's field set, and
     * so its signature, different from the last.
     */
    public void bindScanDevice(String did, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userId", AccountManager.getInstance().getUser().getUserAccount());
        map.put("did", did);
        map.put("timestamp", System.currentTimeMillis() + "");
        RequestParams params = new RequestParams(map);
        params.put("hmac", signParams(map, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/v5/scan/bind");
        logRequestUrl("/v5/scan/bind", params);
        httpClient.get(url, params, responseHandler);
    }

    /**
     * This is the only call here that sends seq "0". type and sub_type are always the empty
     * string, and with no removeEmptyValues step both empty values are signed and sent.
     */
    public void listDeletedAlerts(String userId, long from, long to, int limit, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "0");
        map.put("userid", userId);
        map.put("type", "");
        map.put("sub_type", "");
        map.put("from", String.valueOf(from));
        map.put("to", String.valueOf(to));
        map.put("limit", String.valueOf(limit));
        RequestParams params = new RequestParams(map);
        params.put("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = getServerUrl("/v5/alert/del_list");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/alert/del_list", params);
    }

    /**
     * Searches by any mix of accountId, mobile and email, and each one is added only when
     * non-empty. When all three are empty, only seq and userid are signed and sent.
     */
    public void searchUsers(String userId, String accountId, String mobile, String email, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        if (!TextUtils.isEmpty(accountId)) {
            map.put("accountid", accountId);
        }
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = getServerUrl("/v5/users/search");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/users/search", params);
    }

    /**
     * Reads the online-state push setting for a device. updateOnlineStatePushProp writes it on the
     * same path with a PUT.
     */
    public void getOnlineStatePushProp(String userId, String deviceId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("uid", deviceId);
        String sign = signParams(map, this.token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/alert/online_state_push_prop");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/alert/online_state_push_prop", params);
    }

    /**
     * Sends a share invite for device deviceId. language, region and share_to_id are each added
     * only when non-empty. The int type becomes a string and right is always put last. The fields
     * are carried in the signed URL of a body-less POST, and the map and URL are logged first.
     */
    public void sendDeviceShareInvite(String accessRight, String userId, String deviceId, String language, String region, int type, String shareToId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("uid", deviceId);
        if (!TextUtils.isEmpty(language)) {
            map.put("language", language);
        }
        if (!TextUtils.isEmpty(region)) {
            map.put("region", region);
        }
        map.put("type", type + "");
        if (!TextUtils.isEmpty(shareToId)) {
            map.put("share_to_id", shareToId);
        }
        map.put("right", accessRight);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = buildSignedUrl("/v5/deviceshare/invite", params);
        AntsLog.e("sendDeviceShareMessage", "==请求参数=" + map.toString() + "==requestUrl=" + url);
        httpClient.post(url, responseHandler);
    }

    /**
     * userid is put first and a fresh millisecond timestamp last, so two calls in different
     * milliseconds sign different field sets.
     */
    public void listDeviceModels(String userid, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("userid", userid);
        map.put("seq", "1");
        map.put("timestamp", System.currentTimeMillis() + "");
        RequestParams params = new RequestParams(map);
        params.put("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = getServerUrl("/v5/devices/model/list");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/devices/model/list", params);
    }

    /**
     * Adds a sleep record for device uid as the current user. The key is userId in camel case, the
     * int type becomes a string, and the fields go as a form body. getSleepRecord reads from the
     * sibling path.
     */
    public void addSleepRecord(String uid, int type, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("userId", AccountManager.getInstance().getUser().geAccount());
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("uid", uid);
        linkedHashMap.put("type", String.valueOf(type));
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.put("hmac", signParams(linkedHashMap, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String serverUrl = getServerUrl("/devices/sleep/add");
        httpClient.post(serverUrl, requestParams, responseHandler);
        logRequestUrl("/devices/sleep/add", requestParams);
    }

    /**
     * Fetches algorithm data of kind algoType for a device, signed with the instance pair.
     */
    public void getAlgorithmData(String userid, String uid, String algoType, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userid);
        map.put("uid", uid);
        map.put("algo_type", algoType);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = getServerUrl("/v5/devices/algorithm/data");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/devices/algorithm/data", params);
    }

    /**
     * Writes the setting that getOnlineStatePushProp reads. The int flag becomes a string, and put
     * is called without params, so the signed URL is the only carrier.
     */
    public void updateOnlineStatePushProp(String userid, String uid, int flag, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userid);
        map.put("uid", uid);
        map.put("flag", flag + "");
        RequestParams params = new RequestParams(map);
        params.put("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = buildSignedUrl("/v5/alert/online_state_push_prop", params);
        httpClient.put(url, responseHandler);
    }

    /**
     * Sets a device password through a GET. The password is sent as pincode in the query string
     * with the other signed fields.
     */
    public void setDevicePassword(String userid, String uid, String password, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userid);
        map.put("uid", uid);
        map.put("pincode", password);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = getServerUrl("/v5/devices/password");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/devices/password", params);
    }

    /**
     * Updates device settings from info, which must be non-null, as must info.appParam, because
     * its toString() is sent as app_param. timezone and language go in unfiltered, so null or
     * empty values are signed as they are.
     */
    public void updateDeviceInfo(String userid, DeviceSettings info, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userid);
        map.put("uid", info.uid);
        map.put("timezone", info.timezone);
        map.put("language", info.language);
        map.put("app_param", info.appParam.toString());
        RequestParams params = new RequestParams(map);
        params.put("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = buildSignedUrl("/v5/devices/deviceinfo", params);
        httpClient.put(url, responseHandler);
    }

    /**
     * String.valueOf turns accept into "true" or "false". The share token and the app platform are
     * signed with the instance pair and carried in the URL of a PUT.
     */
    public void acceptDeviceShare(String userid, boolean accept, String shareToken, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userid);
        map.put("share_token", shareToken);
        map.put("accept", String.valueOf(accept));
        map.put("appPlatform", AccountHelper.getAppPlatform());
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = buildSignedUrl("/v5/deviceshare/accept", params);
        httpClient.put(url, responseHandler);
    }

    /**
     * Lists share friends through a GET. updateShareFriend renames one on the same path with a
     * PUT.
     */
    public void listShareFriends(String userId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = getServerUrl("/v5/deviceshare/friends");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/deviceshare/friends", params);
    }

    /**
     * Updates the user's properties with the profile keys present but empty. personalizedAds true
     * is sent as "1" and false as "0". buildSignedUrl and put both receive params, so the fields
     * appear in the URL and again in the PUT body.
     */
    public void updateUserProps(String userId, boolean personalizedAds, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("name", "");
        map.put("img", "");
        map.put("mobile", "");
        map.put("first_name", "");
        map.put("last_name", "");
        map.put("adpushflag", "");
        String sign = signParams(map, token + "&" + tokenSecret);
        // personalizedAds is added after signing, so it is not covered by the hmac
        map.put("personalizedAds", !personalizedAds ? "0" : "1");
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = buildSignedUrl("/v5/users/prop", params);
        httpClient.put(url, params, responseHandler);
    }

    /**
     * Redeems a coupon code given as password, using a PUT on the same path that getCloudCoupons
     * reads with a GET. checkCoupon sends the same fields to a separate check path.
     */
    public void redeemCoupon(String userId, String password, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("password", password);
        LinkedHashMap sortedMap = removeEmptyValues(map);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = buildSignedUrl("/v5/cloudstoragecharge/coupon", params);
        httpClient.put(url, responseHandler);
    }

    /**
     * history "true" is added only for the China country, and it is added before signing, so it
     * changes the hmac there.
     */
    public void listInviteeInvitations(String userId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        if (CountryManager.isChinaCountry()) {
            map.put("history", "true");
        }
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/deviceshare/invitee/invitations");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/deviceshare/invitee/invitations", params);
    }

    /**
     * Sets a restart schedule for device did as the current user. Only when restartInfo.type is 2
     * are restartTime and repeatCycle added. For any other type, such as 1, the map holds just
     * seq, userid, did and type.
     */
    public void setDeviceRestart(String did, RestartInfo restartInfo, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", AccountManager.getInstance().getUser().geAccount());
        linkedHashMap.put("did", did);
        linkedHashMap.put("type", restartInfo.type + "");
        if (restartInfo.type == 2) {
            linkedHashMap.put("restartTime", restartInfo.restartTime);
            linkedHashMap.put("repeatCycle", restartInfo.repeatCycle);
        }
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.put("hmac", signParams(linkedHashMap, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String serverUrl = getServerUrl("/device/restart/set");
        httpClient.get(serverUrl, requestParams, responseHandler);
        logRequestUrl("/device/restart/set", requestParams);
    }

    /**
     * Creates a contact through a POST body. updateContact (PUT) and deleteContact (DELETE) use
     * the same path and add the contact's id, which this call does not send. order is turned into
     * text with String.valueOf.
     */
    public void saveContact(String userId, ContactInfo contactInfo, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("name", contactInfo.name);
        map.put("information", contactInfo.information);
        map.put("order", String.valueOf(contactInfo.order));
        String sign = signParams(map, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/users/contact");
        httpClient.post(url, params, responseHandler);
        logRequestUrl("/v5/users/contact", params);
    }

    /**
     * Lists invitations sent by userInviterId for one device. The inviter's id goes under the
     * ordinary userid key.
     */
    public void listInvitorInvitations(String userInviterId, String deviceId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userInviterId);
        map.put("uid", deviceId);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = getServerUrl("/v5/deviceshare/invitor/invitations");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/deviceshare/invitor/invitations", params);
    }

    /**
     * Changes the state of a device's memo motions through a PUT whose fields all ride in the
     * signed URL.
     */
    public void updateMemoMotions(String userId, String deviceId, String state, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("uid", deviceId);
        map.put("state", state);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = buildSignedUrl("/v5/cloud/memomotions", params);
        httpClient.put(url, responseHandler);
    }

    /**
     * groupId appears twice, in the path and in the signed map, so the path and the signature must
     * use the same value. The fields pass through removeEmptyValues and then travel in the URL of
     * a body-less POST.
     */
    public void addGroupDevice(String userId, String groupId, String devUid, String devName, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("groupId", groupId);
        map.put("userid", userId);
        map.put("devUid", devUid);
        map.put("devName", devName);
        LinkedHashMap sortedMap = removeEmptyValues(map);
        String sign = signParams(sortedMap, this.token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = buildSignedUrl("/v5/group/" + groupId + "/device", params);
        httpClient.post(url, responseHandler);
    }

    /**
     * This call sends no parameters and no signature. Passing null as the RequestParams makes the
     * GET go to the bare path.
     */
    public void listDeviceModelInfos(AsyncHttpResponseHandler responseHandler) {
        String url = getServerUrl("/v5/devices/model_infos");
        httpClient.get(url, null, responseHandler);
    }

    /**
     * memoIds is both a path segment and a signed field, and it is used exactly as given in each.
     */
    public void updateMemoMotionState(String userId, String memoIds, String state, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("memoIds", memoIds);
        map.put("state", state);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = buildSignedUrl("/v5/cloud/memomotion/" + memoIds, params);
        httpClient.put(url, responseHandler);
    }

    /**
     * Adds a member to a group through a POST body. memNickName and memMemo are sent even when
     * empty, since no removeEmptyValues step is applied.
     */
    public void addGroupMember(String userId, String groupId, String memUserId, String memNickName, String memMemo, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("groupId", groupId);
        map.put("userid", userId);
        map.put("memUserId", memUserId);
        map.put("memNickName", memNickName);
        map.put("memMemo", memMemo);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/group/" + groupId + "/member");
        httpClient.post(url, params, responseHandler);
        logRequestUrl("/v5/group/" + groupId + "/member", params);
    }

    /**
     * A null list returns at once, and the handler is never called. Otherwise the ids are joined
     * with commas and no trailing comma: ["a","b","c"] becomes "a,b,c", one id becomes itself, and
     * an empty list becomes "".
     */
    public void listDeviceInfos(String userid, List<String> uids, AsyncHttpResponseHandler responseHandler) {
        if (uids == null) {
            return;
        }
        StringBuilder uidStr = new StringBuilder();
        for (int i = 0; i < uids.size(); i++) {
            String uid = uids.get(i);
            uidStr.append(uid);
            if (i < uids.size() - 1) {
                uidStr.append(",");
            }
        }
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userid);
        map.put("uids", uidStr.toString());
        String sign = signParams(map, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/devices/deviceinfo");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/devices/deviceinfo", params);
    }

    /**
     * Reports the client-side payment result for an order through a PUT, with the filtered and
     * signed fields carried in the URL.
     */
    public void reportPayResult(String userid, String ordercode, String result, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("userid", userid);
        map.put("ordercode", ordercode);
        map.put("payresult", result);
        LinkedHashMap sortedMap = removeEmptyValues(map);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = buildSignedUrl("/v5/orderpayment/apppayresult", params);
        httpClient.put(url, responseHandler);
    }

    /**
     * Creates a memo motion ending at endTime and lasting duration, both passed as strings. Every
     * field goes in the signed URL of a POST with no body.
     */
    public void createMemoMotion(String userId, String uid, String endTime, String duration, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("uid", uid);
        linkedHashMap.put("end_time", endTime);
        linkedHashMap.put("duration", duration);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, token + "&" + tokenSecret));
        String buildSignedUrl = buildSignedUrl("/v5/cloud/memomotion", requestParams);
        httpClient.post(buildSignedUrl, responseHandler);
    }

    /**
     * Fetches the app layout for userId, signed with the instance pair and sent as a query.
     */
    public void getAppLayout(String userId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        String sign = signParams(map, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/app/layout");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/app/layout", params);
    }

    /**
     * Builds a new order. Optional fields such as password or couponCode pass through
     * removeEmptyValues before signing, and the result is carried in the URL of a body-less POST.
     */
    public void generateOrder(String userId, String uid, String productId, String currency, String paymentType, String password, String couponCode, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("uid", uid);
        linkedHashMap.put("productid", productId);
        linkedHashMap.put("currency", currency);
        linkedHashMap.put("paymenttype", paymentType);
        linkedHashMap.put("password", password);
        linkedHashMap.put("couponcode", couponCode);
        LinkedHashMap sortedMap = removeEmptyValues(linkedHashMap);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String buildSignedUrl = buildSignedUrl("/v5/orderpayment/order/generate", params);
        httpClient.post(buildSignedUrl, responseHandler);
    }

    /**
     * Posts a record of an agreement event. seq is put last and the int type becomes a string. The
     * fields go as a form body to a path that ends with a slash.
     */
    public void postAgreementEvent(String userId, String logTime, String country, String agreementVersion, String appVersion, String phoneModel, int type, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("userid", userId);
        map.put("log_time", logTime);
        map.put("country", country);
        map.put("agreement_version", agreementVersion);
        map.put("app_version", appVersion);
        map.put("phone_model", phoneModel);
        map.put("type", type + "");
        map.put("seq", "1");
        String sign = signParams(map, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/agreement/event/");
        httpClient.post(url, params, responseHandler);
        logRequestUrl("/v5/agreement/event/", params);
    }

    /**
     * The user id goes under the key user_id here, not userid. did appears only in the path and is
     * not part of the signed map.
     */
    public void getFirmwareBranch(String did, String userid, String firmVersion, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("user_id", userid);
        map.put("seq", "1");
        map.put("firm_version", firmVersion);
        RequestParams params = new RequestParams(map);
        params.put("hmac", signParams(map, token + "&" + tokenSecret));
        buildSignedUrl("/v5/devices/model_infos/" + did + "/firmware_branch", params);
        // The request itself uses the plain path, and the signed fields are sent as a query
        // string.
        String url = getServerUrl("/v5/devices/model_infos/" + did + "/firmware_branch");
        httpClient.get(url, params, responseHandler);
    }

    /**
     * Sends a bind on the push channel with registerId fixed to "delete" and status "1". method
     * and newApiSign are always signed. checkPath is added only off the China server. The stored
     * mobileId is replaced only when empty, with no ASCII check as in bindPush.
     */
    public void bindPushChannel(String bindChannelId, String bindName, String appVersion, AsyncHttpResponseHandler responseHandler) {
        User user = AccountManager.getInstance().getUser();
        TreeMap treeMap = new TreeMap();
        String mobileId = SecurePreferences.getDefault().getStringWithDefault("deviceAndroidUuid", "");
        if (TextUtils.isEmpty(mobileId)) {
            mobileId = UUID.randomUUID().toString();
            SecurePreferences.getDefault().putString("deviceAndroidUuid", mobileId);
        }
        String productName = Build.PRODUCT;
        treeMap.put("appDeviceOs", TextUtils.isEmpty(productName) ? "" : productName);
        treeMap.put("appPlatform", AccountHelper.getAppPlatform());
        treeMap.put("appType", "0");
        treeMap.put("appVersion", appVersion);
        treeMap.put("bindChannel", bindChannelId);
        treeMap.put("bindName", bindName);
        treeMap.put("bindType", "1");
        if (!CountryManager.isChinaServer()) {
            treeMap.put("checkPath", "/push/bind");
        }
        treeMap.put("method", "POST");
        treeMap.put("mobileId", mobileId);
        treeMap.put("newApiSign", "true");
        treeMap.put("registerId", "delete");
        treeMap.put("seq", "1");
        String code = CountryManager.getServerCode();
        treeMap.put("serverRegion", "SEA".equals(code) ? "SG" : code);
        treeMap.put("status", "1");
        String brand = Build.BRAND;
        treeMap.put("systemType", !TextUtils.isEmpty(brand) ? brand : "");
        treeMap.put("userid", user.getUserAccount());
        String sign = signSortedParams(treeMap, user.getUserToken() + "&" + user.getUserTokenSecret());
        RequestParams params = new RequestParams(treeMap);
        params.put("hmac", sign);
        String url = getServerUrl(CountryManager.isChinaServer() ? "/v5/push/bind" : "/push/bind");
        AntsLog.E("request url = " + url);
        httpClient.post(url, params, responseHandler);
    }

    /**
     * Writes the push settings for a device. pushInterval always becomes a non-empty string such
     * as "30", while the string settings may be dropped by removeEmptyValues. The reduced map is
     * signed and carried in the URL of a PUT.
     */
    public void setPushProp(String uid, String userid, String pushflag, String pushflagVideo, String pushflagAudio, String pushRate, String uploadFlag, String startTime, String endTime, int pushInterval, String timePeriods, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("userid", userid);
        map.put("uid", uid);
        map.put("pushflag", pushflag);
        map.put("pushflagvideo", pushflagVideo);
        map.put("pushflagaudio", pushflagAudio);
        map.put("pushrate", pushRate);
        map.put("uploadflag", uploadFlag);
        map.put("starttime", startTime);
        map.put("endtime", endTime);
        map.put("pushinterval", pushInterval + "");
        map.put("timeperiods", timePeriods);
        LinkedHashMap sortedMap = removeEmptyValues(map);
        RequestParams params = new RequestParams(sortedMap);
        params.put("hmac", signParams(sortedMap, token + "&" + tokenSecret));
        String url = buildSignedUrl("/v5/alert/push_prop", params);
        httpClient.put(url, responseHandler);
    }

    /**
     * Reads a group's authentication details with a GET. groupId is both a path segment and a
     * signed field.
     */
    public void getGroupAuth(String userId, String groupId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("groupId", groupId);
        linkedHashMap.put("userid", userId);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/group/" + groupId + "/auth");
        httpClient.get(url, requestParams, responseHandler);
        buildUrl(url, requestParams);
    }

    /**
     * fileType is "1" for a photo and "2" otherwise. String.valueOf on a null serviceType produces
     * the text "null", which is then signed and sent. The signature uses the current user's token
     * pair.
     */
    public void getUploadAddress(boolean isPhoto, String serviceType, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("fileType", isPhoto ? "1" : "2");
        AntsLog.e("===", "=isPhoto==" + isPhoto);
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("serviceType", String.valueOf(serviceType));
        linkedHashMap.put("userid", AccountManager.getInstance().getUser().getUserAccount());
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.put("hmac", signParams(linkedHashMap, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/vas/v8/file/getUploadAddress");
        AntsLog.e("===", " upLoadFile:" + url);
        httpClient.get(url, requestParams, responseHandler);
    }

    /**
     * Sends nothing. It returns the full URL with the signed fields as a query string, and the
     * true flag asks the library to encode the URL.
     */
    public String allocateActivityAward(String userId, String activityId) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("activityId", activityId);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, token + "&" + tokenSecret));
        return AsyncHttpClient.getUrlWithQueryString(true, getServerUrl("/v5/activity/awards/allocate"), requestParams);
    }

    /**
     * Reads one device of a group. groupId and devUid are each used in the path and also signed in
     * the map.
     */
    public void getGroupDevice(String userId, String groupId, String devUid, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("groupId", groupId);
        linkedHashMap.put("devUid", devUid);
        linkedHashMap.put("userid", userId);
        String sign = signParams(linkedHashMap, token + "&" + tokenSecret);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", sign);
        String url = getServerUrl("/v5/group/" + groupId + "/device/" + devUid);
        httpClient.get(url, requestParams, responseHandler);
        logRequestUrl("/v5/group/" + groupId + "/device/" + devUid, requestParams);
    }

    /**
     * Reads or refreshes one order by ordercode with a PUT, not a GET. The filtered and signed
     * fields are carried in the URL.
     */
    public void getOrder(String userid, String uid, String ordercode, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("userid", userid);
        map.put("uid", uid);
        map.put("ordercode", ordercode);
        LinkedHashMap sortedMap = removeEmptyValues(map);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = buildSignedUrl("/v5/orderpayment/order", params);
        httpClient.put(url, responseHandler);
    }

    /**
     * Sends nothing. It returns the signed URL built from the delivery details for the caller to
     * open. getAwardResult reads the same path with a GET.
     */
    public String submitAwardResult(String userid, String actResultId, String deliveryName, String deliveryMobile, String deliveryAddress) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userid);
        linkedHashMap.put("actResultId", actResultId);
        linkedHashMap.put("deliveryName", deliveryName);
        linkedHashMap.put("deliveryMobile", deliveryMobile);
        linkedHashMap.put("deliveryAddress", deliveryAddress);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, token + "&" + tokenSecret));
        return buildSignedUrl("/v5/activity/awards/result", requestParams);
    }

    /**
     * Lists the devices of a group with a GET, with the signed fields as a query.
     */
    public void listGroupDevices(String userId, String groupId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("groupId", groupId);
        map.put("userid", userId);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/group/" + groupId + "/devices");
        httpClient.get(url, params, responseHandler);
        buildUrl(url, params);
    }

    /**
     * Writes the fields that getGroupAuth reads. Blank organisation or class fields may be dropped
     * by removeEmptyValues before signing, and what remains is carried in the URL of a PUT.
     */
    public void updateGroupAuth(String userId, String groupId, String orgName, String orgLicenseNo, String className, String classContactName, String classContactPhone, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("groupId", groupId);
        map.put("userid", userId);
        map.put("orgName", orgName);
        map.put("orgLicenseNo", orgLicenseNo);
        map.put("className", className);
        map.put("classContactName", classContactName);
        map.put("classContactPhone", classContactPhone);
        LinkedHashMap sortedMap = removeEmptyValues(map);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = buildSignedUrl("/v5/group/" + groupId + "/auth", params);
        httpClient.put(url, responseHandler);
    }

    /**
     * The new nickname goes under the key name, and the friend id under friendid.
     */
    public void updateShareFriend(String userId, String friendId, String nickName, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("friendid", friendId);
        linkedHashMap.put("name", nickName);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, this.token + "&" + tokenSecret));
        String buildSignedUrl = buildSignedUrl("/v5/deviceshare/friends", requestParams);
        httpClient.put(buildSignedUrl, responseHandler);
    }

    /**
     * Reads one member of a group. memUserId is both a path segment and a signed field.
     */
    public void getGroupMember(String userId, String groupId, String memUserId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("groupId", groupId);
        linkedHashMap.put("memUserId", memUserId);
        linkedHashMap.put("userid", userId);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/group/" + groupId + "/member/" + memUserId);
        httpClient.get(url, requestParams, responseHandler);
        logRequestUrl("/v5/group/" + groupId + "/member/" + memUserId, requestParams);
    }

    /**
     * devState becomes a decimal string, so 0 is sent as "0". The fields then pass through
     * removeEmptyValues like the other string fields.
     */
    public void updateGroupDevice(String userId, String groupId, String devUid, String devName, int devState, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("groupId", groupId);
        map.put("devUid", devUid);
        map.put("userid", userId);
        map.put("devName", devName);
        map.put("devState", devState + "");
        LinkedHashMap sortedParams = removeEmptyValues(map);
        String sign = signParams(sortedParams, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedParams);
        params.add("hmac", sign);
        String url = buildSignedUrl("/v5/group/" + groupId + "/device/" + devUid, params);
        httpClient.put(url, responseHandler);
    }

    /**
     * Changes the access right of a device shared with inviteeId through a PUT. The key is
     * access_right here, not right as in sendDeviceShareInvite.
     */
    public void updateSharedDeviceDetail(String userId, String inviteeId, String uid, String accessRight, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("inviteeid", inviteeId);
        map.put("uid", uid);
        map.put("access_right", accessRight);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, token + "&" + tokenSecret));
        String url = buildSignedUrl("/v5/deviceshare/shareddetail", params);
        httpClient.put(url, responseHandler);
    }

    /**
     * Lists the members of a group with a GET, with the signed fields as a query.
     */
    public void listGroupMembers(String userId, String groupId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("groupId", groupId);
        linkedHashMap.put("userid", userId);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/group/" + groupId + "/members");
        httpClient.get(url, requestParams, responseHandler);
        logRequestUrl("/v5/group/" + groupId + "/members", requestParams);
    }

    /**
     * groupNotice is sent under the key groupNotification. The fields appear both in the signed
     * URL and in the PUT body.
     */
    public void updateGroup(String userId, String groupId, String groupName, String groupNotice, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("groupId", groupId);
        map.put("userid", userId);
        map.put("groupName", groupName);
        map.put("groupNotification", groupNotice);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, token + "&" + tokenSecret));
        String url = buildSignedUrl("/v5/group/" + groupId, params);
        httpClient.put(url, params, responseHandler);
        logRequestUrl("/v5/group/" + groupId, params);
    }

    /**
     * Marks thread id as updated for the current user through a POST body, signed with that user's
     * token pair.
     */
    public void updateAskState(String id, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("appPlatform", AccountHelper.getAppPlatform());
        map.put("id", id);
        map.put("region", "CN");
        map.put("seq", "1");
        map.put("userid", AccountManager.getInstance().getUser().getUserAccount());
        AntsLog.e("===", "===" + map.toString());
        RequestParams params = new RequestParams(map);
        params.put("hmac", signParams(map, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/faq/v8/ask/update");
        AntsLog.e("===", " askUpdateState:" + url);
        httpClient.post(url, params, responseHandler);
    }

    /**
     * Reads one group. groupId is used in the path and in the signed map.
     */
    public void getGroup(String userId, String groupId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("groupId", groupId);
        map.put("userid", userId);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/group/" + groupId);
        httpClient.get(url, params, responseHandler);
        buildUrl(url, params);
    }

    /**
     * Sends the member's nickname, type and state in both the signed URL and the PUT body, signed
     * with the instance pair.
     */
    public void updateGroupMember(String userId, String groupId, String memUserId, String memNickName, String memType, String memState, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("groupId", groupId);
        linkedHashMap.put("memUserId", memUserId);
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("memNickName", memNickName);
        linkedHashMap.put("memType", memType);
        linkedHashMap.put("memState", memState);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, token + "&" + tokenSecret));
        String buildSignedUrl = buildSignedUrl("/v5/group/" + groupId + "/member/" + memUserId, requestParams);
        httpClient.put(buildSignedUrl, requestParams, responseHandler);
        logRequestUrl("/v5/group/" + groupId + "/member/" + memUserId, requestParams);
    }

    /**
     * Cancels an order. paymenttype "2" is added only for PayPal, as in listOrders, and the fields
     * travel in the URL of a PUT.
     */
    public void cancelOrder(String userId, String uid, String orderCode, boolean isPaypal, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("uid", uid);
        linkedHashMap.put("ordercode", orderCode);
        if (isPaypal) {
            linkedHashMap.put("paymenttype", "2");
        }
        LinkedHashMap sortedMap = removeEmptyValues(linkedHashMap);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String buildSignedUrl = buildSignedUrl("/v5/orderpayment/order/cancel", params);
        httpClient.put(buildSignedUrl, responseHandler);
    }

    /**
     * This call is unsigned. Its only parameter is limit "1".
     */
    public void getLatestActivity(AsyncHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("limit", "1");
        String serverUrl = getServerUrl("/v5/activity/latest");
        httpClient.get(serverUrl, requestParams, responseHandler);
        logRequestUrl("/v5/activity/latest", requestParams);
    }

    /**
     * Sets a device state with a GET, sending the signed fields as a query.
     */
    public void updateIpcState(String userId, String uid, String state, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("uid", uid);
        linkedHashMap.put("state", state);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, this.token + "&" + tokenSecret));
        String url = getServerUrl("/v5/users/ipc/state");
        httpClient.get(url, requestParams, responseHandler);
        logRequestUrl("/v5/users/ipc/state", requestParams);
    }

    /**
     * Uses the same path as deleteDeviceInvite but with a PUT. cancel "true" is part of the signed
     * map.
     */
    public void cancelDeviceInvite(String userId, String invitationId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("invitationid", invitationId);
        map.put("cancel", "true");
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = buildSignedUrl("/v5/deviceshare/invite", params);
        httpClient.put(url, responseHandler);
    }

    /**
     * Fetches the latest memo motions with a body-less POST whose fields ride in the signed URL.
     */
    public void getLatestMemoMotions(String userId, String deviceId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("uid", deviceId);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = buildSignedUrl("/v5/cloud/memomotions/latest", params);
        httpClient.post(url, responseHandler);
    }

    /**
     * Fetches share records for a device with a body-less POST whose fields ride in the signed
     * URL.
     */
    public void getShareRecords(String userId, String deviceId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("uid", deviceId);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, this.token + "&" + tokenSecret));
        String url = buildSignedUrl("/v5/deviceshare/record", params);
        httpClient.post(url, responseHandler);
    }

    /**
     * The device pin is sent under the key password after removeEmptyValues, so an empty pin may
     * leave the key out of both the signature and the query.
     */
    public void checkCloudCharge(String userid, String uid, String pin, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("userid", userid);
        map.put("uid", uid);
        map.put("password", pin);
        LinkedHashMap sortedMap = removeEmptyValues(map);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/cloudstoragecharge/checkcharge");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/cloudstoragecharge/checkcharge", params);
    }

    /**
     * A TreeMap makes the key order appPlatform, seq, userid whatever the put order, and
     * signSortedParams signs it with the current user's token pair.
     */
    public void getHomeAdvert(AsyncHttpResponseHandler responseHandler) {
        TreeMap map = new TreeMap();
        map.put("appPlatform", AccountHelper.getAppPlatform());
        map.put("seq", "1");
        map.put("userid", AccountManager.getInstance().getUser().geAccount());
        RequestParams params = new RequestParams(map);
        params.put("hmac", signSortedParams(map, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/orderpay/v8/homeAdvert");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/orderpay/v8/homeAdvert", params);
    }

    /**
     * Validates a coupon code without redeeming it. It sends the same fields as redeemCoupon, but
     * to the check path with a GET.
     */
    public void checkCoupon(String userId, String password, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("password", password);
        LinkedHashMap sortedMap = removeEmptyValues(linkedHashMap);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/cloudstoragecharge/checkcoupon");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/cloudstoragecharge/checkcoupon", params);
    }

    /**
     * sort[loginTime] desc is added to params after the hmac is computed, so it is sent in the
     * query but is not part of the signed map. start and row_count become decimal strings for
     * paging.
     */
    public void searchLoginInfos(String userid, String searchPhrase, long startTime, long endTime, int start, int rowCount, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userid);
        map.put("search_phrase", searchPhrase);
        map.put("start_time", startTime + "");
        map.put("end_time", endTime + "");
        map.put("start", start + "");
        map.put("row_count", rowCount + "");
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, token + "&" + tokenSecret));
        params.add("sort[loginTime]", "desc");
        String requestUrl = getServerUrl("/v5/users/loginInfos/search");
        httpClient.get(requestUrl, params, responseHandler);
        logRequestUrl("/v5/users/loginInfos/search", params);
    }

    /**
     * Does what getActiveSubOrders does, limited to device uid, on the /uid path.
     */
    public void getActiveSubOrdersByUid(String userid, String uid, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("userid", userid);
        map.put("uid", uid);
        LinkedHashMap sortedMap = removeEmptyValues(map);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/orderpayment/anyorderwithactivesub/uid");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/orderpayment/anyorderwithactivesub/uid", params);
    }

    /**
     * This call is unsigned. location comes from CountryManager.getCountryCode(), and the path is
     * used exactly as written.
     */
    public void getNeutralAds(String userid, AsyncHttpResponseHandler responseHandler) {
        AbstractMap<String, String> map = new LinkedHashMap<>();
        map.put("userid", userid);
        map.put("location", CountryManager.getCountryCode());
        RequestParams params = new RequestParams(map);
        String url = getServerUrl("/v5/app/netrualmobile/ads");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/app/netrualmobile/ads", params);
    }

    /**
     * A millisecond timestamp is added before filtering and signing, so every call produces a
     * different signature.
     */
    public void checkBindKey(String did, String userid, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("did", did);
        map.put("userid", userid);
        map.put("timestamp", System.currentTimeMillis() + "");
        LinkedHashMap processed = removeEmptyValues(map);
        RequestParams params = new RequestParams(processed);
        params.add("hmac", signParams(processed, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/cut/check_bindkey");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/cut/check_bindkey", params);
    }

    /**
     * Reads cloud statistics for a device, signed with the instance pair.
     */
    public void getCloudStats(String userId, String deviceId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("uid", deviceId);
        String sign = signParams(map, this.token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/cloud/stats");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/cloud/stats", params);
    }

    /**
     * Reads the PayPal trial period for userid after removeEmptyValues and signing.
     */
    public void getPaypalTrialPeriod(String userid, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("seq", "1");
        map.put("userid", userid);
        LinkedHashMap sortedMap = removeEmptyValues(map);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/orderpayment/paypal/trialperiod");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/orderpayment/paypal/trialperiod", params);
    }

    /**
     * Checks for new replies for the current user, signed with that user's token pair. region is
     * always "CN".
     */
    public void getNewReplies(AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("appPlatform", AccountHelper.getAppPlatform());
        map.put("region", "CN");
        map.put("seq", "1");
        map.put("userid", AccountManager.getInstance().getUser().getUserAccount());
        RequestParams params = new RequestParams(map);
        params.put("hmac", signParams(map, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/faq/v8/reply/user/new");
        AntsLog.e("===", " reply url:" + url);
        httpClient.get(url, params, responseHandler);
    }

    /**
     * Uses the same path as listGiftPacks, but with a body-less POST whose signed fields ride in
     * the URL.
     */
    public void requestGiftPacks(String userId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, this.token + "&" + tokenSecret));
        String buildSignedUrl = buildSignedUrl("/v5/giftpack/gifts", requestParams);
        httpClient.post(buildSignedUrl, responseHandler);
    }

    /**
     * appSystem "2" and type "1" are fixed. The TreeMap hands the keys to signSortedParams in
     * alphabetical order.
     */
    public void getPageStateDisplay(AsyncHttpResponseHandler responseHandler) {
        TreeMap map = new TreeMap();
        map.put("appPlatform", AccountHelper.getAppPlatform());
        map.put("appSystem", "2");
        map.put("seq", "1");
        map.put("type", "1");
        map.put("userid", AccountManager.getInstance().getUser().geAccount());
        RequestParams params = new RequestParams(map);
        params.put("hmac", signSortedParams(map, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/orderpay/v8/pageStateDisplay");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/orderpay/v8/pageStateDisplay", params);
    }

    /**
     * Creates a group named groupName through a POST body, signed with the instance pair.
     */
    public void createGroup(String userId, String groupName, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        map.put("groupName", groupName);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/group");
        httpClient.post(url, params, responseHandler);
        logRequestUrl("/v5/group", params);
    }

    /**
     * Unlike the other user-signed calls that fix region to "CN", region comes from
     * user.getRegion() here, along with the country code and language tag. The User is read once
     * and reused for both fields and key.
     */
    public void listQuestions(int id, String question, AsyncHttpResponseHandler responseHandler) {
        User user = AccountManager.getInstance().getUser();
        LinkedHashMap map = new LinkedHashMap();
        map.put("appPlatform", AccountHelper.getAppPlatform());
        map.put("country", CountryManager.getCountryCode());
        map.put("id", String.valueOf(id));
        map.put("language", CountryManager.updateLanguageTag());
        map.put("question", question);
        map.put("region", user.getRegion());
        map.put("seq", "1");
        map.put("userid", user.getUserAccount());
        AntsLog.e("===", "=getQuestionList==" + map.toString());
        AntsLog.e("===", "=url=" + this.getServerUrl("/faq/v8/aq/list"));
        RequestParams params = new RequestParams(map);
        params.put("hmac", this.signParams(map, user.getUserToken() + "&" + user.getUserTokenSecret()));
        this.httpClient.get(this.getServerUrl("/faq/v8/aq/list"), params, responseHandler);
        this.logRequestUrl("/faq/v8/aq/list", params);
    }

    /**
     * ids is passed through as one string and signed exactly as given.
     */
    public void deleteAskUsers(String ids, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("appPlatform", AccountHelper.getAppPlatform());
        linkedHashMap.put("ids", ids);
        linkedHashMap.put("region", "CN");
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", AccountManager.getInstance().getUser().getUserAccount());
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.put("hmac", signParams(linkedHashMap, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/faq/v8/ask/user/delete");
        AntsLog.e("===", "=客服反馈问题url=" + url);
        httpClient.post(url, requestParams, responseHandler);
    }

    /**
     * Restarts device did now, as the current user. setDeviceRestart schedules a restart on a
     * sibling path instead.
     */
    public void restartDevice(String did, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", AccountManager.getInstance().getUser().geAccount());
        linkedHashMap.put("did", did);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.put("hmac", signParams(linkedHashMap, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/device/restart");
        httpClient.get(url, requestParams, responseHandler);
        logRequestUrl("/device/restart", requestParams);
    }

    /**
     * Uses the same path as listCloudVideos, but with DELETE and without a pincode. The params are
     * sent as a query.
     */
    public void deleteCloudVideos(String userId, String uid, long startTime, long endTime, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("uid", uid);
        linkedHashMap.put("start_time", "" + startTime);
        linkedHashMap.put("end_time", "" + endTime);
        String sign = signParams(linkedHashMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(linkedHashMap);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/cloud/videos");
        httpClient.delete(url, params, responseHandler);
        logRequestUrl("/v5/cloud/videos", params);
    }

    /**
     * Like getDuibaOrderListUrl, this call fixes appPlatform to "neutral" and signs with the
     * current user's pair.
     */
    public void getRewardPicUrl(AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("appPlatform", "neutral");
        map.put("region", "CN");
        map.put("seq", "1");
        map.put("userid", AccountManager.getInstance().getUser().geAccount());
        AntsLog.e("===", "===" + map.toString());
        RequestParams params = new RequestParams(map);
        params.put("hmac", signParams(map, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/urs/v8/activity/getRewardPicUrl");
        AntsLog.e("getRewardPicUrl", " url:" + url);
        httpClient.get(url, params, responseHandler);
    }

    /**
     * Only the contact's id is needed to delete. contact must be non-null because contact.id is
     * read directly.
     */
    public void deleteContact(String userid, ContactInfo contact, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userid);
        map.put("id", contact.id);
        String sign = signParams(map, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/users/contact");
        httpClient.delete(url, params, responseHandler);
        logRequestUrl("/v5/users/contact", params);
    }

    /**
     * Every filter arrives as a string and goes through removeEmptyValues, so omitted filters
     * (null or empty) may be left out of both the signature and the query.
     */
    public void listMemoMotions(String userId, String uid, String startTime, String endTime, String states, String start, String limit, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("uid", uid);
        linkedHashMap.put("start_time", startTime);
        linkedHashMap.put("end_time", endTime);
        linkedHashMap.put("states", states);
        linkedHashMap.put("start", start);
        linkedHashMap.put("limit", limit);
        LinkedHashMap sortedMap = removeEmptyValues(linkedHashMap);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", signParams(sortedMap, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/cloud/memomotions");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/cloud/memomotions", params);
    }

    /**
     * Deletes a group. groupId is both the path segment and a signed field sent as a query.
     */
    public void deleteGroup(String userId, String groupId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("groupId", groupId);
        map.put("userid", userId);
        String sign = signParams(map, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/group/" + groupId);
        httpClient.delete(url, params, responseHandler);
        logRequestUrl("/v5/group/" + groupId, params);
    }

    /**
     * Unlike the calls that use System.currentTimeMillis(), the timestamp here comes from the
     * caller, so repeated calls with the same arguments sign the same fields.
     */
    public void getPresignedUrl(String userId, String suffix, String timestamp, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("suffix", suffix);
        linkedHashMap.put("timestamp", timestamp);
        LinkedHashMap sortedMap = removeEmptyValues(linkedHashMap);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", signParams(sortedMap, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/cloud/presigned_url");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/cloud/presigned_url", params);
    }

    /**
     * Removes a device from a group with DELETE. groupId and devUid appear in the path and in the
     * signed map.
     */
    public void deleteGroupDevice(String userId, String groupId, String devUid, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("groupId", groupId);
        map.put("devUid", devUid);
        map.put("userid", userId);
        String sign = signParams(map, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/group/" + groupId + "/device/" + devUid);
        httpClient.delete(url, params, responseHandler);
        logRequestUrl("/v5/group/" + groupId + "/device/" + devUid, params);
    }

    /**
     * Each boolean becomes "true" or "false" through "" + value, so both flags are always sent.
     */
    public void listGroups(String userId, boolean isOwner, boolean isMember, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("isOwner", "" + isOwner);
        linkedHashMap.put("isMember", "" + isMember);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/groups");
        httpClient.get(url, requestParams, responseHandler);
        logRequestUrl("/v5/groups", requestParams);
    }

    /**
     * Removes a member from a group with DELETE. groupId and memUserId appear in the path and in
     * the signed map.
     */
    public void deleteGroupMember(String userId, String groupId, String memUserId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("groupId", groupId);
        linkedHashMap.put("memUserId", memUserId);
        linkedHashMap.put("userid", userId);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/group/" + groupId + "/member/" + memUserId);
        httpClient.delete(url, requestParams, responseHandler);
        logRequestUrl("/v5/group/" + groupId + "/member/" + memUserId, requestParams);
    }

    /**
     * Reads the user's score, signed with the instance pair.
     */
    public void getUserScore(String userId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("userid", userId);
        String sign = signParams(map, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(map);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/users/score");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/users/score", params);
    }

    /**
     * memoIds is both a path segment and a signed field in a DELETE whose fields ride in the URL.
     */
    public void deleteMemoMotion(String userId, String memoIds, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("memoIds", memoIds);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, token + "&" + tokenSecret));
        String buildSignedUrl = buildSignedUrl("/v5/cloud/memomotion/" + memoIds, requestParams);
        httpClient.delete(buildSignedUrl, responseHandler);
    }

    /**
     * Reads the award result that submitAwardResult's URL writes. It uses a GET on the same path.
     */
    public void getAwardResult(String userId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/activity/awards/result");
        httpClient.get(url, requestParams, responseHandler);
        logRequestUrl("/v5/activity/awards/result", requestParams);
    }

    /**
     * A TreeMap orders the keys seq, uid, userid. The map is signed with the instance pair, not
     * the AccountManager user.
     */
    public void get4gCard(String userId, String uid, AsyncHttpResponseHandler responseHandler) {
        TreeMap treeMap = new TreeMap();
        treeMap.put("seq", "1");
        treeMap.put("uid", uid);
        treeMap.put("userid", userId);
        RequestParams requestParams = new RequestParams(treeMap);
        requestParams.put("hmac", signSortedParams(treeMap, token + "&" + tokenSecret));
        String url = getServerUrl("/vas/v8/4g/card");
        httpClient.get(url, requestParams, responseHandler);
        logRequestUrl("/vas/v8/4g/card", requestParams);
    }

    /**
     * flag is fixed to "newUser", and region is taken from the current user instead of being fixed
     * to "CN".
     */
    public void getNearlySevenDayOffer(AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("appPlatform", AccountHelper.getAppPlatform());
        linkedHashMap.put("flag", "newUser");
        linkedHashMap.put("region", AccountManager.getInstance().getUser().getRegion());
        linkedHashMap.put("seq", "1");
        AntsLog.e("===", "=id=" + AccountManager.getInstance().getUser().getUserAccount());
        linkedHashMap.put("userid", AccountManager.getInstance().getUser().getUserAccount());
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.put("hmac", signParams(linkedHashMap, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/orderpay/v8/nearlysevenday");
        httpClient.get(url, requestParams, responseHandler);
        AntsLog.e("===", "=外面url=" + url);
    }

    /**
     * Reads sleep records for device uid as the current user, using the camel-case userId key like
     * addSleepRecord.
     */
    public void getSleepRecord(String uid, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("userId", AccountManager.getInstance().getUser().geAccount());
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("uid", uid);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.put("hmac", signParams(linkedHashMap, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String serverUrl = getServerUrl("/devices/sleep/get");
        httpClient.get(serverUrl, requestParams, responseHandler);
        logRequestUrl("/devices/sleep/get", requestParams);
    }

    /**
     * Unlike saveContact, this adds the contact's id and puts all fields in the URL of a PUT.
     */
    public void updateContact(String userId, ContactInfo contactInfo, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("id", contactInfo.id);
        linkedHashMap.put("name", contactInfo.name);
        linkedHashMap.put("information", contactInfo.information);
        linkedHashMap.put("order", String.valueOf(contactInfo.order));
        String sign = signParams(linkedHashMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(linkedHashMap);
        params.add("hmac", sign);
        String buildSignedUrl = buildSignedUrl("/v5/users/contact", params);
        httpClient.put(buildSignedUrl, responseHandler);
    }

    /**
     * Sends the same fields as get4gCard, but to the card2 path.
     */
    public void get4gCard2(String userId, String uid, AsyncHttpResponseHandler responseHandler) {
        TreeMap treeMap = new TreeMap();
        treeMap.put("seq", "1");
        treeMap.put("uid", uid);
        treeMap.put("userid", userId);
        RequestParams requestParams = new RequestParams(treeMap);
        requestParams.put("hmac", signSortedParams(treeMap, token + "&" + tokenSecret));
        String url = getServerUrl("/vas/v8/4g/card2");
        httpClient.get(url, requestParams, responseHandler);
        logRequestUrl("/vas/v8/4g/card2", requestParams);
    }

    /**
     * This call is unsigned. The map's code value is always the literal "9". email is added only
     * when non-empty. Brand, model and Android release are added as device fields. Only the key
     * set is logged, not the values.
     */
    public void loginWithPlatform2(String type, String code, String name, String img, String token, String reftoken, String expires, String key, String value, String email, AsyncHttpResponseHandler responseHandler) {
        AbstractMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("code", "9");
        map.put("name", name);
        map.put("type", type);
        map.put("img", img);
        map.put("token", token);
        map.put("reftoken", reftoken);
        map.put("expires", expires);
        map.put("key", key);
        map.put("value", value);
        if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        map.put("dev_name", Build.BRAND);
        map.put("dev_type", Build.MODEL);
        map.put("dev_os_version", "Android " + Build.VERSION.RELEASE);
        RequestParams params = new RequestParams(map);
        Log.i("TAG", "========MAP========: " + map.keySet());
        httpClient.get(getServerUrl("/v2/auth/login"), params, responseHandler);
        logRequestUrl("/v2/auth/login", params);
    }

    /**
     * Lists the awards of one activity. No userid is sent, only seq and activityId.
     */
    public void listAwards(String activityId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("seq", "1");
        map.put("activityId", activityId);
        RequestParams params = new RequestParams(map);
        params.add("hmac", signParams(map, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/activity/awards");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/activity/awards", params);
    }

    /**
     * groupId, fromUserId and toUserId appear in the path and in the signed map, and the fields
     * are sent both in the URL and in the PUT body.
     */
    public void transferGroupOwner(String userId, String groupId, String fromUserId, String toUserId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("groupId", groupId);
        linkedHashMap.put("fromUserId", fromUserId);
        linkedHashMap.put("toUserId", toUserId);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, token + "&" + tokenSecret));
        String url = buildSignedUrl("/v5/group/" + groupId + "/owner-transfer/" + fromUserId + "/to/" + toUserId, requestParams);
        httpClient.put(url, requestParams, responseHandler);
        logRequestUrl("/v5/group/" + groupId + "/owner-transfer/" + fromUserId + "/to/" + toUserId, requestParams);
    }

    /**
     * This call is unsigned. platform is fixed to "android", and versionCode is sent under the key
     * code.
     */
    public void getAppVersion(String packageName, String versionCode, AsyncHttpResponseHandler responseHandler) {
        AbstractMap<String, String> map = new LinkedHashMap<>();
        map.put("appId", packageName);
        map.put("platform", "android");
        map.put("code", versionCode);
        RequestParams params = new RequestParams(map);
        String url = getServerUrl("/app/version");
        httpClient.get(url, params, responseHandler);
    }

    /**
     * Fetches the payment info for an order. Optional fields such as couponCode may be dropped by
     * removeEmptyValues before signing.
     */
    public void getAlipayInfo(String userId, String orderCode, String couponCode, String skuId, String productName, String productDescription, String totalFee, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("ordercode", orderCode);
        linkedHashMap.put("productname", productName);
        linkedHashMap.put("productdescription", productDescription);
        linkedHashMap.put("couponcode", couponCode);
        linkedHashMap.put("skuid", skuId);
        linkedHashMap.put("totalfee", totalFee);
        LinkedHashMap sortedMap = removeEmptyValues(linkedHashMap);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/orderpayment/alipayinfo");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/orderpayment/alipayinfo", params);
    }

    /**
     * This call is unsigned, and appPlatform is always the literal "1".
     */
    public void getVmanagerAppVersion(String appId, String appCode, String appPlatform, AsyncHttpResponseHandler responseHandler) {
        AbstractMap<String, String> map = new LinkedHashMap<>();
        map.put("appId", appId);
        map.put("appCode", appCode);
        map.put("appPlatform", "1");
        RequestParams params = new RequestParams(map);
        String url = getServerUrl("/vmanager/app/version");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/vmanager/app/version", params);
    }

    /**
     * Lists the PayPal transactions of one subscription after removeEmptyValues and signing.
     */
    public void getPaypalTransactions(String userId, String subscriptionId, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("subscriptionid", subscriptionId);
        LinkedHashMap sortedMap = removeEmptyValues(linkedHashMap);
        String sign = signParams(sortedMap, token + "&" + tokenSecret);
        RequestParams params = new RequestParams(sortedMap);
        params.add("hmac", sign);
        String url = getServerUrl("/v5/orderpayment/paypal/transactions");
        httpClient.get(url, params, responseHandler);
        logRequestUrl("/v5/orderpayment/paypal/transactions", params);
    }

    /**
     * Reads the replies of thread id for the current user, with region fixed to "CN".
     */
    public void getAskReplay(String id, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("appPlatform", AccountHelper.getAppPlatform());
        map.put("id", id);
        map.put("region", "CN");
        map.put("seq", "1");
        map.put("userid", AccountManager.getInstance().getUser().getUserAccount());
        RequestParams params = new RequestParams(map);
        params.put("hmac", signParams(map, AccountManager.getInstance().getUser().getUserToken() + "&" + AccountManager.getInstance().getUser().getUserTokenSecret()));
        String url = getServerUrl("/faq/v8/ask/replay/user");
        AntsLog.e("===", " getAskUserList:" + url);
        httpClient.get(url, params, responseHandler);
    }

    public void listChargeCards(String userId, String uid, AsyncHttpResponseHandler responseHandler) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("seq", "1");
        linkedHashMap.put("userid", userId);
        linkedHashMap.put("uid", uid);
        RequestParams requestParams = new RequestParams(linkedHashMap);
        requestParams.add("hmac", signParams(linkedHashMap, token + "&" + tokenSecret));
        String url = getServerUrl("/v5/cloudstoragecharge/chargecards");
        httpClient.get(url, requestParams, responseHandler);
        // The URL built here only feeds the debug log, after the GET has already been handed to
        // the client, and does not affect the request.
        String url2 = AsyncHttpClient.getUrlWithQueryString(true, url, requestParams);
        AntsLog.d("url", url2);
    }
}
