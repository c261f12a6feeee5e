package com.dorvania.yicamera.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.CloudDeductionRecord;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.bean.CloudStorageInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceModelUtil;
import com.dorvania.yicamera.bean.DeviceSettings;
import com.dorvania.yicamera.bean.ServiceCodeInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.UserCouponInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.device.DeviceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.WechatPayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.yi.ApiCallback;
import app.cloud2.CloudApi4;
import app.config.CountryManager;
import app.cloud2.JsonResponseHandler;

/**
 * The cloud plan, order and coupon calls of the cloud screens, over the signed CloudApi4 client
 * with the current user's token, and the texts those screens build from plans and orders.
 * Every call answers through ResultCallback: success only when the body's "code" is 20000.
 */
public class CloudApi {

    public static final String TAG = "CloudApi";
    private static final int CODE_SUCCESS = 20000;

    /**
     * success is true only for code 20000, and result is then the parsed data. Otherwise
     * errorCode is the body's code (-1 when absent) or the HTTP status, and result is null.
     */
    public interface ResultCallback<T> {
        void onResult(boolean success, int errorCode, T result);
    }

    private interface Parser<T> {
        T parse(JSONObject response) throws Exception;
    }

    private static final Gson GSON = new Gson();

    private static CloudApi4 api() {
        User user = AccountManager.getInstance().getUser();
        return new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
    }

    public static String getCurrentUserId() {
        return AccountManager.getInstance().getUser().getUserAccount();
    }

