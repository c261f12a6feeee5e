/*
 * A WebView screen that registers itself with the page's JavaScript as "subscription" and serves
 * the cloud purchase, cancel-feedback and award pages. The page pulls a signed order description
 * from querySubscriptionalInfo, which is built from the launching intent's extras and the
 * signed-in user. The page then calls back into the payment, feedback, navigation and award
 * methods. isPayment, set by checkPaymentResult, later makes back presses do nothing and changes
 * which page-time statistic onPause reports. pageId, read from the INTENT_FROM extra in init,
 * decides what startBuyCloud does and which duration statistic is sent.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.activity.user.UserAwardsActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.AwardManager;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.base.ShareManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.bean.CloudStorageInfo;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.bean.User;
import app.config2.ServerUrls;
import com.dorvania.yicamera.device.DeviceManager;
import com.dorvania.yicamera.http.SignatureHelper;
import com.dorvania.yicamera.util.TimeUtil;
import com.syvolin.log.AntsLog;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudInternationalWebActivity extends WebViewActivity {

    private static final String TAG = "CloudInternationalWebActivity";

    /**
     * These are compared with pageId. When INTENT_FROM is missing, pageId is 0 and matches none of
     * them.
     */
    public static final int PAGE_SERVICE_CHOOSE = 1;
    public static final int PAGE_MAIN_ADS_CARD_TOP = 2;
    public static final int PAGE_MAIN_PROMOTION_ACTIVITY = 3;

    private boolean isPayment;
    private boolean isFreeUse;
    private String uids;
    private int pageId;
    private boolean isFeedBack;

    @Override
    public void init() {
        super.init();
        // The methods marked @JavascriptInterface are called from the page on a background thread,
        // not the UI thread, which is why the UI work below goes through runOnUiThread.
        addJavascriptInterface(this, "subscription");
        pageId = getIntent().getIntExtra("INTENT_FROM", 0);
    }

    @JavascriptInterface
    public String querySubscriptionalInfo() {
        Intent intent = getIntent();
        CloudStorageInfo cloudStorageInfo = (CloudStorageInfo) intent.getSerializableExtra("INTENT_PRODUCT_STORAGE");
        // Stores the uid extra in the field so a later checkPaymentResult can refresh those
        // devices. Devices are refreshed only if the page calls this method first.
        uids = intent.getStringExtra("uid");
        isFreeUse = intent.getBooleanExtra("is_free_use", false);
        String chooseDeviceNickname = intent.getStringExtra("chooseDeviceNickname");
        String cloudCouponCode = intent.getStringExtra("cloudCouponCode");
        int cloudCouponTime = intent.getIntExtra("cloudCouponTime", 0);
        String serviceTime = "";
        String freeUseServiceTime = "";
        // cloudStorageInfo is read on every branch, so the INTENT_PRODUCT_STORAGE extra must be
        // present. Example with coupon time 1 and serviceTime 12: the period is formatted from 13
        // and the free part from 1.
        if (!TextUtils.isEmpty(cloudCouponCode)) {
            serviceTime = TimeUtil.formatServicePeriod(cloudCouponTime + cloudStorageInfo.serviceTime, 0, false);
            freeUseServiceTime = TimeUtil.formatServicePeriod(cloudCouponTime, 0, false);
        } else if (isFreeUse) {
            // free use adds one to the service time
            serviceTime = TimeUtil.formatServicePeriod(cloudStorageInfo.serviceTime + 1, 0, false);
            freeUseServiceTime = TimeUtil.formatServicePeriod(1, 0, false);
        } else {
            // With neither a coupon nor free use there is no free part, and the period is
            // formatted with the final flag set to true.
            serviceTime = TimeUtil.formatServicePeriod(cloudStorageInfo.serviceTime, 0, true);
        }

        User userInfo = AccountManager.getInstance().getUser();
        // A LinkedHashMap keeps insertion order. Only the entries added before the hmac line go
        // into the signature, and it is keyed with the user's token and token secret joined by
        // "&".
        Map<String, String> orderMap = new LinkedHashMap<>();
        orderMap.put("user_id", userInfo.getUserAccount());
        if (!TextUtils.isEmpty(uids)) {
            orderMap.put("uid", uids);
        }
        orderMap.put("free_use", String.valueOf(isFreeUse));
        orderMap.put("service_time", serviceTime);
        orderMap.put("product_id", String.valueOf(cloudStorageInfo.productId));
        orderMap.put("subscription_service", getSubscriptionService(cloudStorageInfo.serviceTime, cloudStorageInfo.recordDays, cloudStorageInfo.isSupportAllDay));
        orderMap.put("hmac", new SignatureHelper().sign(orderMap, userInfo.getToken() + "&" + userInfo.getTokenSecret()));
        // The price is added after signing and written with two decimals, e.g. 4.99 becomes
        // "4.99".
        orderMap.put("product_price", String.format("%.2f", cloudStorageInfo.productPrice));
        orderMap.put("currency", CloudApi.getCurrency());
        if (!TextUtils.isEmpty(chooseDeviceNickname)) {
            orderMap.put("nickname", chooseDeviceNickname);
        }
        // A coupon takes precedence over free use. Both send free_service_time, and only the
        // coupon branch also sends coupon_code.
        if (!TextUtils.isEmpty(cloudCouponCode)) {
            orderMap.put("free_service_time", freeUseServiceTime);
            orderMap.put("coupon_code", cloudCouponCode);
        } else if (isFreeUse) {
            orderMap.put("free_service_time", freeUseServiceTime);
        }
        orderMap.put("appversion", "1");
        // The path extra must be present, since startsWith is called on it. The country is added
        // only for pages under the subscription URL.
        if (intent.getStringExtra("path").startsWith(ServerUrls.getCloudSubscriptionUrl())) {
            orderMap.put("country", Locale.getDefault().getCountry());
        }
        return new JSONObject(orderMap).toString();
    }

    /**
     * 订阅检查订单是否成功
     */
    @JavascriptInterface
    public void checkPaymentResult(boolean result) {
        // Measures the time since enterTime, the value this class inherits, and reports it
        // together with the result.
        long cost = System.currentTimeMillis() - enterTime;
        StatisticHelper.reportCloudSubscribeResult(this, result);
        StatisticHelper.onPaymentCost(this, cost);
        // Once this is true, onBackPressed ignores back presses.
        isPayment = result;
        if (result) {
            // Refreshes every uid stored by querySubscriptionalInfo, e.g. "u1,u2" refreshes two
            // devices.
            if (!TextUtils.isEmpty(uids)) {
                for (String uid : uids.split(",")) {
                    DeviceManager.getInstance().refreshDevice(uid);
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideTitleBar(true);
                }
            });
        }
    }

    @JavascriptInterface
    public void checkOrderCancelFeedbackResult2(boolean result, boolean isNeedShowPackage) {
        // Only a true result shows the message, returns RESULT_OK with CLOUD_IS_NEED_SHOW_PACKAGE
        // and closes the screen. On false, the page stays open.
        isFeedBack = result;
        if (result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHelper().showMessage(R.string.cloud_international_subscription_subscription_cancelled_feedback_success);
                }
            });
            Intent intent = new Intent();
            intent.putExtra("CLOUD_IS_NEED_SHOW_PACKAGE", isNeedShowPackage);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @JavascriptInterface
    public void paymentSuccess() {
        StatisticHelper.onPaymentSuccess(this);
        // Returns RESULT_OK with finish_parent_activity set to true to the activity that started
        // this screen.
        Intent intent = new Intent();
        intent.putExtra("finish_parent_activity", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @JavascriptInterface
    public void queryOrderDetail(String orderString) {
        try {
            JSONObject jsonObject = new JSONObject(orderString);
            // If the JSON is malformed, parsing throws, and the failure is logged. If the parse
            // result is null, nothing opens.
            CloudOrderInfo orderInfo = CloudApi.parseOrderInfo(jsonObject);
            if (orderInfo != null) {
                Intent intent = new Intent(this, CloudInternationalOrderDetailActivity.class);
                intent.putExtra("chooseOrder", orderInfo);
                startActivity(intent);
            }
        } catch (Exception e) {
            AntsLog.d(TAG, "queryOrderDetail failed: " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void querySubscribeManager() {
        StatisticHelper.reportSubscribeManagerClick(this);
        startActivity(new Intent(this, CloudInternationalSubscriptionManagerActivity.class));
    }

    @JavascriptInterface
    public void startBuyCloud() {
        StatisticHelper.reportYiEvent(this, YiEvent.PageCloudIntroductionH5_BuyCloud);
        // From the ads card or promotion pages, this opens the purchase flow. From any other page
        // it closes the screen.
        if (pageId == PAGE_MAIN_ADS_CARD_TOP || pageId == PAGE_MAIN_PROMOTION_ACTIVITY) {
            CloudApi.openCloudPurchase(this);
        } else {
            finish();
        }
    }

    @JavascriptInterface
    public void openGiftPack() {
    }

    @JavascriptInterface
    public void toMyAwards() {
        // Reuses the launching intent under a new target class, so all its extras go on to
        // UserAwardsActivity.
        Intent intent = getIntent();
        intent.setClass(this, UserAwardsActivity.class);
        startActivity(intent);
    }

    @JavascriptInterface
    public String toLottery() {
        Intent intent = getIntent();
        // Hands the page the "extra" string extra unchanged, or null if it is absent.
        String extra = intent.getStringExtra("extra");
        AntsLog.d(TAG, "lottery: " + extra);
        return extra;
    }

    @JavascriptInterface
    public String getAwardDetail(String input) {
        AntsLog.d(TAG, " getAwardDetail: input " + input);
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            // optString turns a missing field into an empty string. Input that is empty or not
            // valid JSON yields an empty signature.
            JSONObject ojb = new JSONObject(input);
            String awardId = ojb.optString("actResultId");
            String deliveryName = ojb.optString("deliveryName");
            String deliveryMobile = ojb.optString("deliveryMobile");
            String deliveryAddress = ojb.optString("deliveryAddress");
            String signature = AwardManager.getAwardSignature(awardId, deliveryName, deliveryMobile, deliveryAddress);
            AntsLog.d(TAG, " url signature: " + signature);
            return signature;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public void shareAwards(String input) {
        AntsLog.d(TAG, " shareAwards  input: " + input);
        // Empty input returns before ShareManager is touched. Malformed JSON is printed and then
        // ignored.
        if (TextUtils.isEmpty(input)) {
            return;
        }
        ShareManager shareManager = ShareManager.getInstance();
        shareManager.setContext(this);
        try {
            JSONObject ojb = new JSONObject(input);
            String awardUrl = ojb.optString("awardUrl");
            String awardTitle = ojb.optString("awardTitle");
            String awardContent = ojb.optString("awardContent");
            String awardIcon = ojb.optString("awardIconUrl");
            ShareManager.ShareEntity shareContent = new ShareManager.ShareEntity();
            shareContent.setTitle(awardTitle);
            shareContent.setUrl(awardUrl);
            shareContent.setThumbUrl(awardIcon);
            shareContent.setDescription(awardContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "<service time name> <massage> <record label>", e.g. 7 record days and all-day
     * recording give the name, " 7 ", and then the all-day text.
     */
    private String getSubscriptionService(int serviceTime, int massage, boolean recordType) {
        String serviceTypeDes = CloudApi.getServiceTimeName(this, serviceTime) + " " + massage + " ";
        if (recordType) {
            serviceTypeDes += getString(R.string.cloud_international_subscription_record_all_day);
        } else {
            serviceTypeDes += getString(R.string.cloud_international_subscription_record_VMD);
        }
        return serviceTypeDes;
    }

    @Override
    public void onNavigationIconClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The navigation icon also routes here, so after a successful payment neither path leaves
        // the page.
        if (!isPayment) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        String path = getIntent().getStringExtra("path");
        // The service-choice and ads-card pages report their duration. Other pages report
        // second-page time only when no payment succeeded and the path starts with the cloud base
        // URL or the subscription URL.
        if (pageId == PAGE_SERVICE_CHOOSE || pageId == PAGE_MAIN_ADS_CARD_TOP) {
            StatisticHelper.onEventDuration(this, YiEvent.PageCloudIntroductionH5, pageDuration);
        } else if (!isPayment && !TextUtils.isEmpty(path) && (path.startsWith(ServerUrls.getCloudBaseUrl()) || path.startsWith(ServerUrls.getCloudSubscriptionUrl()))) {
            StatisticHelper.reportSecondPageTime(this, pageDuration);
        }
    }
}