    private static <T> JsonResponseHandler handler(final String name, final ResultCallback<T> callback, final Parser<T> parser) {
        return new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, name + " fail:" + response);
                callback.onResult(false, statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, name + " result:" + response);
                int code = response.optInt("code", -1);
                if (code != CODE_SUCCESS) {
                    callback.onResult(false, code, null);
                    return;
                }
                T result;
                try {
                    result = parser.parse(response);
                } catch (Exception e) {
                    AntsLog.e(TAG, name + " parse error: " + e);
                    callback.onResult(false, code, null);
                    return;
                }
                callback.onResult(true, code, result);
            }
        };
    }

    private static <T> List<T> parseList(JSONObject response, Class<T> type) {
        JSONArray data = response.optJSONArray("data");
        List<T> list = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                if (item != null) {
                    list.add(GSON.fromJson(item.toString(), type));
                }
            }
        }
        return list;
    }

    private static <T> T parseData(JSONObject response, Class<T> type) {
        JSONObject data = response.optJSONObject("data");
        return GSON.fromJson((data != null ? data : response).toString(), type);
    }

    /** The data object as a map; an empty map when there is none. */
    private static Map<String, Object> parseDataMap(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            return new HashMap<>();
        }
        return GSON.fromJson(data.toString(), new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    // ---- region and currency ----

    public static String getRegion() {
        return CountryManager.getRegion();
    }

    /** The currency code of the phone's locale, USD when the locale names no country. */
    public static String getCurrency() {
        try {
            return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (Exception e) {
            return "USD";
        }
    }

    public static String getCurrencySymbol() {
        try {
            return Currency.getInstance(getCurrency()).getSymbol(Locale.getDefault());
        } catch (Exception e) {
            return "$";
        }
    }

    // ---- plans ----

    /**
     * The plans grouped as the choose-product screen shows them: by recording days, then by
     * service months, then by upload type (all-day or not, upload count); the innermost list holds
     * the plans of one choice.
     */
    public static void queryProducts(String language, String productId, String region,
                                     final ResultCallback<List<List<List<List<CloudStorageInfo>>>>> callback) {
        // The plans are priced in the phone's currency; the region names the server they come from.
        api().listProducts(getCurrentUserId(), language, getCurrency(), productId, handler("queryProducts", callback,
                new Parser<List<List<List<List<CloudStorageInfo>>>>>() {
                    @Override
                    public List<List<List<List<CloudStorageInfo>>>> parse(JSONObject response) {
                        return groupProducts(parseList(response, CloudStorageInfo.class));
                    }
                }));
    }

    static List<List<List<List<CloudStorageInfo>>>> groupProducts(List<CloudStorageInfo> products) {
        Map<Integer, Map<Integer, Map<String, List<CloudStorageInfo>>>> byDays = new LinkedHashMap<>();
        List<CloudStorageInfo> sorted = new ArrayList<>(products);
        Collections.sort(sorted, (a, b) -> a.recordDays != b.recordDays
                ? Integer.compare(a.recordDays, b.recordDays) : Integer.compare(a.serviceTime, b.serviceTime));
        for (CloudStorageInfo info : sorted) {
            Map<Integer, Map<String, List<CloudStorageInfo>>> byTime = byDays.get(info.recordDays);
            if (byTime == null) {
                byTime = new LinkedHashMap<>();
                byDays.put(info.recordDays, byTime);
            }
            Map<String, List<CloudStorageInfo>> byUpload = byTime.get(info.serviceTime);
            if (byUpload == null) {
                byUpload = new LinkedHashMap<>();
                byTime.put(info.serviceTime, byUpload);
            }
            String uploadKey = info.isSupportAllDay + "/" + info.uploadCount;
            List<CloudStorageInfo> plans = byUpload.get(uploadKey);
            if (plans == null) {
                plans = new ArrayList<>();
                byUpload.put(uploadKey, plans);
            }
            plans.add(info);
        }
        List<List<List<List<CloudStorageInfo>>>> result = new ArrayList<>();
        for (Map<Integer, Map<String, List<CloudStorageInfo>>> byTime : byDays.values()) {
            List<List<List<CloudStorageInfo>>> times = new ArrayList<>();
            for (Map<String, List<CloudStorageInfo>> byUpload : byTime.values()) {
                times.add(new ArrayList<>(byUpload.values()));
            }
            result.add(times);
        }
        return result;
    }

    /**
     * Whether the user may still start a free trial. The answer is never null: the subscription page
     * stores it as a plain boolean whatever the outcome, and a check that fails offers no trial.
     */
    public static void checkFreeTrial(String uid, final ResultCallback<Boolean> callback) {
        ResultCallback<Boolean> answer = new ResultCallback<Boolean>() {
            @Override
            public void onResult(boolean success, int errorCode, Boolean result) {
                callback.onResult(success, errorCode, success && Boolean.TRUE.equals(result));
            }
        };
        api().getPaypalTrialPeriod(getCurrentUserId(), handler("checkFreeTrial", answer, new Parser<Boolean>() {
            @Override
            public Boolean parse(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    return data.optInt("trialPeriod", data.optInt("trialperiod", 0)) > 0;
                }
                return response.optInt("data", 0) > 0;
            }
        }));
    }

    // ---- orders ----

    /** The user's orders, of one camera when uid is given, PayPal subscriptions when forPayPal. */
    public static void queryOrders(String uid, boolean forPayPal, final ResultCallback<List<CloudOrderInfo>> callback) {
        api().listOrders(getCurrentUserId(), uid, "", "", forPayPal, handler("queryOrders", callback,
                new Parser<List<CloudOrderInfo>>() {
                    @Override
                    public List<CloudOrderInfo> parse(JSONObject response) {
                        return parseList(response, CloudOrderInfo.class);
                    }
                }));
    }

    public static void queryOrderInfos(String uid, boolean forPayPal, ResultCallback<List<CloudOrderInfo>> callback) {
        queryOrders(uid, forPayPal, callback);
    }

    public static void queryCloudOrders(String uid, boolean forPayPal, ResultCallback<List<CloudOrderInfo>> callback) {
        queryOrders(uid, forPayPal, callback);
    }

    public static void getCloudOrderList(String uid, boolean forPayPal, ResultCallback<List<CloudOrderInfo>> callback) {
        queryOrders(uid, forPayPal, callback);
    }

    public static CloudOrderInfo parseOrderInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json.toString(), CloudOrderInfo.class);
        } catch (Exception e) {
            AntsLog.e(TAG, "parseOrderInfo: " + e);
            return null;
        }
    }

    public static void cancelOrder(String uid, String orderCode, boolean isPaypal, final ResultCallback callback) {
        api().cancelOrder(getCurrentUserId(), uid, orderCode, isPaypal, handler("cancelOrder", callback, new Parser<Object>() {
            @Override
            public Object parse(JSONObject response) {
                return response.opt("data");
            }
        }));
    }

    public static void cancelCloudOrder(String uid, String orderCode, boolean isPaypal, ResultCallback callback) {
        cancelOrder(uid, orderCode, isPaypal, callback);
    }

    /** The deductions of one subscription. */
    public static void queryTransactions(String subscriptionId, final ResultCallback<List<CloudDeductionRecord>> callback) {
        api().getPaypalTransactions(getCurrentUserId(), subscriptionId, handler("queryTransactions", callback,
                new Parser<List<CloudDeductionRecord>>() {
                    @Override
                    public List<CloudDeductionRecord> parse(JSONObject response) {
                        return parseList(response, CloudDeductionRecord.class);
                    }
                }));
    }

    /** Answers the camera's nickname when it already has an active subscription, else empty. */
    public static void checkDeviceSubscribed(final String uid, final ResultCallback<String> callback) {
        api().getActiveSubOrdersByUid(getCurrentUserId(), uid, handler("checkDeviceSubscribed", callback,
                new Parser<String>() {
                    @Override
                    public String parse(JSONObject response) {
                        return activeDeviceNames(response, uid);
                    }
                }));
    }

    /** Answers the names of those of the comma-separated cameras already in an active subscription. */
    public static void checkDevicesActive(final String uids, final ResultCallback<String> callback) {
        api().getActiveSubOrdersByUid(getCurrentUserId(), uids, handler("checkDevicesActive", callback,
                new Parser<String>() {
                    @Override
                    public String parse(JSONObject response) {
                        return activeDeviceNames(response, uids);
                    }
                }));
    }

    private static String activeDeviceNames(JSONObject response, String uids) {
        JSONArray data = response.optJSONArray("data");
        StringBuilder names = new StringBuilder();
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                Object item = data.opt(i);
                String uid = item instanceof JSONObject ? ((JSONObject) item).optString("uid") : String.valueOf(item);
                if (TextUtils.isEmpty(uid)) {
                    continue;
                }
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(getDeviceNickname(null, uid, uid));
            }
        } else if (response.optBoolean("data", false)) {
            names.append(getDeviceNickname(null, uids, uids));
        }
        return names.toString();
    }

    /** Binds the comma-separated cameras to the subscription channelId, replacing its list. */
    public static void updateOrderDevices(String deviceIds, String channelId, final ResultCallback<Void> callback) {
        CloudManager.getInstance().bindBusinessOrder(channelId, deviceIds, true).subscribe(
                result -> callback.onResult(true, CODE_SUCCESS, null),
                throwable -> {
                    AntsLog.e(TAG, "updateOrderDevices: " + throwable);
                    callback.onResult(false, -1, null);
                });
    }

    // ---- service codes and coupons ----

    public static void queryServiceCode(String uid, String password, final ResultCallback<ServiceCodeInfo> callback) {
        api().checkCloudCharge(getCurrentUserId(), uid, password, handler("queryServiceCode", callback,
                new Parser<ServiceCodeInfo>() {
                    @Override
                    public ServiceCodeInfo parse(JSONObject response) {
                        return parseData(response, ServiceCodeInfo.class);
                    }
                }));
    }

    /**
     * Activates a service code through an order generated with it: the arguments are the camera,
     * the product, the currency, the payment type, the code and the coupon.
     */
    public static void activateServiceCode(String uid, String productId, String currency, String paymentType,
                                           String password, String couponCode, final ResultCallback<Map<String, Object>> callback) {
        api().generateOrder(getCurrentUserId(), uid, productId, currency, paymentType, password, couponCode,
                handler("activateServiceCode", callback, new Parser<Map<String, Object>>() {
                    @Override
                    public Map<String, Object> parse(JSONObject response) {
                        return parseDataMap(response);
                    }
                }));
    }

    public static void queryCoupons(final ResultCallback<List<UserCouponInfo>> callback) {
        api().getCloudCoupons(getCurrentUserId(), handler("queryCoupons", callback, new Parser<List<UserCouponInfo>>() {
            @Override
            public List<UserCouponInfo> parse(JSONObject response) {
                return parseList(response, UserCouponInfo.class);
            }
        }));
    }

    public static void getCouponList(ResultCallback<List<UserCouponInfo>> callback) {
        queryCoupons(callback);
    }

    /** Looks up what the coupon code grants before it is redeemed. */
    public static void exchangeCoupon(String code, final ResultCallback<UserCouponInfo> callback) {
        api().checkCoupon(getCurrentUserId(), code, handler("exchangeCoupon", callback, new Parser<UserCouponInfo>() {
            @Override
            public UserCouponInfo parse(JSONObject response) {
                return parseData(response, UserCouponInfo.class);
            }
        }));
    }

    public static void activateCoupon(String code, final ResultCallback<Boolean> callback) {
        api().redeemCoupon(getCurrentUserId(), code, handler("activateCoupon", callback, new Parser<Boolean>() {
            @Override
            public Boolean parse(JSONObject response) {
                return true;
            }
        }));
    }

    // ---- cameras ----

    /** The cameras that can take cloud service: the user's own when ownOnly, else all visible. */
    public static List<DeviceModelUtil> getDeviceList(boolean ownOnly) {
        List<DeviceInfo> devices = ownOnly ? DevicesManager.getInstance().getCloudEnabledDevices()
                : DevicesManager.getInstance().getCloudDevices();
        List<DeviceModelUtil> list = new ArrayList<>();
        for (DeviceInfo device : devices) {
            list.add(new DeviceModelUtil(device));
        }
        return list;
    }

    /** The camera's nickname on this phone, else the given name. */
    public static String getDeviceNickname(Context context, String uid, String defaultName) {
        DeviceInfo device = DeviceManager.getInstance().getDeviceByUid(uid);
        if (device != null && !TextUtils.isEmpty(device.nickName)) {
            return device.nickName;
        }
        return defaultName;
    }

    public static String getDeviceName(Context context, String uid, String defaultName) {
        return getDeviceNickname(context, uid, defaultName);
    }

    // ---- texts ----

    /** 1, 3, 6 and 12 months have their own labels; other counts use the month-count text. */
    public static String getServiceTimeName(Context context, int months) {
        if (months == 1) {
            return context.getString(R.string.cloud_service_choose_service_time_month);
        } else if (months == 3) {
            return context.getString(R.string.cloud_service_choose_service_time_quarter);
        } else if (months == 6) {
            return context.getString(R.string.cloud_service_choose_service_time_half_year);
        } else if (months == 12) {
            return context.getString(R.string.cloud_service_choose_service_time_year);
        }
        return String.format(context.getString(R.string.cloud_service_choose_service_times_month), months);
    }

    public static String formatServiceTime(Context context, int months) {
        return getServiceTimeName(context, months);
    }

    /** The price's period, written after the price: "/" and the service time. */
    public static String getPriceUnit(Context context, int months) {
        return "/" + getServiceTimeName(context, months);
    }

    private static String getRecordTypeName(Context context, boolean allDay) {
        return context.getString(allDay ? R.string.cloud_international_subscription_record_all_day
                : R.string.cloud_international_subscription_record_VMD);
    }

    /** Service time and recording type; recordType 1 is all-day recording. */
    public static String getServiceTypeName(Context context, int recordType, int serviceTime) {
        return getServiceTimeName(context, serviceTime) + " " + getRecordTypeName(context, recordType == 1);
    }

    public static String getServiceTypeName(Context context, CloudOrderInfo order) {
        return getServiceTypeName(context, order.recordType, order.serviceTime);
    }

    public static String getServiceName(Context context, CloudOrderInfo order) {
        return getServiceTypeName(context, order);
    }

    public static String getOrderServiceText(Context context, CloudOrderInfo order) {
        return getServiceTypeName(context, order);
    }

    public static String getProductName(Context context, int productType, int productDuration, int productOption) {
        return getServiceTypeName(context, productOption, productDuration);
    }

    /** The plan's service time, followed by the auto-renew note when it renews. */
    public static String getServiceDescription(Context context, int months, String productCode, boolean autoRenew) {
        String description = getServiceTimeName(context, months);
        if (autoRenew) {
            description += " " + context.getString(R.string.cloud_auto_renew_loop);
        }
        return description;
    }

    /**
     * The state label of a subscription: 7 cancelled, 3 ended once its end time has passed, else
     * in subscription; -1 for an order with no state.
     */
    public static int getOrderStateResId(CloudOrderInfo order) {
        if (order.orderState == 7) {
            return R.string.cloud_international_subscription_subscription_cancelled;
        } else if (order.orderState == 3 && order.endTime < System.currentTimeMillis()) {
            return R.string.cloud_international_subscription_cloud_used;
        } else if (order.orderState > 0) {
            return R.string.cloud_international_subscription_in_subscription;
        }
        return -1;
    }

    // ---- pages ----

    public static void openCloudPurchase(Activity activity) {
        CloudManager.getInstance().openCloudPurchase("", "");
    }

    /** A coupon is used on the cloud purchase page. */
    public static void openCouponUsePage(Activity activity) {
        openCloudPurchase(activity);
    }

    /** A copied service code is entered on the cloud purchase page, which this opens. */
    public static void notifyServiceCodeCopied(Activity activity) {
        openCloudPurchase(activity);
    }

    // ---- activation and the cloud switch (China line screens) ----

    /**
     * Activates a free plan on the camera through an order generated without payment: the
     * arguments are the camera, the product, the user, the currency, the plan's password and the
     * coupon. Code 51010 means an order of the camera is still unpaid.
     */
    public static void createActivateOrder(String uid, String productId, String userId, String currency,
                                           String password, String couponCode, final ResultCallback<Map<String, Object>> callback) {
        api().generateOrder(userId, uid, productId, currency, "", password, couponCode,
                handler("createActivateOrder", callback, new Parser<Map<String, Object>>() {
                    @Override
                    public Map<String, Object> parse(JSONObject response) {
                        return parseDataMap(response);
                    }
                }));
    }

    /**
     * Turns the camera's cloud recording on or off (mode "0", as for a camera without all-day
     * recording); the answer comes on the main thread.
     */
    public static void setCloudEnabled(String uid, boolean open, final ResultCallback<Void> callback) {
        CloudManager.getDefaultInstance().setCloudMode(open, uid, "0")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        result -> callback.onResult(true, CODE_SUCCESS, null),
                        throwable -> {
                            AntsLog.e(TAG, "setCloudEnabled: " + throwable);
                            callback.onResult(false, -1, null);
                        });
    }

    // ---- paying an order with Alipay or WeChat (China line screens) ----

    /** The order whose WeChat payment was last handed to WeChat. */
    public static String pendingOrderId;

    /** The Alipay order string of an order (the "data" of the answer), for AliPayTask. */
    public static void createAlipayOrder(String orderCode, String couponCode, String skuId, String productName,
                                         String productDescription, String totalFee, final ResultCallback<String> callback) {
        api().getAlipayInfo(getCurrentUserId(), orderCode, couponCode, skuId, productName, productDescription, totalFee,
                handler("createAlipayOrder", callback, new Parser<String>() {
                    @Override
                    public String parse(JSONObject response) {
                        return response.optString("data");
                    }
                }));
    }

    /** The WeChat prepay of an order, as the request that IWXAPI.sendReq takes. */
    public static void createWeixinOrder(String orderCode, String couponCode, String skuId, String productName,
                                         String totalFee, final ResultCallback<PayReq> callback) {
        api().createWeixinPrepay(getCurrentUserId(), orderCode, couponCode, skuId, productName, totalFee,
                handler("createWeixinOrder", callback, new Parser<PayReq>() {
                    @Override
                    public PayReq parse(JSONObject response) {
                        WechatPayInfo info = parseData(response, WechatPayInfo.class);
                        PayReq req = new PayReq();
                        req.appId = info.getAppid();
                        req.partnerId = info.getPartnerid();
                        req.prepayId = info.getPrepayid();
                        req.nonceStr = info.getNoncestr();
                        req.timeStamp = info.getTimestamp();
                        req.packageValue = info.getPackageValue();
                        req.sign = info.getSign();
                        return req;
                    }
                }));
    }

    // ---- the plan choice of the China line's purchase screen ----

    /**
     * The plans grouped by recording type (productSubtype), each group ordered by service months,
     * as the purchase screen lists them; priced in the phone's currency as queryProducts asks.
     */
    public static void getCloudProducts(String language, String productId, String region,
                                        final ResultCallback<List<List<CloudStorageInfo>>> callback) {
        api().listProducts(getCurrentUserId(), language, getCurrency(), productId, handler("getCloudProducts", callback,
                new Parser<List<List<CloudStorageInfo>>>() {
                    @Override
                    public List<List<CloudStorageInfo>> parse(JSONObject response) {
                        Map<Integer, List<CloudStorageInfo>> bySubtype = new LinkedHashMap<>();
                        for (CloudStorageInfo info : parseList(response, CloudStorageInfo.class)) {
                            List<CloudStorageInfo> group = bySubtype.get(info.productSubtype);
                            if (group == null) {
                                group = new ArrayList<>();
                                bySubtype.put(info.productSubtype, group);
                            }
                            group.add(info);
                        }
                        List<List<CloudStorageInfo>> groups = new ArrayList<>();
                        for (List<CloudStorageInfo> group : bySubtype.values()) {
                            Collections.sort(group, (a, b) -> Integer.compare(a.serviceTime, b.serviceTime));
                            groups.add(group);
                        }
                        return groups;
                    }
                }));
    }

    /** The camera's cloud service as the cloud server has it now; the answer comes on the main thread. */
    public static void getDeviceCloudInfo(String uid, final ResultCallback<DeviceCloudInfo> callback) {
        CloudManager.getDefaultInstance().getDeviceCloudInfoObservable(uid)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        info -> callback.onResult(true, CODE_SUCCESS, info),
                        throwable -> {
                            AntsLog.e(TAG, "getDeviceCloudInfo: " + throwable);
                            callback.onResult(false, -1, null);
                        });
    }

    /**
     * Turns the camera's video backup to a router on or off in its server settings, as the video
     * backup screen saves it, then has the camera sync them.
     */
    public static void setVideoBackup(final String uid, final boolean enabled, final ResultCallback<Void> callback) {
        DevicesManager.getInstance().fetchServerDeviceInfo(uid, new ApiCallback<DeviceSettings>() {
            @Override
            public void onSuccess(int code, DeviceSettings settings) {
                if (settings == null || settings.routerBackup == null) {
                    callback.onResult(false, code, null);
                    return;
                }
                settings.routerBackup.enable = enabled ? 1 : 0;
                DevicesManager.getInstance().saveServerRouterBackup(settings, settings.routerBackup, new ApiCallback() {
                    @Override
                    public void onSuccess(int successCode, Object result) {
                        DevicesManager.getInstance().triggerSyncForUid(uid);
                        callback.onResult(true, CODE_SUCCESS, null);
                    }

                    @Override
                    public void onFailure(int errorCode, Bundle errorInfo) {
                        callback.onResult(false, errorCode, null);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, Bundle errorInfo) {
                callback.onResult(false, errorCode, null);
            }
        });
    }
}
