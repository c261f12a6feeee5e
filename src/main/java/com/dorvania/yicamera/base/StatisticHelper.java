/*
 * Turns app actions into analytics events: each report method fills a fresh string map, usually
 * under a "result" key, and hands an event name and the map to a few shared senders. Untimed
 * events go through sendEventToProviders, which gives everything to StatisticsFacade when
 * isStatisticsEnabled returns true. Otherwise it calls the page tracker (China country only),
 * FirebaseLogger and, when the isYi flag is set, EventSender directly. Timed events go through
 * sendTimedEventToProviders, which gives each sink the duration as a separate number rather than
 * inside the caller's map. isStatisticsEnabled, which the main senders call per event, reads a
 * preference switch and re-runs initAnalytics when the facade's stored account is empty or its
 * region differs from the current server. The static initializer also calls initAnalytics, so the
 * account manager and the application object must be usable before any member of this class is
 * first touched.
 */
package com.dorvania.yicamera.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.util.PlatformUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.utils.DeviceUtils;
import com.syvolin.log.AntsLog;
import app.analytics.ConfigHolder;
import app.analytics.StatisticsFacade;
import app.config.AppConfig2;
import app.config.CountryManager;
import app.config2.DeviceVersions;
import event.EventReporter;
import launch.LaunchExperiment;
import launch.LaunchMetric;
import statistics.YiAnalytics;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;

/**
 * 统计
 */
public class StatisticHelper {

    /**
     * Zoom codes accepted by reportZoomInOut: 1 is out, 2 is in, 3 is auto, and the switch there
     * turns each code into its own "result" label before ZoomInOut is sent.
     */
    public static final int ZOOM_MODE_OUT = 1;
    public static final int ZOOM_MODE_IN = 2;
    public static final int ZOOM_MODE_AUTO = 3;
    /**
     * Reason codes 1 to 5 for reportDeleteAccount; each maps to one "result" label of the
     * DeleteAccount event, so a new reason needs both a constant here and a case there.
     */
    public static final int DELETE_REASON_SECURITY_PRIVACY = 1;
    public static final int DELETE_REASON_DIFFICULT_USE = 2;
    public static final int DELETE_REASON_UNWANTED = 3;
    public static final int DELETE_REASON_REDUNDANT_ACCOUNT = 4;
    public static final int DELETE_REASON_OTHER = 5;
    /**
     * Plain event-name strings; any method that takes a free event name, such as reportEvent,
     * reportOnOff or reportStringResult, can send them, and they reach the providers spelled
     * exactly as here.
     */
    public static final String SECURITY_TAB_TRY = "Security_Tab_Try";
    public static final String SECURITY_TAB_LEARN_MORE = "Security_Tab_Learn_More";
    public static final String SECURITY_TAB_COMPATIBILITY = "Security_Tab_Compatibility";
    public static final String SECURITY_TAB = "Security_Tab";
    public static final String SECURITY_TAB_LEARN_MORE_TRY = "Security_Tab_Learn_More_Try";
    public static final String SECURITY_TAB_BUY_CAMERA = "Security_Tab_Buy_Camera";
    public static final String PRO_SECURITY_CONTINUE_WITHOUT = "Pro_Security_Continue_Without";
    public static final String PRO_ONBOARDING_UPSELL_TRY = "Pro_Onboarding_Upsell_Try";
    public static final String PRO_ONBOARDING_UPSELL_COMPATIBILITY = "Pro_Onboarding_Upsell_Compatibility";
    public static final String PRO_ONBOARDING_UPSELL_LEARN_MORE = "Pro_Onboarding_Upsell_Learn_More";
    public static final String PRO_ONBOARDING_UPSELL_CONTINUE_WITHOUT = "Pro_Onboarding_Upsell_Continue_Without";
    public static final String BUNDLED_NOONLIGHT_LAUNCH = "bundled_noonlight_launch";
    public static final String Y21_FIRMWARE_UPDATE_STARTED = "y21_firmware_update_started";
    public static final String Y21_FIRMWARE_UPDATE_FINISHED = "y21_firmware_update_finished";
    public static final String Y21_FIRMWARE_UPDATE_FAILED = "y21_firmware_update_failed";

    static {
        // Runs once, when the class is first initialized, which happens on the first static call
        // or static field read from anywhere. It reads the current user from AccountManager and
        // the application from AntsApplication, so both must be ready by then. An exception thrown
        // here fails class initialization, and later uses of the class then throw
        // NoClassDefFoundError.
        initAnalytics();
    }

    public static void reportSuspendClick(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "SuspendClick", map);
    }

    public static void reportAlertSettingEntry(Context context, EntryAlertEvent entry) {
        HashMap<String, String> map = new HashMap<>();
        // A null entry throws NullPointerException from the enum switch before anything is sent;
        // the default return only covers constants that have no case here, which then send
        // nothing.
        switch (entry) {
            case FROM_PUSH:
                map.put("result", "FromPush");
                break;

            case FROM_ALERT:
                map.put("result", "FromAlert");
                break;

            default:
                return;
        }
        StatisticHelper.reportEvent(context, "ShowAlertSetting", map);
    }

    public static void reportPanoramaLaunch(Context context, boolean isSuccess) {
        HashMap<String, String> map = new HashMap();
        // A false flag is always labelled CaptureTooShort; no other kind of failure can be
        // expressed through this method.
        map.put("result", isSuccess ? "Success" : "CaptureTooShort");
        StatisticHelper.reportEvent(context, "PanoramaLaunchResult", map);
    }

    public static void reportPaypalSuccessTime(Context context, long time) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        // The duration goes through reportTimedEvent, so a negative time is dropped by
        // sendTimedEventToProviders while zero is still sent; the time travels beside the map, not
        // inside it.
        StatisticHelper.reportTimedEvent(context, "PaypalSubscribeSuccessTime", map, time);
    }

    public static void reportYiEvent(Context context, YiEvent event) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", "success");
        // Unlike reportYiEventWithMap, this calls sendEvent with isYi false. With the statistics
        // switch off, the event reaches Firebase (and the page tracker in China) but never
        // EventSender. With the switch on, StatisticsFacade receives the false flag.
        sendEvent(context, false, event.getValue(), map);
    }

    public static void reportChargeCardCheckFailure(Context context, int type) {
        HashMap<String, String> map = new HashMap<>();
        // Codes 0, 1 and 2 pick a label; any other code falls to the default break rather than a
        // return, so the event is still sent with an empty map.
        switch (type) {
            case 0:
                map.put("result", "Used");
                break;

            case 1:
                map.put("result", "Expired");
                break;

            case 2:
                map.put("result", "Failure");
                break;
            default:
                break;
        }
        StatisticHelper.reportEvent(context, "CloudSubscriptionStatusPageChargeCardCheckFailure", map);

    }

    public static void reportShareFailure(Context context, ShareDeviceEvent event) {
        HashMap<String, String> map = new HashMap<>();
        // SUCCESS also gets a label and goes out under ShareFailureEvent. Every current
        // ShareDeviceEvent constant has a case, and the default only breaks, so a constant without
        // one would send an empty map.
        switch (event) {
            case SUCCESS:
                map.put("result", "success");
                break;

            case TOKEN_EXPIRED:
                map.put("result", "TokenExpired");
                break;
            case EXCEED_MAX_COUNT:
                map.put("result", "ExceedMaxCount");
                break;
            case DEVICE_EXISTED:
                map.put("result", "DeviceExisted");
                break;
            case SHARED_TO_SELF:
                map.put("result", "SharedToSelf");
                break;

            case QRCODE_INVALID:
                map.put("result", "QRCodeInvalid");
                break;
            default:
                break;
        }
        StatisticHelper.reportEvent(context, "ShareFailureEvent", map);
    }

    public static void sendSimpleEvent(Context context, String event, HashMap<String, String> map) {
        // Bypasses sendEventToProviders. It never checks isStatisticsEnabled itself and never
        // calls Firebase: only the page tracker in China and EventSender with an empty sign are
        // called, and EventSender then makes its own switch check.
        if (CountryManager.isChinaCountry())
            PageTracker.trackEvent(context, event, map);
        EventSender.sendEvent(context, event, map, "");
    }

    /**
     * Codes other than ZOOM_MODE_IN, ZOOM_MODE_OUT and ZOOM_MODE_AUTO send nothing.
     */
    public static void reportZoomInOut(Context context, int modeIn) {
        HashMap<String, String> map = new HashMap<>();
        switch (modeIn) {
            case ZOOM_MODE_IN:
                map.put("result", "Man_in");
                break;
            case ZOOM_MODE_OUT:
                map.put("result", "Man_out");
                break;
            case ZOOM_MODE_AUTO:
                map.put("result", "Auto");
                break;
            default:
                return;
        }
        StatisticHelper.reportEvent(context, "ZoomInOut", map);
    }

    /**
     * Only forwards; the HTTP method string ends up under the "method" key of the sampled Firebase
     * event.
     */
    public static void reportRequestError(String url, String method, String error) {
        reportHttpFailure(url, method, error);
    }

    public static void reportHttpFailure(String url, String repoType, String error) {
        //按照10%采样上传
        int value = new Random().nextInt(1000);
        if (value < 100) {
            HashMap<String, String> map = new HashMap<>();
            map.put("url",url);
            map.put("method",repoType);
            // The message repeats url and method beside the error so that the single errorMessage
            // value holds everything; a null argument prints as "null" in String.format rather
            // than throwing.
            String msg = String.format("url: %s, method:%s, error:%s",
                    url, repoType, error);
            map.put("errorMessage", msg);
            // Goes straight to FirebaseLogger, so neither the statistics switch nor
            // StatisticsFacade nor EventSender sees HTTP failures.
            FirebaseLogger.logEvent("OKHttpFailure", map);
        }
    }

    public static void reportManagerDeviceClick(Context context, boolean isGo) {
        HashMap<String, String> map = new HashMap<>();
        if (isGo) {
            map.put("result", "Go");
        } else {
            map.put("result", "Later");
        }
        StatisticHelper.reportEvent(context, "CloudSubscriptionStatusPageChargeCardManagerDevice", map);
    }

    public static void reportBarcodeBindResult(Context context, BarcodeBindEvent event) {
        HashMap<String, String> map = new HashMap<>();
        // Every BarcodeBindEvent constant has a case; the default return means a constant without
        // one sends nothing at all.
        switch (event) {
            case SUCCESS:
                map.put("result", "success");
                break;
            case FAIL_GET_BINDKEY:
                map.put("result", "fail_get_bindkey");
                break;
            case FAIL_GENCODE:
                map.put("result", "fail_gencode");
                break;
            case FAIL_SCAN_CODE:
                map.put("result", "fail_scan_code");
                break;
            case FAIL_BARCODE_EXPIRE:
                map.put("result", "fail_barcode_expire");
                break;
            case FAIL_CHECK_BINDKEY:
                map.put("result", "fail_check_bindkey");
                break;
            default:
                return;
        }
        StatisticHelper.reportEvent(context, "BarCodeBindResult", map);
    }

    public static void onScreenEnter(String activityTitle) {
        // Screen enter and exit are passed on only in China, and the PageTracker methods they
        // reach have empty bodies, so these calls record nothing in any sink shown here.
        if (CountryManager.isChinaCountry())
        PageTracker.enterScreen(activityTitle);
    }

    public static void reportImageJumpEvent(Context context, String imgUrl, String jumpUrl, String event) {
        HashMap map = new HashMap();
        String imgUrlStr = "";
        if (!TextUtils.isEmpty(imgUrl)) {
            // Null or empty URLs become an empty string. Others are encoded from String.getBytes()
            // in the platform default charset. URL_SAFE puts '-' and '_' in place of '+' and '/',
            // and NO_WRAP leaves out line breaks, so each URL fits one map value.
            imgUrlStr = Base64.encodeToString(imgUrl.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        }
        String jumpUrlStr = "";
        if (!TextUtils.isEmpty(jumpUrl)) {
            jumpUrlStr = Base64.encodeToString(jumpUrl.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        }
        map.put("ImgUrl", imgUrlStr);
        map.put("DestUrl", jumpUrlStr);
        // The caller's string is the event name, and the event goes only to EventSender, skipping
        // Firebase and the page tracker.
        EventSender.sendEvent(context, event, map, "");
    }

    public static void reportImageJumpEventWithId(Context context, int id, String imgUrl, String jumpUrl, YiEvent event) {
        HashMap map = new HashMap();
        String imgUrlStr = "";
        if (!TextUtils.isEmpty(imgUrl)) {
            imgUrlStr = Base64.encodeToString(imgUrl.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        }
        String jumpUrlStr = "";
        if (!TextUtils.isEmpty(jumpUrl)) {
            jumpUrlStr = Base64.encodeToString(jumpUrl.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        }
        map.put("id", String.valueOf(id));
        map.put("ImgUrl", imgUrlStr);
        map.put("DestUrl", jumpUrlStr);
        // The three entries are serialized into one JSON text, e.g.
        // {"id":"7","ImgUrl":"","DestUrl":""} for id 7 and no URLs, and that text becomes the
        // single "result" value; key order follows the map's iteration order.
        JSONObject object = new JSONObject(map);
        HashMap<String, String> values = new HashMap<>();
        values.put("result", object.toString());
        StatisticHelper.reportEvent(context, event.getValue(), values);
    }

    public static void reportCloudBuyCouponInfo(Context context, int serviceType, int status, int priceItem) {
        HashMap<String, String> map = new HashMap<>();
        // Parts are joined as service type, price item, status, which differs from the parameter
        // order: serviceType 2, status 1 and priceItem 3 give "2_3_1".
        map.put("result", serviceType + "_" + priceItem + "_" + status);
        // The map passed is never null, so the default "success" entry of reportYiEventWithMap is
        // not used here.
        StatisticHelper.reportYiEventWithMap(context, YiEvent.CloudBuyCouponInfo, map);
    }

    public static void reportWatchCloudBuyAgainClick(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "WatchCloudStorageToBuyAgainClickCount", map);
    }

    public static void reportWatchCloudActivateClick(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "WatchCloudStorageToActivateClickCount", map);
    }

    public static void reportWatchCloudBuyClick(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "WatchCloudStorageToBuyClickCount", map);
    }

    public static void reportWifiInfo(Context context, String eSSID, String len, String specialChar, String RSSI, String BSSID, String frequency,
                                      String authAlgorithms, String isUsedProxy) {
        HashMap map = new HashMap();
        map.put("ssid", eSSID);
        map.put("pwdLength", len);
        map.put("specialCharacter", specialChar);
        map.put("rssi", RSSI);
        map.put("bssid", BSSID);
        map.put("frequency", frequency);
        map.put("authAlgorithms", authAlgorithms);
        map.put("hasProxy", isUsedProxy);
        // Needs the user object from AccountManager; its account name goes under "userId" next to
        // the network details.
        User user = AccountManager.getInstance().getUser();
        map.put("userId", user.getUserAccount());
        // bindModel is the constant DeviceVersions.DEFAULT_VENDOR on every bind-related event in
        // this class, not a value derived from the device being bound.
        map.put("bindModel", DeviceVersions.DEFAULT_VENDOR);
        // The whole map, network details included, is written to the debug log before sending.
        AntsLog.D("--统计的wifi信息---" + map.toString());
        StatisticHelper.reportEvent(context, "BarCodeWiFiInfo", map);
    }

    public static void onScreenExit(String activityTitle) {
        if (CountryManager.isChinaCountry())
        PageTracker.exitScreen(activityTitle);
    }

    public static void onActivityStart(Activity activity) {
        if (CountryManager.isChinaCountry())
        PageTracker.onActivityStart(activity);
    }

    public static void reportBarCodeGenerateFail(Context context, String userId, String errorInfo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("errorInfo", errorInfo);
        map.put("bindModel", DeviceVersions.DEFAULT_VENDOR);
        StatisticHelper.reportEvent(context, "BarCodeGenerateFail", map);
    }

    public static void reportCameraView(Context context, CameraViewEvent event, String deviceModel, String connectType, String uid) {
        HashMap map = new HashMap();
        // Only the three CameraViewEvent constants are mapped; anything else returns before either
        // of the two sends.
        switch (event) {
            case SUCCESS:
                map.put("result", "success");
                break;

            case ERROR_NOTCONNECT:
                map.put("result", "error_notconnect");
                break;
            case BAD_CLOSEWINDOE:
                map.put("result", "bad_closewindow");
                break;

            default:
                return;
        }
        // First send: the model-prefixed name, e.g. "H20_CameraView" for model "h20", with isYi
        // false, the caller's uid and only the "result" entry.
        StatisticHelper.sendEventToProviders(context, false, StatisticHelper.getDeviceNamePrefix(deviceModel) + "CameraView", map, uid);
        // The map is changed after the first send, so only the second event, CameraViewStatus with
        // isYi true, carries the connection way; moving this line above the first send would add
        // it to both events.
        map.put("way", connectType);
        StatisticHelper.sendEventToProviders(context, true, "CameraViewStatus", map, uid);
    }

    public static void onActivityStop(Activity activity) {
        if (CountryManager.isChinaCountry())
        PageTracker.onActivityStop(activity);
    }

    public static void reportQrScanTime(Context context, long scanTime) {
        // Non-positive scan times are dropped here, before the map is built or the user is looked
        // up.
        if (scanTime <= 0) {
            return;
        }
        HashMap map = new HashMap();
        map.put("result", "success");
        User user = AccountManager.getInstance().getUser();
        map.put("userId", user.getUserAccount());
        map.put("bindModel", DeviceVersions.DEFAULT_VENDOR);
        AntsLog.D("--统计的点击下一步的时间---" + scanTime);
        StatisticHelper.reportTimedEvent(context, "PageBindQRCodeScanTime", map, scanTime);
    }

    public static void reportAppLaunch(Context context) {
        StringBuilder builder = new StringBuilder();
        // Joins the supported ABIs with commas and no trailing comma: {"arm64-v8a", "armeabi-v7a"}
        // gives "arm64-v8a,armeabi-v7a", and an empty array gives "".
        for (int i = 0; i < Build.SUPPORTED_ABIS.length; i++) {
            builder.append(Build.SUPPORTED_ABIS[i]);
            if (i != Build.SUPPORTED_ABIS.length - 1) {
                builder.append(",");
            }
        }
        String appType;
        // The privileged-build check comes first and wins over the server region; only
        // non-privileged builds choose their label by CountryManager.isChinaServer.
        if (PlatformUtils.isPrivileged()) {
            appType = "china-yihome";
        } else {
            appType = CountryManager.isChinaServer() ? "china-iot" : "google-iot";
        }

        final HashMap<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("did", DeviceUtils.INSTANCE.getDeviceId());
        map.put("support_abi", builder.toString());
        map.put("cpu_abi", Build.CPU_ABI);
        map.put("model", Build.MODEL);
        map.put("manufacturer", Build.MANUFACTURER);
        map.put("app_type", appType);
        // Sent through reportEvent like the other reports, then logged at info level with the full
        // map.
        StatisticHelper.reportEvent(context, "AppLaunch", map);
        AntsLog.i("AppLaunch", map.toString());
    }

    /**
     * DNS reports go straight to FirebaseLogger, skipping the statistics switch and every other
     * sink.
     */
    public static void reportDnsResolveStart(String host) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hostname", host);
        FirebaseLogger.logEvent("CustomDnsResolveStart", map);
    }

    public static void reportDnsResolve(String host, String dnsServer, String addresses) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hostname", host);
        map.put("dnsServer", dnsServer);
        // The same three values are repeated in "result" as one formatted line; hostname and
        // dnsServer also keep their own keys.
        String msg = String.format("host: %s, dnsServer:%s, addresses:%s",
                host, dnsServer, addresses);
        map.put("result", msg);
        FirebaseLogger.logEvent("CustomDnsResolve", map);
    }

    public static void reportDnsResolveAddresses(String host, String dnsServer, List<InetAddress> addresses) {
        StringBuilder builder = new StringBuilder();
        // Each address is written with InetAddress.toString, which has the form
        // host-name/literal-address, plus a trailing semicolon, so two addresses give "a;b;". A
        // null or empty list gives "UnknownHost" and still logs under CustomDnsResolve, the same
        // name reportDnsResolve uses.
        if (addresses != null && !addresses.isEmpty()) {
            for (InetAddress address : addresses) {
                builder.append(address.toString()).append(";");
            }
        } else {
            builder.append("UnknownHost");
        }
        String addr = builder.toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("hostname", host);
        map.put("dnsServer", dnsServer);
        String msg = String.format("host: %s, dnsServer:%s, addresses:%s",
                host, dnsServer, addr);
        map.put("result", msg);
        FirebaseLogger.logEvent("CustomDnsResolve", map);
    }

    public static void reportDnsResolveError(String host, String dnsServer, String err) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hostname", host);
        map.put("dnsServer", dnsServer);
        String msg = String.format("host: %s, dnsServer:%s, err:%s",
                host, dnsServer, err);
        map.put("result", msg);
        FirebaseLogger.logEvent("CustomDnsResolveError", map);
    }

    public static void reportDeviceCount(Context context, int owned, int shared) {
        HashMap<String, String> map = new HashMap<>();
        // The counts are passed as the duration argument of timed events, so Firebase receives
        // them as the numeric value and the tracker as "__ct__". One empty map serves both calls,
        // which works because sendTimedEventToTracker adds "__ct__" to a copy. Negative counts are
        // dropped by sendTimedEventToProviders.
        StatisticHelper.reportTimedEvent(context, "DeviceCountOwn", map, owned);
        StatisticHelper.reportTimedEvent(context, "DeviceCountOther", map, shared);
        // With no devices at all, owned 0 and shared 0, a third event DeviceCountNone goes out;
        // owned 0 and shared 2 sends only the two counts.
        if (owned + shared == 0) {
            StatisticHelper.reportYiEvent(context, YiEvent.DeviceCountNone);
        }
    }

    public static void reportReadMessage(Context context, int successCount) {
        // Counts of zero or less send nothing, unlike reportDeletePanoramaMessage, whose "< 0"
        // check lets zero through.
        if (successCount <= 0) {
            return;
        }
        HashMap<String, String> map = new HashMap();
        map.put("result", "" + successCount);
        StatisticHelper.reportEvent(context, "ReadedMessage", map);
    }

    public static void reportHardDecodeException(Context context, String clsName, String exception) {
        HashMap map = new HashMap();
        map.put("result", clsName + "_" + exception);
        StatisticHelper.reportEvent(context, "HardDecodeException", map);
    }

    public static void reportSkipSplash(Context context, int leftTime) {
        // Zero is sent and only a negative left time is dropped; the value goes under LeftTime as
        // a decimal string.
        if (leftTime < 0) {
            return;
        }
        HashMap<String, String> map = new HashMap();
        map.put("LeftTime", leftTime + "");
        reportEvent(context, "SkipSplash", map);
    }

    public static void reportP2PConnectError(Context context, String deviceType, String errno, String errMsg, String uid) {
        HashMap map = new HashMap();
        // Code and message are joined with a colon: errno "12" and message "x" give "12:x".
        map.put("error", errno + ":" + errMsg);
        // The model prefix goes into the event name, isYi is false, and the caller's uid is passed
        // on to the providers.
        StatisticHelper.sendEventToProviders(context, false, StatisticHelper.getDeviceNamePrefix(deviceType) + "P2PConnectErrorV4", map, uid);
    }

    public static void reportDeletePanoramaMessage(Context context, int successCount) {
        if (successCount < 0) {
            return;
        }
        HashMap<String, String> map = new HashMap();
        map.put("result", "" + successCount);
        StatisticHelper.reportEvent(context, "DeletePanoramaMessage", map);
    }

    public static void reportCardBuyOrActivate(Context context, boolean isBuy) {
        HashMap<String, String> map = new HashMap<>();
        if (isBuy) {
            map.put("state", "buy");
        } else {
            map.put("state", "activate");
        }
        StatisticHelper.reportEvent(context, "DeviceCardBuyOrActivateCloudStorageClickCount", map);
    }

    public static void reportPanoramaListEntry(Context context, EntryPanoramaEvent entry) {
        HashMap<String, String> map = new HashMap<>();
        // All three constants are mapped; the default only breaks, so a value without a case would
        // still send ShowPanoramaList with an empty map.
        switch (entry) {
            case FROM_PUSH:
                map.put("result", "FromPush");
                break;

            case FROM_ALERT:
                map.put("result", "FromAlert");
                break;

            case FROM_PLAYER_ACTIVITY:
                map.put("result", "FromPlayerActivity");
                break;
            default:
                break;
        }
        StatisticHelper.reportEvent(context, "ShowPanoramaList", map);
    }

    public static void reportBuyCloudServiceTime(Context context, long behaviorTime) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "PageBuyCloudService", map, behaviorTime);
    }

    public static void reportSevenCloudRecommend(Context context, boolean isChecked) {
        HashMap<String, String> map = new HashMap();


        if (isChecked) {
            map.put("result", "subscription");
        } else {
            map.put("result", "cancel");
        }
        StatisticHelper.reportEvent(context, "RecommendSevenCloudStorage", map);
    }

    public static void reportCameraUpdateResult(Context context, boolean updateState, String deviceModel, int progress) {
        HashMap<String, String> map = new HashMap<>();
        if (updateState) {
            // Model "h20" succeeding gives "H20_success"; a failure at progress 45 gives
            // "H20_fail_40%". An unknown model gets the prefix "default" with no underscore, e.g.
            // "defaultsuccess".
            map.put("updateResult", StatisticHelper.getDeviceNamePrefix(deviceModel) + "success");
        } else {
            String deviceState = StatisticHelper.getDeviceNamePrefix(deviceModel) + "fail_";
            map.put("updateResult", deviceState + formatProgressPercent(progress));
        }
        StatisticHelper.reportEvent(context, "CameraUpdateResult", map);
    }

    /**
     * Rounds progress down to a 20 percent step: 100 gives "100%", 80 to 99 give "80%", 45 gives
     * "40%", and anything below 20, negatives included, gives "0%". Only exactly 100 reaches
     * "100%"; values above 100 pass the ">= 80" test and give "80%".
     */
    public static String formatProgressPercent(int progress) {
        if (progress == 100) {
            return "100%";
        }
        if (progress >= 80) {
            return "80%";
        }
        if (progress >= 60) {
            return "60%";
        }
        if (progress >= 40) {
            return "40%";
        }
        if (progress >= 20) {
            return "20%";
        }
        return "0%";
    }

    public static void reportAlertChangeDate(Context context, int day) {
        HashMap<String, String> map = new HashMap();
        // Days 1 to 7 are sent as their digit and 8 as "7 more"; zero, negatives and anything
        // above 8 return without sending.
        switch (day) {
            case 1:
                map.put("result", "1");
                break;

            case 2:
                map.put("result", "2");
                break;

            case 3:
                map.put("result", "3");
                break;

            case 4:
                map.put("result", "4");
                break;

            case 5:
                map.put("result", "5");
                break;

            case 6:
                map.put("result", "6");
                break;

            case 7:
                map.put("result", "7");
                break;

            case 8:
                map.put("result", "7 more");
                break;

            default:
                return;
        }
        StatisticHelper.reportEvent(context, "AlertChangeDate", map);
    }

    public static void reportBindCheckBindKeyFail(Context context, String code, String userId, String bindKey, String errorInfo, String successStr) {
        HashMap map = new HashMap();
        map.put("code", code);
        map.put("userId", userId);
        map.put("bindKey", bindKey);
        map.put("errorInfo", errorInfo);
        map.put("bindModel", DeviceVersions.DEFAULT_VENDOR);
        map.put("isSyncTimeSuccess", successStr);
        AntsLog.D("--统计的checkbindkey信息---" + map.toString());
        StatisticHelper.reportEvent(context, "BindCheckBindKeyFail", map);
    }

    public static void reportPanoramaRefresh(Context context, boolean isLoadMore) {
        HashMap<String, String> map = new HashMap();
        if (isLoadMore) {
            map.put("result", "Header");
        } else {
            map.put("result", "Footer");
        }
        StatisticHelper.reportEvent(context, "PanoramaPullRefresh", map);
    }

    public static void reportYiEventTimeWithMap(Context context, YiEvent event, long time, HashMap<String, String> map) {
        // Only a null map gets the default "success" entry; an empty map from the caller is sent
        // empty. reportYiEventWithMap follows the same rule.
        if (map == null) {
            map = new HashMap<>();
            map.put("result", "success");
        }
        StatisticHelper.reportTimedEvent(context, event.getValue(), map, time);
    }

    public static void reportPaypalFailureTime(Context context, long time) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "PaypalSubscribeFailureTime", map, time);
    }

    public static void reportSubscribeManagerClick(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "SubscribeSuccessPageClickSubscribeManager", map);
    }

    public static void reportWatchCallMode(Context context, CallMode mode) {
        HashMap<String, String> map = new HashMap<>();
        switch (mode) {
            case TALKBACK:
                map.put("mode", "talkback");
                break;

            case PHONE:
                map.put("mode", "phone");
                break;
            default:
                break;
        }
        StatisticHelper.reportEvent(context, "WatchPageCallMode", map);
    }

    public static void reportMotionDetectSetting(Context context, String deviceModel, boolean isOn) {
        HashMap<String, String> map = new HashMap();
        String deviceName = getDeviceNamePrefix(deviceModel);
        // The key is the display name without its trailing underscore: "y19" gives the prefix
        // "Y19_" and the key "Y19". An unknown model yields the prefix "default", which has no
        // underscore, so the key falls back to "H18". The value is "on" or "off".
        map.put(TextUtils.isEmpty(deviceName) || !deviceName.endsWith("_") ? "H18" : deviceName.substring(0, deviceName.length() - 1), isOn ? "on" : "off");
        StatisticHelper.reportEvent(context, "MotionDetectSetting", map);
    }

    public static void reportEvent(Context context, String event, HashMap<String, String> map) {
        // Every untimed report that does not pick a route comes here with isYi true and an empty
        // uid. With the switch off the event reaches Firebase and EventSender, and in China the
        // page tracker too.
        StatisticHelper.sendEventToProviders(context, true, event, map, "");
    }

    public static void onEvent(Context context, String event, HashMap<String, String> map) {
        reportEvent(context, event, map);
    }

    public static void reportCameraWatchDuration(Context context, String deviceModel, long duration) {
        // Only positive durations are sent; the model goes as the bare display name, e.g. "H21",
        // or "default" for unknown models.
        if (duration <= 0) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("model", getDeviceDisplayName(deviceModel));
        StatisticHelper.reportTimedEvent(context, "CameraWatchDuration", map, duration);
    }

    public static void reportCloudSubscribeResult(Context context, boolean isSuccess) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (isSuccess) {
            map.put("result", "Success");
        } else {
            map.put("result", "Failure");
        }
        StatisticHelper.reportEvent(context, "CloudSubscribeResult", map);
    }

    public static void reportContinueTime(Context context, long behaviorTime) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "CloudSubscriptionStatusPageContinueTime", map, behaviorTime);
    }

    public static void reportUdpTest(Context context, String host, String result, String tag) {
        HashMap map = new HashMap();
        // The host is part of the event name, so each host produces a distinct event; the value
        // joins result and tag with an underscore.
        map.put("result", result + "_" + tag);
        StatisticHelper.reportEvent(context, "TNP_UDP_TEST_" + host, map);
    }

    public static void reportDomeCruiseTime(Context context, boolean continuous, String deviceModel) {
        HashMap<String, String> map = new HashMap<>();
        StringBuffer buffer = new StringBuffer();
        // The result starts with the model prefix, e.g. "H20_Allday" or "Y19_Customize"; unknown
        // models give "defaultAllday", since the "default" prefix carries no underscore.
        buffer.append(getDeviceNamePrefix(deviceModel));
        if (continuous) {
            buffer.append("Allday");
        } else {
            buffer.append("Customize");
        }
        map.put("result", buffer.toString());
        StatisticHelper.reportEvent(context, "DomeCameraCruiseTimeState", map);
    }

    public static void reportBeepMode(Context context, int beepMode) {
        HashMap<String, String> map = new HashMap();
        // Only 1 counts as on; 0, 2 and every other value are reported as Off.
        if (beepMode == 1) {
            map.put("result", "On");
        } else {
            map.put("result", "Off");
        }
        StatisticHelper.reportEvent(context, "CameraBeepMode", map);
    }

    public static void reportCameraNightVersion(Context context, boolean isNightVersionOn) {
        HashMap<String, String> map = new HashMap<>();
        if (isNightVersionOn) {
            map.put("result", "On");
        } else {
            map.put("result", "Off");
        }
        StatisticHelper.reportEvent(context, "CameraNightVersion", map);
    }

    public static void reportCameraOnOff(Context context, boolean isOn) {
        HashMap<String, String> map = new HashMap<>();
        if (isOn) {
            map.put("result", "On");
        } else {
            map.put("result", "Off");
        }
        StatisticHelper.reportEvent(context, "CameraOnOff", map);
    }

    public static void reportPasswordEyeClick(Context context, PasswordEyeClickEvent event) {
        HashMap<String, String> map = new HashMap<>();
        switch (event) {
            case PASSWORD_EYE_LOGIN:
                map.put("result", "passwordEyeLogin");
                break;
            case PASSWORD_EYE_REGISTER:
                map.put("result", "passwordEyeRegister");
                break;
            case PASSWORD_EYE_RESET:
                map.put("result", "passwordEyeReset");
                break;
            case PASSWORD_EYE_UPDATE:
                map.put("result", "passwordEyeUpdate");
                break;
            case PASSWORD_EYE_CONFIG_WIFI:
                map.put("result", "passwordEyeConfigWifi");
                break;
            default:
                break;
        }
        StatisticHelper.reportEvent(context, "PasswordEyeClick", map);
    }

    public static void reportCloudBuyPage(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "CloudBuyPageChargeCard", map);
    }

    public static void reportExplainPageSelect(Context context, String type, String skuid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("skuid", skuid);
        StatisticHelper.reportEvent(context, "ExplainPage_select_Show", map);
    }

    public static void reportInternationalLogin(Context context, InternationalLoginEvent event) {
        HashMap<String, String> map = new HashMap();
        switch (event) {
            case SYVOLIN:
                map.put("result", "syvolin");
                break;

            case XIAOMI:
                map.put("result", "xiaomi");
                break;

            case FACEBOOK:
                map.put("result", "facebook");
                break;

            case KAKAO:
                map.put("result", "kakao");
                break;

            case REGION:
                map.put("result", "changeRegion");
                break;

            case REGISTER:
                map.put("result", "register");
                break;

            case FORGOT_PASSWORD:
                map.put("result", "forgotPassword");
                break;

            case INCORRECT_PASSWORD_FORMAT:
                map.put("result", "IncorrectPasswordFormat");
                break;

            case SYVOLIN_LOGIN_BACK:
                map.put("result", "syvolinLoginBack");
                break;

            default:
                break;
        }
        StatisticHelper.reportEvent(context, "InternationalLogin", map);
    }

    public static void reportHdSettingResult(Context context, int hdType) {
        // Zero and negative types return at once; types above 3 reach the last branch, which nulls
        // the map so that the check below skips the send.
        if (hdType <= 0) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();

        if (hdType == 1) {
            map.put("result", "720P@20fps");
        } else if (hdType == 2) {
            map.put("result", "1080P@20fps");
        } else if (hdType == 3) {
            map.put("result", "1080P@25fps");
        } else {
            map = null;
        }
        if (map != null) {
            StatisticHelper.reportEvent(context, "HDSettingResult", map);
        }
    }

    public static void reportMicrophoneSetting(Context context, String deviceModel, boolean isOn) {
        HashMap<String, String> map = new HashMap();
        map.put("result", isOn ? "On" : "Off");
        String event = "";
        // Only these three model strings select an event name, one per model, and the "On"/"Off"
        // value is the same for each.
        if ("belvavia.camera.htwo1".equals(deviceModel)) {
            event = "Microphone";
        } else if ("h20".equals(deviceModel)) {
            event = "H20_Microphone";
        } else if ("y19".equals(deviceModel)) {
            event = "Y19_Microphone";
        }
        StatisticHelper.reportEvent(context, event, map);
    }

    public static void reportPageOpen(Context context, String page) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        // The page name is appended to "PageOpen_", so "Home" gives "PageOpen_Home"; only
        // EventSender receives it.
        EventSender.sendEvent(context, "PageOpen_" + page, map, "");
    }

    public static void reportCloudProductClick(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "CloudProductPageClickSubscribeManager", map);
    }

    public static void reportDeleteAlertVideo(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "Success");
        StatisticHelper.reportEvent(context, "DeleteAlertVideoInPlay", map);
    }

    public static void initAnalytics() {
        // Reads the current user on each call, so calling it again after login or a region change
        // gives the facade the new account, country, server and language. It is called from the
        // static initializer, from isStatisticsEnabled and from initMainStatistics.
        User user = AccountManager.getInstance().getUser();
        StatisticsFacade.INSTANCE.init(
                AntsApplication.getAntsApplication(),
                false,
                CountryManager.getCountryCode(),
                CountryManager.getServerCode(),
                CountryManager.updateLanguageTag(),
                "IOT",
                "google",
                user.getUserType(),
                user.getUserAccount(),
                user.getUserPlatformId());
        // The sink is installed after init so that the facade's Firebase output goes through
        // FirebaseLogger; each call installs a new AnalyticsEventSink.
        StatisticsFacade.INSTANCE.setFireBaseReporter(new AnalyticsEventSink());
    }

    public static void reportThumbnailChange(Context context, String hour) {
        HashMap<String, String> map = new HashMap<>();
        map.put("changeto", hour);
        StatisticHelper.reportEvent(context, YiEvent.ThumbnailListHourchangeClick.getValue(), map);
    }

    public static void sendEventInternal(Context context, boolean isYi, boolean isFirebase, String key, HashMap<String, String> map, String uid) {
        // Unlike sendEventToProviders, this never consults the statistics switch or
        // StatisticsFacade. The two flags pick Firebase and EventSender independently, while the
        // tracker call depends only on the country.
        if (CountryManager.isChinaCountry()) {
            PageTracker.trackEvent(context, key, map);
        }
        if (isFirebase) {
            FirebaseLogger.logEvent(key, map);
        }
        if (isYi) {
            EventSender.sendEvent(context, key, map, uid);
        }
    }

    public static void sendEventToProviders(Context context, boolean isYi, String key, HashMap<String, String> map, String uid) {
        // When the switch is on, StatisticsFacade gets the event with the isYi flag and uid, and
        // the return skips every direct sink below, so this method never sends the same event both
        // ways.
        if (isStatisticsEnabled()) {
            StatisticsFacade.INSTANCE.send(context, isYi, key, map, uid);
            return;
        }
        // Switch off: the tracker (China only) and Firebase are always called, and EventSender
        // only when isYi is set; EventSender still checks the switch again on its own.
        if (CountryManager.isChinaCountry()) {
            PageTracker.trackEvent(context, key, map);
        }
        FirebaseLogger.logEvent(key, map);
        if (isYi) {
            EventSender.sendEvent(context, key, map, uid);
        }
    }

    public static void sendEventWithFirebase(Context context, boolean isYi, boolean isFirebase, String key, HashMap<String, String> map) {
        // Only fills in an empty uid; the flags are passed on as given.
        sendEventInternal(context, isYi, isFirebase, key, map, "");
    }

    public static void sendEvent(Context from, boolean isYi, String key, HashMap<String, String> map) {
        // Same as sendEventToProviders with an empty uid; here the caller chooses isYi, whereas
        // reportEvent always passes true.
        sendEventToProviders(from, isYi, key, map, "");
    }

    public static void reportTimedEvent(Context context, String event, HashMap<String, String> map, long time) {
        // All timed reports in this class funnel through here with isYi true.
        sendTimedEventToProviders(context, true, event, map, time);
    }

    public static void onEventDuration(Context context, String event, HashMap<String, String> map, long time) {
        reportTimedEvent(context, event, map, time);
    }

    /** A page's time under its YiEvent name, with no extra values. */
    public static void onEventDuration(Context context, YiEvent event, long time) {
        // A fresh empty map, so the event carries nothing but its name and the duration.
        onEventDuration(context, event.getValue(), new HashMap<String, String>(), time);
    }

    public static void sendTimedEventToProviders(Context context, boolean isYi, String event, HashMap<String, String> map, long time) {
        // Negative times are dropped before any sink and zero is sent. There is no switch check at
        // this level: the tracker (in China) and Firebase are always called, and only
        // EventSender's calculate path chooses between YiAnalytics and UploadStatsManager.
        if (time < 0) {
            return;
        }
        if (CountryManager.isChinaCountry()) {
            // The tracker call runs first on a copy of the map, so "__ct__" never appears in the
            // map that Firebase and EventSender receive next.
            sendTimedEventToTracker(context, event, map, time);
        }
        // Firebase receives the map entries as string parameters plus the time as a long under its
        // standard value parameter.
        FirebaseLogger.logTimedEvent(event, map, time);
        if (isYi) {
            EventSender.sendTimedEvent(context, event, map, time);
        }
    }

    public static void reportTimedResult(Context context, String event, String result, long time) {
        HashMap<String, String> map = new HashMap<String, String>();
        // A null or empty event name sends nothing; the map is created either way.
        if (event != null && event.length() > 0) {
            map.put("result", result);
            StatisticHelper.reportTimedEvent(context, event, map, time);
        }
    }

    public static void reportCameraReverse(Context context, boolean isOn) {
        HashMap<String, String> values = new HashMap();
        values.put("result", isOn ? "On" : "Off");
        StatisticHelper.reportEvent(context, "CameraReverse", values);
    }

    public static void reportDownloadAlertVideoFail(Context context, String failReason) {
        HashMap values = new HashMap();
        values.put("result", failReason);
        StatisticHelper.reportEvent(context, "DownloadAlertVideoFail", values);
    }

    public static void reportCloudPaySuccess(Context context, boolean isAliPay) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (isAliPay) {
            map.put("type", "Alipay");
        } else {
            map.put("type", "WeiXin");
        }
        // The flag chooses between exactly two "type" values, so a false flag always reports the
        // second payment type.
        StatisticHelper.reportEvent(context, "PayCloudStorageSuccessCount", map);
    }

    public static void reportBuyCloudPayNowTime(Context context, long behaviorTime) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "BuyCloudServicePayNowTime", map, behaviorTime);
    }

    /**
     * Time spent in the app from entering it to moving to the background, as AntsApplication
     * measures it.
     */
    public static void reportAppUseTime(Context context, long useTime) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "success");
        // reportTimedEvent drops a negative useTime; zero is still sent.
        StatisticHelper.reportTimedEvent(context, "AppUseTime", map, useTime);
    }

    public static void reportCloudPageTime(Context context, long behaviorTime) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "CloudSubscriptionStatusPageTime", map, behaviorTime);
    }

    public static void reportSecondPageTime(Context context, long behaviorTime) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "CloudSubscriptionStatusSecondPageTime", map, behaviorTime);
    }

    public static void reportLightOnOff(Context context, boolean isOn) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", isOn ? "On" : "Off");
        StatisticHelper.reportEvent(context, "LightOnOff", map);
    }

    public static void reportLoginDistrict(Context context, String district) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", district);
        StatisticHelper.reportEvent(context, "LoginDistrict", map);
    }

    public static void reportMyAwardsPage(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "MyAwardsPage", map);
    }

    public static void reportDeleteMessage(Context context, int successCount) {
        if (successCount <= 0) {
            return;
        }
        HashMap<String, String> map = new HashMap();
        map.put("result", "" + successCount);
        StatisticHelper.reportEvent(context, "DeleteMessage", map);
    }

    public static void reportMyAwardsCouponClick(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "MyAwardsCouponClick", map);
    }

    public static void reportBindKeyFail(Context context, String successCode, String userId, String errorInfo) {
        HashMap map = new HashMap();
        map.put("code", successCode);
        map.put("userId", userId);
        map.put("errorInfo", errorInfo);
        map.put("bindModel", DeviceVersions.DEFAULT_VENDOR);
        AntsLog.D("--统计的bindkey信息---" + map.toString());
        StatisticHelper.reportEvent(context, "BindGetBindKeyFail", map);
    }

    public static void reportCameraSettingButton(Context context, BindCameraSettingEvent event) {
        HashMap<String, String> map = new HashMap<String, String>();
        switch (event) {
            case MOTION:
                map.put("buttonName", "Motion");
                break;
            case ALARM_TIME:
                map.put("buttonName", "AlarmTime");
                break;
            case PLAN:
                map.put("buttonName", "Plan");
                break;
            case INTRODUCTION:
                map.put("buttonName", "Introduction");
                break;
            case SAVE:
                map.put("buttonName", "Save");
                break;
            default:
                return;
        }
        StatisticHelper.reportEvent(context, "CameraSetingButtonClick", map);
    }

    public static void reportCallMode(Context context, boolean isHandFree) {
        HashMap<String, String> values = new HashMap();
        if (isHandFree) {
            values.put("result", "Hand-freeMode");
        } else {
            values.put("result", "IntercomMode");
        }
        StatisticHelper.reportEvent(context, "CallMode", values);
    }

    public static void reportHandFreeModeTime(Context context, long time) {
        // Non-positive times return before the map is built; the rest go through reportTimedEvent.
        if (time <= 0) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "Success");
        StatisticHelper.reportTimedEvent(context, "HandFreeModeTime", map, time);
    }

    public static void reportOrderConfirmTime(Context context, long behaviorTime) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "PageCloudOrderConfirm", map, behaviorTime);
    }

    public static void reportHomepageStayTime(Context context, long behaviorTime) {
        // Only positive stay times are reported.
        if (behaviorTime <= 0) {
            return;
        }
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "StayOnHomepageTime", map, behaviorTime);
    }

    public static void reportDownloadAlertVideo(Context context, DownloadAlertVideoEvent event) {
        HashMap<String, String> map = new HashMap<>();
        switch (event) {
            case SUCCESS:
                map.put("result", "Success");
                break;
            case FAILURE:
                map.put("result", "Failure");
                break;
            case SUCCESS_AFTER_FAILURE:
                map.put("result", "SuccessAfterFailure");
                break;
            default:
                return;
        }
        StatisticHelper.reportEvent(context, "DownloadAlertVideo", map);
    }

    public static boolean isStatisticsEnabled() {
        // The preference key depends on whether the country is China, and false is passed as the
        // default value, so the facade path stays off until the switch is stored as true.
        boolean enabled = SecurePreferences.getDefault().getBooleanWithDefault(CountryManager.isChinaCountry() ? "PREF_KEY_KEY_YI_STATISTIC_SWITCH_V2" : "PREF_KEY_KEY_YI_STATISTIC_SWITCH", false);
        if (enabled) {
            // The facade's stored configuration is compared with the current account and server
            // only while the switch is on.
            ConfigHolder config = ConfigHolder.INSTANCE;
            String uid = config.getUserAccount();
            String server = config.getRegionCode();
            // re-initialize when the account is missing or the server region changed
            if (uid == null
                    || TextUtils.isEmpty(uid)
                    || !server.equals(CountryManager.getServerCode())
            ) {
                // This re-init runs inside the send that made the check, on the caller's thread,
                // before the event itself is routed.
                initAnalytics();
            }
        }
        // The returned value comes only from the preference; the re-init above does not change it.
        return enabled;
    }

    public static void reportSplash(Context context, boolean isShowAd, boolean isClickAd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("HasAd", isShowAd ? "true" : "false");
        // ClickAd is present only when an ad was shown, so a report without it means no ad, not an
        // unclicked ad.
        if (isShowAd) {
            map.put("ClickAd", isClickAd ? "true" : "false");
        }
        StatisticHelper.reportEvent(context, "OpenSplash", map);
    }

    public static void reportFormat(Context context, boolean isOk) {
        HashMap<String, String> map = new HashMap<>();
        if (isOk) {
            map.put("result", "ok");
        } else {
            map.put("result", "cancel");
        }
        StatisticHelper.reportEvent(context, "Format", map);
    }

    /**
     * Codes other than the DELETE_REASON_* constants return without sending.
     */
    public static void reportDeleteAccount(Context context, int reson) {
        HashMap<String, String> map = new HashMap<>();
        switch (reson) {
            case DELETE_REASON_SECURITY_PRIVACY:
                map.put("result", "SecurityPrivacy");
                break;
            case DELETE_REASON_DIFFICULT_USE:
                map.put("result", "DifficultUse");
                break;
            case DELETE_REASON_UNWANTED:
                map.put("result", "Unwanted");
                break;
            case DELETE_REASON_REDUNDANT_ACCOUNT:
                map.put("result", "RedundantAccount");
                break;
            case DELETE_REASON_OTHER:
                map.put("result", "Other");
                break;
            default:
                return;
        }
        StatisticHelper.reportEvent(context, "DeleteAccount", map);
    }

    public static void reportSubscribeNowTime(Context context, long behaviorTime) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "CloudSubscriptionStatusPagSubscribeNowTime", map, behaviorTime);
    }

    public static void reportRegisterTime(Context context, long time) {
        // Negative times return here; zero is still sent.
        if (time < 0) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "syvolinRegisterTime", map, time);
    }

    public static void reportSubscribeNow(Context context, String orderNumber) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", orderNumber);
        StatisticHelper.reportEvent(context, "CloudSubscriptionStatusPagSubscribeNow", map);
    }

    public static void reportMyGroupClick(Context context) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "Success");
        StatisticHelper.reportEvent(context, "MyGroupClick", map);
    }

    public static void reportDeviceShareTime(Context context, long successCount) {
        // The count is sent as the duration value of DeviceShareTime, and negative values are
        // dropped.
        if (successCount < 0) {
            return;
        }
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "DeviceShareTime", map, successCount);
    }

    public static void reportConfirmSubscribe(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "CloudSubscriptionStatusPageConfirmSubscribe", map);
    }

    public static void reportDeleteDevice(Context context, String deviceModel, boolean isFromOffLine) {
        HashMap<String, String> map = new HashMap();
        if (isFromOffLine) {
            map.put("from", "OfflineDialog");
        } else {
            map.put("from", "other");
        }
        // isYi false: the prefixed name, e.g. "H20_DeleteDevice" for model "h20", does not reach
        // EventSender while the switch is off.
        StatisticHelper.sendEvent(context, false, StatisticHelper.getDeviceNamePrefix(deviceModel) + "DeleteDevice", map);
    }

    public static void reportGiftPackPage(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "GiftPackShowPage", map);
    }

    public static void reportWatchGuideVideo(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "Success");
        StatisticHelper.reportEvent(context, "WatchGuideVideo", map);
    }

    public static void reportPanoramaOperation(Context context, PanoramaMessageOperationEvent operation) {
        HashMap<String, String> map = new HashMap();
        // There is no default: each of the six constants has a case, and a constant without one
        // would still send an empty map.
        switch (operation) {
            case ZOOM:
                map.put("result", "Zoom");
                break;
            case BACK:
                map.put("result", "Back");
                break;
            case SHARE:
                map.put("result", "Share");
                break;
            case WATCH_BACK:
                map.put("result", "WatchBack");
                break;
            case SAVE:
                map.put("result", "Save");
                break;
            case DELETE:
                map.put("result", "Delete");
                break;
        }
        StatisticHelper.reportEvent(context, "PanoramaMessageOperation", map);
    }

    public static void reportBindNotHeardTime(Context context, long heardTime) {
        // Only positive times are reported, here and in reportBindCloseTime.
        if (heardTime <= 0) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "BindNotHeardTime", map, heardTime);
    }

    public static void reportBindCloseTime(Context context, long heardTime) {
        if (heardTime <= 0) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "BindCloseWindowTime", map, heardTime);
    }

    public static void reportGiftPackShowCount(Context context, boolean isConfirm) {
        HashMap<String, String> map = new HashMap();
        if (isConfirm) {
            map.put("result", "Confirm");
        } else {
            map.put("result", "Cancel");
        }
        StatisticHelper.reportEvent(context, "GiftPackShowCount", map);
    }

    public static void reportMyCouponClick(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "MyCouponCanUseClick", map);
    }

    public static void reportOrderConfirmPay(Context context, PaymentType type) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Both payment types are mapped; with no default, a value without a case would send an
        // empty map.
        switch (type) {
            case WEIXIN:
                map.put("type", "WeiXin");
                break;
            case ALIPAY:
                map.put("type", "Alipay");
                break;
        }
        StatisticHelper.reportEvent(context, "CloudOrderConfirmPay", map);
    }

    public static void reportCheckBindResult(Context context, CheckBindKeyEventV2 result) {
        HashMap<String, String> map = new HashMap();
        switch (result) {
            case CLOSE_WINDOW:
                map.put("result", "checkbind_close_window");
                break;
            case WIFI_WRONG:
                map.put("result", "checkbind_wifi_wrong");
                break;

            case SUCCESS:
                map.put("result", "checkbind_success");
                break;

            case FAILED_SERVER_ERROR:
                map.put("result", "checkbind_failed_server_error");
                break;

            case FAILED_SERVER_BINDKEY_NOTFOUND:
                map.put("result", "checkbind_failed_server_bindkey_notfound");
                break;

            case FAILED_SERVER_BINDKEY_TIMEOUT:
                map.put("result", "checkbind_failed_server_bindkey_timeout");
                break;
            case FAILED_SERVER_OTHER:
                map.put("result", "checkbind_failed_server_other");
                break;

            case FAILED_LOCAL_TIMEOUT:
                map.put("result", "checkbind_failed_local_timeout");
                break;

            default:
                return;
        }
        StatisticHelper.reportEvent(context, "CheckBindResultV2", map);
    }

    public static void reportFreeTrialClick(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "CloudSubscriptionStatusPageFreeTrialOkClickCount", map);
    }

    public static void reportSuspendPlayTime(Context context, long playTime) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "SuspendPlayTime", map, playTime);
    }

    public static void reportReceivePasswordError(Context context, String deviceModel, String errorCode, String errorMsg) {
        HashMap<String, String> values = new HashMap<>();
        values.put("error", errorCode + ":" + errorMsg);
        // The error joins code and message with a colon and goes under the model-prefixed name
        // with isYi false.
        StatisticHelper.sendEvent(context, false, StatisticHelper.getDeviceNamePrefix(deviceModel) + "ReceivePasswordError", values);
    }

    @Deprecated
    public static void reportMainAvailableBind(Context context, MainBindEvent event) {
        HashMap<String, String> map = new HashMap<>();
        switch (event) {
            case ERROR_LOCAL_PING:
                map.put("result", "error_local_ping");
                break;

            case ERROR_BIND:
                map.put("result", "error_bind");
                break;

            case SUCCESS:
                map.put("result", "success");
                break;
            default:
                return;
        }
        StatisticHelper.reportEvent(context, "MainAvailableBind", map);
    }

    public static void reportYiEventTime(Context context, YiEvent event, long time) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "success");
        // Always the fixed "success" map; reportYiEventTimeWithMap is the variant that takes other
        // values.
        StatisticHelper.reportTimedEvent(context, event.getValue(), map, time);
    }

    public static void reportStayOnTopTime(Context context, long playTime) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        // Calls EventSender directly, so the tracker, Firebase and the negative-time check of
        // sendTimedEventToProviders are all skipped and the time goes out as given.
        EventSender.sendTimedEvent(context, "StayOnTopTime", map, playTime);
    }

    public static void reportNotification(Context context, HashMap<String, String> map) {
        // The name is the literal "Notification_" with nothing appended; the caller's map is the
        // whole payload and only EventSender receives it.
        EventSender.sendEvent(context, "Notification_", map, "");
    }

    public static void reportMyGroupShow(Context context) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "Success");
        StatisticHelper.reportEvent(context, "MyGroupShow", map);
    }

    public static void reportSdcardState(Context context, byte result, int totalSize) {
        HashMap<String, String> map = new HashMap();
        // Status codes 0 to 5 each map to one tfstat label; any other byte value, negatives
        // included, returns without sending.
        switch (result) {
            case 5:
                map.put("tfstat", "tf_not_found");
                break;
            case 0:
                map.put("tfstat", "state_good");
                break;
            case 1:
                map.put("tfstat", "speed_low");
                break;
            case 2:
                map.put("tfstat", "need_format");
                break;
            case 4:
                map.put("tfstat", "space_shortage");
                break;
            case 3:
                map.put("tfstat", "err_after_format");
                break;
            default:
                return;
        }
        if (totalSize > 0) {
            // Bounds are 8192*1024 = 8388608 and 16384*1024 = 16777216 in the caller's size unit:
            // up to the first gives "8G", up to the second "16G", anything larger "32G_plus"; a
            // size of zero or less leaves out the "size" key.
            if (totalSize <= 8192 * 1024) {
                map.put("size", "8G");
            } else if (totalSize <= 16384 * 1024) {
                map.put("size", "16G");
            } else {
                map.put("size", "32G_plus");
            }
        }
        StatisticHelper.reportEvent(context, "CheckSdcardState", map);
    }

    public static void reportSensorScrolled(Context context, int sensorTime) {
        if (sensorTime < 0) {
            return;
        }
        HashMap<String, String> map = new HashMap();
        // The bounds are seconds or minutes times 1000, matching the labels, and each bound is
        // exclusive: 0 to 2999 give the first label, 3000 gives "4-10 秒", 45000 gives "31-60 秒",
        // and 1800000 or more gives the last label.
        if (sensorTime < 3 * 1000) {
            map.put("result", "1-3 秒");
        } else if (sensorTime < 10 * 1000) {
            map.put("result", "4-10 秒");
        } else if (sensorTime < 30 * 1000) {
            map.put("result", "11-30 秒");
        } else if (sensorTime < 60 * 1000) {
            map.put("result", "31-60 秒");
        } else if (sensorTime < 180 * 1000) {
            map.put("result", "1-3 分");
        } else if (sensorTime < 600 * 1000) {
            map.put("result", "3-10 分");
        } else if (sensorTime < 1800 * 1000) {
            map.put("result", "10-30 分");
        } else {
            map.put("result", "30 分~");
        }
        StatisticHelper.reportEvent(context, "SensorScrolled", map);
    }

    public static void reportCruiseState(Context context, boolean fromHotPlace, String deviceModel) {
        HashMap<String, String> map = new HashMap<>();
        StringBuffer buffer = new StringBuffer();
        // Same prefix rule as the other dome reports: "H20_BookMark" or "H20_360", and
        // "default360" for unknown models.
        buffer.append(getDeviceNamePrefix(deviceModel));
        if (fromHotPlace) {
            buffer.append("BookMark");
        } else {
            buffer.append("360");
        }
        map.put("result", buffer.toString());
        StatisticHelper.reportEvent(context, "DomeCameraCruiseState", map);
    }

    /**
     * Adds an underscore so that the prefix can be joined onto an event name, e.g. "H20_" +
     * "CameraView"; unknown models keep "default" with no underscore.
     */
    public static String getDeviceNamePrefix(String deviceModel) {
        String deviceNamePrefix = getDeviceDisplayName(deviceModel);
        if (!TextUtils.isEmpty(deviceNamePrefix) && !deviceNamePrefix.equals("default"))
            deviceNamePrefix += "_";
        return deviceNamePrefix;
    }

    public static String getDeviceDisplayName(String deviceModel) {
        // Exact, case-sensitive matches only; a null model or any unlisted string returns
        // "default", because each test calls equals on the literal.
        String deviceDisplayName = "default";
        if ("belvavia.camera.htwo1".equals(deviceModel)) {
            deviceDisplayName = "H21";
        } else if ("h19".equals(deviceModel)) {
            deviceDisplayName = "H19";
        } else if ("h20".equals(deviceModel)) {
            deviceDisplayName = "H20";
        } else if ("belvavia.camera.mj1".equals(deviceModel)) {
            deviceDisplayName = "M20";
        } else if ("belvavia.camera.y20".equals(deviceModel)) {
            deviceDisplayName = "Y20";
        } else if ("y10".equals(deviceModel)) {
            deviceDisplayName = "Y10";
        } else if ("y19".equals(deviceModel)) {
            deviceDisplayName = "Y19";
        } else if ("h30".equals(deviceModel)) {
            deviceDisplayName = "H30";
        }
        return deviceDisplayName;
    }

    public static void reportBuyCloudPayNow(Context context, int serviceType, int comboType) {
        HashMap<String, String> map = new HashMap<>();
        // serviceType 2 and comboType 12 give "2_12"; the numbers are formatted with the default
        // locale.
        map.put("ComboType", String.format(Locale.getDefault(), "%d_%d", serviceType, comboType));
        StatisticHelper.reportEvent(context, "BuyCloudServicePayNow", map);
    }

    public static void reportDeviceCardWatchClick(Context context, int deviceType) {
        HashMap<String, String> map = new HashMap<>();
        // Types 1 and 2 set the state; other types have no case and still send the event with an
        // empty map.
        switch (deviceType) {
            case 1:
                map.put("state", "expiredUsing");
                break;
            case 2:
                map.put("state", "using");
                break;
        }
        StatisticHelper.reportEvent(context, "DeviceCardWatchCloudStorageClickCount", map);
    }

    public static void reportSubscribeSuccessBack(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "SubscribeSuccessPageClickBack", map);
    }

    public static void reportMainTabClick(Context context, MainTabClickEvent event) {
        HashMap<String, String> map = new HashMap<>();
        switch (event) {
            case CAMERA_LIST_FRAGMENT:
                map.put("result", "CameraListFragment");
                break;

            case ALERT_FRAGMENT:
                map.put("result", "AlertFragment");
                break;

            case CLOUD_FRAGMENT:
                map.put("result", "CloudFragment");
                break;
            case SECURITY_FRAGMENT:
                map.put("result", "SecurityFragment");
                break;
            case SHOP_FRAGMENT:
                map.put("result", "ShopFragment");
                break;
            case USER_FRAGMENT:
                map.put("result", "UserFragment");
                break;
            default:
                break;
        }
        // The event name follows AppConfig2's new-home flag at call time, while the labels stay
        // the same under either name.
        final String eventTag = AppConfig2.isNewMainHomeActive() ? "NewMainTabClick" : "MainTabClick";
        StatisticHelper.reportEvent(context, eventTag, map);
    }

    public static void reportQualityChange(Context context, int pre, int current) {
        HashMap<String, String> map = new HashMap();
        String clarity = "";
        // Codes are 0 Auto, 1 High, 2 Normal. Only a change between two different known codes sets
        // a label: pre 0 and current 1 give "Auto -> High". Equal codes or codes outside 0 to 2
        // leave the label empty, and nothing is sent.
        if (pre == 0) {
            if (current == 1)
                clarity = "Auto -> High";
            else if (current == 2)
                clarity = "Auto -> Normal";
        } else if (pre == 1) {
            if (current == 0)
                clarity = "High -> Auto";
            else if (current == 2)
                clarity = "High -> Normal";
        } else if (pre == 2) {
            if (current == 0)
                clarity = "Normal -> Auto";
            else if (current == 1)
                clarity = "Normal -> High";
        }
        if (!TextUtils.isEmpty(clarity)) {
            map.put("result", clarity);
            StatisticHelper.reportEvent(context, "ChangeQuality2", map);
        }
    }

    public static void reportPaymentOrderResult(Context context, PayTypeEvent payType, boolean success) {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", success ? "success" : "fail");
        // The status is put first, but PayTypeEvent.NONE returns before sending, so only the two
        // named payment ways are reported; reportCreateOrderResult follows the same rule.
        switch (payType) {
            case ALI_PAY:
                map.put("PayWay", "Alipay");
                break;
            case WECHAT_PAY:
                map.put("PayWay", "WeChat");
                break;
            default:
                return;
        }
        StatisticHelper.reportEvent(context, "CameraSetingPaymentOrderResult", map);
    }

    public static void reportCreateOrderResult(Context context, PayTypeEvent payType, boolean success) {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", success ? "success" : "fail");
        switch (payType) {
            case ALI_PAY:
                map.put("PayWay", "Alipay");
                break;
            case WECHAT_PAY:
                map.put("PayWay", "WeChat");
                break;
            default:
                return;
        }
        StatisticHelper.reportEvent(context, "CameraSetingCreateOrderResult", map);
    }

    public static void reportMainTabResidenceTime(Context context, MainTabClickEvent event, long behaviorTime) {
        HashMap<String, String> map = new HashMap<>();
        // Four tabs are mapped here, CLOUD_FRAGMENT under the label "AlbumFragment", unlike
        // reportMainTabClick; SHOP_FRAGMENT and SECURITY_FRAGMENT break out and still send the
        // time with an empty map.
        switch (event) {
            case CAMERA_LIST_FRAGMENT:
                map.put("result", "CameraListFragment");
                break;
            case ALERT_FRAGMENT:
                map.put("result", "AlertFragment");
                break;
            case CLOUD_FRAGMENT:
                map.put("result", "AlbumFragment");
                break;
            case USER_FRAGMENT:
                map.put("result", "UserFragment");
                break;
            default:
                break;
        }
        StatisticHelper.reportTimedEvent(context, "MainTabResidenceTime", map, behaviorTime);
    }

    public static void reportViewConfigChanged(Context context, boolean byTouch) {
        HashMap<String, String> map = new HashMap();
        if (byTouch) {
            map.put("from", "click");
        } else {
            map.put("from", "sensor");
        }
        StatisticHelper.reportEvent(context, "CameraViewConfigChanged", map);
    }

    public static void reportChargeCardConfirm(Context context, boolean isActivate) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (isActivate) {
            map.put("result", "True");
        } else {
            map.put("result", "False");
        }

        StatisticHelper.reportEvent(context, "CloudSubscriptionStatusPageChargeCardConfirm", map);
    }

    public static void reportChargeCardActivateSuccess(Context context) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "CloudSubscriptionStatusPageChargeCardActivateSuccess", map);
    }

    public static void reportCruiseSwitch(Context context, boolean bStart, String deviceModel) {
        HashMap<String, String> map = new HashMap<>();
        StringBuffer buffer = new StringBuffer();
        buffer.append(getDeviceNamePrefix(deviceModel));
        if (bStart) {
            buffer.append("Open");
        } else {
            buffer.append("Close");
        }
        map.put("result", buffer.toString());
        StatisticHelper.reportEvent(context, "DomeCameraCruiseSwitch", map);
    }

    public static void reportChargeCard(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "CloudSubscriptionStatusPageChargeCard", map);
    }

    public static void reportYiEventWithMap(Context context, YiEvent event, HashMap<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
            map.put("result", "success");
        }
        StatisticHelper.reportEvent(context, event.getValue(), map);
    }

    public static void reportCameraConnectTime(Context context, long connectTimeMs, String deviceModel, String connectType) {
        // Only times from 1 to 15000 are kept; zero, negatives and anything above 15000 return.
        if (connectTimeMs <= 0 || connectTimeMs > 15000) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "success");
        map.put("way", connectType);
        map.put("model", getDeviceDisplayName(deviceModel));//设备名称H21
        StatisticHelper.reportTimedEvent(context, "CameraViewConnectTime", map, connectTimeMs);
    }

    public static void reportPayImpedeClick(Context context, String type, String skuid) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("skuid", skuid);
        StatisticHelper.reportEvent(context, "ActivateSuccessPage_PayImpedeBtn_Click", map);
    }

    public static void reportDeviceCardClick(Context context, DeviceCardState deviceCardState) {
        HashMap<String, String> map = new HashMap<>();
        switch (deviceCardState) {
            case ONLINE:
                map.put("state", "online");
                break;
            case OFFLINE:
                map.put("state", "offline");
                break;
        }
        StatisticHelper.reportEvent(context, "DeviceCardClickCount", map);
    }

    public static void reportLiveMode(Context context, boolean isFullMode) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (isFullMode) {
            map.put("result", "Full");
        } else {
            map.put("result", "Half");
        }
        StatisticHelper.reportEvent(context, "BackLive", map);
    }

    public static void reportShareClick(Context context, ShareClickEvent event) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "success");
        // The constant picks the event name while the map stays the same; a value without a case
        // sends nothing, since no send follows the switch.
        switch (event) {
            case SHARE:
                StatisticHelper.reportEvent(context, "DeviceShareClick", map);
                break;
            case CANCLE_SHARE:
                StatisticHelper.reportEvent(context, "CancelShareClick", map);
                break;
            case INVITED:
                StatisticHelper.reportEvent(context, "Invited", map);
                break;
        }
    }

    public static void reportConnectMode(Context context, String way, String deviceModel, String event) {
        HashMap<String, String> map = new HashMap<>();
        // The parts are joined as way + "_mode_" + prefix + event: way "A", model "h20" and event
        // "B" give "A_mode_H20_B", and an unknown model gives "A_mode_defaultB". isYi is false.
        map.put("result", way + "_mode_" + getDeviceNamePrefix(deviceModel) + event);
        StatisticHelper.sendEvent(context, false, "ConnectModeV3", map);
    }

    public static void reportPanoramaShooting(Context context, int recordTime) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "" + recordTime);
        StatisticHelper.reportEvent(context, "PanoramaShootingResult", map);
    }

    public static void reportDistortionSetting(Context context, int percent) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "" + percent);
        StatisticHelper.reportEvent(context, "H20_DistortionSettingResult", map);
    }

    public static void reportLaunchMetric(Context context, LaunchMetric metric) {
        HashMap<String, String> map = new HashMap<>();
        map.put("fist_screen_cost", String.valueOf(metric.getFirstScreenCost()));
        map.put("list_full_show_cost", String.valueOf(metric.getListFullShowCost()));
        map.put("exist_ad", String.valueOf(metric.getExistAd()));
        map.put("exist_login", String.valueOf(metric.getExistLogin()));
        map.put("exist_welcome", String.valueOf(metric.getExistWelcome()));
        // The experiment label is read from LaunchExperiment when the metric is built.
        map.put("exp", LaunchExperiment.INSTANCE.isExperimentGroup() ? "v1_exp1" : "v1_control");
        // Both log lines run before the sampling check, so every launch is logged locally even
        // when the event is not sent.
        AntsLog.i("LaunchMetric", map.toString());
        AntsLog.i("LaunchMetric", metric.toString());
        // only a sampled share of launches is reported
        if (!SamplingHelper.INSTANCE.shouldSample(0.1F)) {
            return;
        }
        StatisticHelper.reportEvent(context, "LaunchMetric", map);
    }

    public static void reportPanoramaMessageCount(Context context, long recordTime) {
        // Zero is kept; only negative values are dropped.
        if (recordTime < 0) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", "success");
        StatisticHelper.reportTimedEvent(context, "PanoramaMessageCount", map, recordTime);
    }

    /** The service-code button of the cloud purchase page. */
    public static void reportServiceCodeClick(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "CloudServiceCodeClick", map);
    }

    public static void reportMyAwardsServiceClick(Context context) {
        HashMap<String, String> map = new HashMap();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "MyAwardsServiceCodeClick", map);
    }

    public static void reportLoginResult(Context context, boolean success) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (success) {
            map.put("result", "Success");
        } else {
            map.put("result", "Failure");
        }
        StatisticHelper.reportEvent(context, "LoginResult", map);
    }

    public static void reportPanoramaResult(Context context, boolean isSuccess) {
        HashMap<String, String> map = new HashMap();
        map.put("result", isSuccess ? "Success" : "Fail");
        StatisticHelper.reportEvent(context, "PanoramaMessageResult", map);
    }

    public static void reportOnOff(Context context, String event, boolean isOnOff) {
        HashMap<String, String> map = new HashMap<String, String>();
        // A null or empty event name sends nothing.
        if (event != null && event.length() > 0) {
            map.put("result", isOnOff ? "on" : "off");
            StatisticHelper.reportEvent(context, event, map);
        }
    }

    public static void reportResult(Context context, String event, int port) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The number is sent as a decimal string; the map is built before the name check.
        map.put("result", String.valueOf(port));
        if (event != null && event.length() > 0) {
            StatisticHelper.reportEvent(context, event, map);
        }
    }

    public static void reportStringResult(Context context, String event, String result) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", result);
        if (event != null && event.length() > 0) {
            StatisticHelper.reportEvent(context, event, map);
        }
    }

    public static void sendTimedEvent(Context context, String event, HashMap<String, String> map, long time) {
        // Like sendTimedEventToProviders without the Firebase call: negative times are dropped,
        // China adds the tracker, and EventSender always gets the event.
        if (time < 0) {
            return;
        }
        if (CountryManager.isChinaCountry())
            sendTimedEventToTracker(context, event, map, time);
        EventSender.sendTimedEvent(context, event, map, time);
    }

    public static void sendTimedEventToTracker(Context context, String event, HashMap<String, String> map, long duration) {
        // Copies the caller's map so that adding "__ct__" never changes it; a null or empty map
        // yields a map holding only "__ct__", e.g. duration 1500 gives {"__ct__": "1500"}.
        HashMap<String, String> finalMap = new HashMap<>();
        if (map != null && map.size() > 0) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                finalMap.put(key, map.get(key));
            }
        }
        finalMap.put("__ct__", String.valueOf(duration));

        PageTracker.trackTimedEvent(context, event, finalMap);
    }

    public static void setUserId(String userId) {
        // Sets the user id on Firebase only; StatisticsFacade receives the account through
        // initAnalytics instead.
        FirebaseLogger.setUserId(userId);
    }

    public static void reportEventAsync(Context context, String event, HashMap<String, String> map, AsyncHttpResponseHandler handler) {
        // Goes to EventSender's async path, which does not ask isStatisticsEnabled; the handler is
        // handed to UploadStatsManager unchanged with the event.
        EventSender.sendEventAsync(context, event, map, "", handler);
    }

    public static void onClick(Context context, ClickEvent event) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", "success");
        // Each constant selects its own event name, and all share the fixed "success" map;
        // CAMERA_LIST_ITEM_CLICK and CameraSetingButtonClick have no case and return at the
        // default without sending.
        switch (event) {
            case OPEN_CAMERA:
                StatisticHelper.reportEvent(context, "OpenCamera", map);
                break;
            case PRINT_SCREEN:
                StatisticHelper.reportEvent(context, "PrintScreen", map);
                break;
            case RECORD:
                StatisticHelper.reportEvent(context, "Record", map);
                break;
            case UPGRADE:
                StatisticHelper.reportEvent(context, "Upgrade", map);
                break;
            case RENAME:
                StatisticHelper.reportEvent(context, "Rename", map);
                break;
            case ALERT_CLICK_CALENDAR:
                StatisticHelper.reportEvent(context, "AlertClickCalendar", map);
                break;
            case OFFLINE_DELETE:
                StatisticHelper.reportEvent(context, "OffLineDeleteButton", map);
                break;
            case WATCH_ALERT_VIDEO:
                StatisticHelper.reportEvent(context, "WatchAlertVideo", map);
                break;
            case PANORAMA_CLICK_GUIDE:
                StatisticHelper.reportEvent(context, "PanoramaClickGuide", map);
                break;
            case PANORAMA_MESSAGE_VIEW:
                StatisticHelper.reportEvent(context, "PanoramaMessageView ", map);
                break;
            case BIND_BUY_CLOUD:
                StatisticHelper.reportEvent(context, "BuyCloudStorage1", map);
                break;
            case CLOUD_INTRODUCTION_BUY_CLOUD:
                StatisticHelper.reportEvent(context, "BuyCloudStorage2", map);
                break;
            case CLOUD_MY_BUY_CLOUD:
                StatisticHelper.reportEvent(context, "BuyCloudStorage3", map);
                break;
            case BIND_SHARE_DEVICE:
                StatisticHelper.reportEvent(context, "ShareDevice", map);
                break;
            case ALERT_REPLAY:
                StatisticHelper.reportEvent(context, "Replay", map);
                break;
            case ALERT_AD_BAR:
                StatisticHelper.reportEvent(context, "AdBar", map);
                break;
            case CAMERA_LIST_MESSAGE:
                StatisticHelper.reportEvent(context, "MessageListPage", map);
                break;
            case CAMERA_LIST_SETTING:
                StatisticHelper.reportEvent(context, "SettingListPage", map);
                break;
            case CAMERA_LIST_CLOUD:
                StatisticHelper.reportEvent(context, "YICloudListPage", map);
                break;
            case CAMERA_LIST_SHARE:
                StatisticHelper.reportEvent(context, "ShareListPage", map);
                break;
            case CAMERA_LIST_NEW_COUPON_VIEW:
                StatisticHelper.reportEvent(context, "ViewNewCouponListPage", map);
                break;
            case CAMERA_LIST_NEW_COUPON_CLOSE:
                StatisticHelper.reportEvent(context, "CloseNewCouponListPage", map);
                break;
            case CAMERA_TYPE_SELECT_SCAN:
                StatisticHelper.reportEvent(context, "ScanDeviceModel", map);
                break;
            case PAGE_BIND_CLOUD:
                StatisticHelper.reportEvent(context, "PageBindCloud", map);
                break;
            case BIND_START_USE:
                StatisticHelper.reportEvent(context, "BindStartUse", map);
                break;
            case PAGE_CLOUD_INTRODUCTION:
                StatisticHelper.reportEvent(context, "PageCloudIntroductionH5", map);
                break;
            case PAGE_MY_CLOUD:
                StatisticHelper.reportEvent(context, "PageMyCloud", map);
                break;
            case PAGE_SPLASH:
                StatisticHelper.reportEvent(context, "PageSplash", map);
                break;
            case PAGE_HOME:
                StatisticHelper.reportEvent(context, "PageHome", map);
                break;
            case DISCOVER_CLOUD_PURCHASE_CLICK:
                StatisticHelper.reportEvent(context, "Discover_CloudPurchase_Click", map);
                break;
            case ActivateSuccessPage_Show:
                StatisticHelper.reportEvent(context, "ActivateSuccessPage_Show", map);
                break;
            case ExplainPage_Show:
                StatisticHelper.reportEvent(context, "ExplainPage_Show", map);
                break;
            case ActivateSuccessPage_BottomBtn_Click:
                StatisticHelper.reportEvent(context, "ActivateSuccessPage_BottomBtn_Click", map);
                break;
            case ActivateSuccessPage_PayFloat_Show:
                StatisticHelper.reportEvent(context, "ActivateSuccessPage_PayFloat_Show", map);
                break;
            case ActivateSuccessPage_PayFloatCloseBtn_Click:
                StatisticHelper.reportEvent(context, "ActivateSuccessPage_PayFloatCloseBtn_Click", map);
                break;
            case ActivateSuccessPage_PayImpede_show:
                StatisticHelper.reportEvent(context, "ActivateSuccessPage_PayImpede_show", map);
                break;
            case ActivateSuccessPage_PaySuccessBtn_Click:
                StatisticHelper.reportEvent(context, "ActivateSuccessPage_PaySuccessBtn_Click", map);
                break;
            default:
                return;
        }
    }

    public static void onClickAlertMessageEvent(Context context, boolean isText) {
        HashMap<String, String> map = new HashMap<>();
        if (isText) {
            map.put("result", "Text");
        } else {
            map.put("result", "Pic");
        }
        StatisticHelper.reportEvent(context, "ClickAlertMessage", map);
    }

    public static void onClickAlertVideoEvent(Context context, boolean downloadSuccess) {
        HashMap<String, String> map = new HashMap<>();
        if (downloadSuccess) {
            map.put("result", "DownloadSuccess");
        } else {
            map.put("result", "DownloadFailure");
        }
        StatisticHelper.reportEvent(context, "ClickAlertVideo", map);
    }

    public static void onClickCloudIntroduceContainerEvent(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "ClickCloudIntroduceContainer", map);
    }

    public static void onClickCloudIntroduceEvent(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "ClickCloudIntroduce", map);
    }

    public static void onClickSubscribeManagerEvent(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", "success");
        StatisticHelper.reportEvent(context, "ClickSubscribeManager", map);
    }

    /**
     * Source and action labels as plain strings; whatever method sends them, they reach the
     * providers exactly as spelled here.
     */
    public static class CloudSourceNames {
        public static final String RESULT_SUCCESS = "Success";
        public static final String SOURCE_USERPAGE_CLOUD = "UserpageCloud";
        public static final String SOURCE_CAM_LIST_CLOUD = "CamListCloud";
        public static final String SOURCE_VIDEO_CLOUD = "VideoCloud";
        public static final String SOURCE_SETTINGS_CLOUD = "SettingsCloud";
        public static final String ACTION_MUTE = "Mute";
        public static final String ACTION_PHOTO = "Photo";
        public static final String ACTION_DOWNLOAD = "Download";
        public static final String ACTION_FULL_SCREEN = "FullScreen";
        public static final String ACTION_SEEK_HISTORY = "SeekHistory";
    }

    /**
     * Read by reportPaymentOrderResult and reportCreateOrderResult; NONE has no case in either, so
     * both return without sending for it.
     */
    public enum PayTypeEvent {
        NONE, ALI_PAY, WECHAT_PAY
    }

    /**
     * Read by reportWatchCallMode, which puts the label under "mode" rather than "result".
     */
    public enum CallMode {
        TALKBACK,
        PHONE
    }

    /**
     * Read by reportDeviceCardClick, which puts the label under "state"; both constants have a
     * case there.
     */
    public enum DeviceCardState {
        ONLINE,
        OFFLINE
    }

    /**
     * Read by reportDownloadAlertVideo; all three constants have labels, and SUCCESS_AFTER_FAILURE
     * is reported apart from plain SUCCESS.
     */
    public enum DownloadAlertVideoEvent {
        SUCCESS,
        FAILURE,
        SUCCESS_AFTER_FAILURE,
    }

    /**
     * Read by reportPanoramaListEntry and its alias onEntryPanorama; each constant has a label.
     */
    public enum EntryPanoramaEvent {
        FROM_PUSH,
        FROM_ALERT,
        FROM_PLAYER_ACTIVITY
    }

    /**
     * Read by reportAlertSettingEntry and onEntryAlert; a constant added without a case there
     * makes those calls send nothing.
     */
    public enum EntryAlertEvent {
        FROM_PUSH,
        FROM_ALERT
    }

    /**
     * Every constant has a label in reportInternationalLogin, and the providers receive the label,
     * not the constant name: REGION goes out as "changeRegion".
     */
    public enum InternationalLoginEvent {
        SYVOLIN,
        XIAOMI,
        FACEBOOK,
        KAKAO,
        REGION,
        REGISTER,
        FORGOT_PASSWORD,
        INCORRECT_PASSWORD_FORMAT,
        SYVOLIN_LOGIN_BACK
    }

    /**
     * Shared by the click report and the residence-time report, which map the constants
     * differently: the click report covers all six, the time report only four.
     */
    public enum MainTabClickEvent {
        CAMERA_LIST_FRAGMENT, ALERT_FRAGMENT, CLOUD_FRAGMENT, USER_FRAGMENT, SHOP_FRAGMENT, SECURITY_FRAGMENT
    }

    /**
     * Read by reportOrderConfirmPay, which maps both constants to its "type" values.
     */
    public enum PaymentType {
        WEIXIN, ALIPAY
    }

    /**
     * Read by reportPanoramaOperation; each of the six constants has its own label.
     */
    public enum PanoramaMessageOperationEvent {
        ZOOM,
        BACK,
        SHARE,
        WATCH_BACK,
        SAVE,
        DELETE
    }

    /**
     * Read by reportCameraView, where each constant sets the result of both events it sends.
     */
    public enum CameraViewEvent {
        SUCCESS,
        ERROR_NOTCONNECT,
        BAD_CLOSEWINDOE
    }

    /**
     * Read only by the deprecated reportMainAvailableBind, which maps all three constants.
     */
    public enum MainBindEvent {
        ERROR_LOCAL_PING,
        ERROR_BIND,
        SUCCESS
    }

    /**
     * Read by reportPasswordEyeClick, which maps each constant to a camelCase label under
     * "result".
     */
    public enum PasswordEyeClickEvent {
        PASSWORD_EYE_LOGIN,    // 登陆
        PASSWORD_EYE_REGISTER,    // 注册
        PASSWORD_EYE_RESET,    // 修改密码
        PASSWORD_EYE_UPDATE,    // 设置修改密码
        PASSWORD_EYE_CONFIG_WIFI    // 配置wifi密码
    }

    /**
     * Read by reportCameraSettingButton, which puts the label under "buttonName" rather than
     * "result".
     */
    public enum BindCameraSettingEvent {
        MOTION,
        ALARM_TIME,
        PLAN,
        INTRODUCTION,
        SAVE
    }

    /**
     * Read by reportCheckBindResult; all eight constants have labels beginning "checkbind_", sent
     * under CheckBindResultV2.
     */
    public enum CheckBindKeyEventV2 {
        CLOSE_WINDOW,
        WIFI_WRONG,
        SUCCESS,
        FAILED_SERVER_ERROR,
        FAILED_SERVER_BINDKEY_NOTFOUND,
        FAILED_SERVER_BINDKEY_TIMEOUT,
        FAILED_SERVER_OTHER,
        FAILED_LOCAL_TIMEOUT,
    }

    /**
     * Constants correspond one-to-one to event names in onClick, so a new constant needs a
     * matching case there or its click sends nothing.
     */
    public enum ClickEvent {
        OPEN_CAMERA,
        PRINT_SCREEN,
        RECORD,
        UPGRADE,
        RENAME,
        ALERT_CLICK_CALENDAR,
        OFFLINE_DELETE,
        WATCH_ALERT_VIDEO,
        PANORAMA_CLICK_GUIDE,
        PANORAMA_MESSAGE_VIEW,
        BIND_BUY_CLOUD,
        BIND_START_USE,
        CLOUD_INTRODUCTION_BUY_CLOUD,
        BIND_SHARE_DEVICE,
        ALERT_REPLAY,
        ALERT_AD_BAR,
        CAMERA_LIST_MESSAGE,
        CAMERA_LIST_SETTING,
        CAMERA_LIST_CLOUD,
        CAMERA_LIST_SHARE,
        CAMERA_LIST_NEW_COUPON_VIEW,
        CAMERA_LIST_NEW_COUPON_CLOSE,
        CAMERA_TYPE_SELECT_SCAN,
        CAMERA_LIST_ITEM_CLICK,
        PAGE_BIND_CLOUD,
        PAGE_CLOUD_INTRODUCTION,
        CLOUD_MY_BUY_CLOUD,
        PAGE_MY_CLOUD,
        PAGE_SPLASH,
        PAGE_HOME,
        DISCOVER_CLOUD_PURCHASE_CLICK,
        ActivateSuccessPage_Show,
        ActivateSuccessPage_BottomBtn_Click,
        ActivateSuccessPage_PayFloat_Show,
        ActivateSuccessPage_PayFloatCloseBtn_Click,
        ActivateSuccessPage_PayImpede_show,
        ActivateSuccessPage_PaySuccessBtn_Click,
        ExplainPage_Show,
        CameraSetingButtonClick
    }

    /**
     * Read by reportShareClick and onShareClickEvent; here the constant chooses the event name
     * rather than a result value.
     */
    public enum ShareClickEvent {
        SHARE,
        CANCLE_SHARE,
        INVITED
    }

    /**
     * Read by reportBarcodeBindResult; labels are lower case with underscores, e.g. FAIL_GENCODE
     * goes out as "fail_gencode".
     */
    public enum BarcodeBindEvent {
        SUCCESS,
        FAIL_GET_BINDKEY,
        FAIL_GENCODE,
        FAIL_SCAN_CODE,
        FAIL_BARCODE_EXPIRE,
        FAIL_CHECK_BINDKEY
    }

    /**
     * Read by reportShareFailure, where each of the six constants has a label.
     */
    public enum ShareDeviceEvent {
        SUCCESS,
        TOKEN_EXPIRED,
        EXCEED_MAX_COUNT,
        DEVICE_EXISTED,
        SHARED_TO_SELF,
        QRCODE_INVALID
    }

    /**
     * Routing to the in-app uploaders. The synchronous entries forward to workers that ask
     * isStatisticsEnabled and then hand the event to YiAnalytics, or, when the switch is off and
     * enabled is true, to UploadStatsManager with a debug log line. The async entry always takes
     * the UploadStatsManager route.
     */
    public static class EventSender {

        /**
         * Public and mutable; it gates only the UploadStatsManager routes, not the YiAnalytics
         * route taken while the switch is on.
         */
        public static boolean enabled = true;

        public static void sendTimedEvent(Context context, String event, HashMap map, long time) {
            // The time goes out as the separate takeTime argument, not inside the map.
            sendCalculateEvent(context, event, map, time);
        }

        /**
         * sign is passed on as given; most reports pass an empty string, while the camera-view and
         * P2P reports pass the device uid through sendEventToProviders.
         */
        public static void sendEvent(Context context, String event, HashMap map, String sign) {
            sendEventWithUid(context, event, map, sign);
        }

        public static void sendEventAsync(Context context, String event, HashMap map, String sign, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            sendEventAsyncWithHandler(context, event, map, sign, asyncHttpResponseHandler);
        }

        public static void sendCalculateEvent(Context context, String id, HashMap<String, String> map, long takeTime) {
            if (isStatisticsEnabled()) {
                // With the switch on, the enabled flag is not consulted.
                YiAnalytics.INSTANCE.onSyvolinCalculateEvent(context, id, map, takeTime);
            } else {
                if (enabled) {
                    UploadStatsManager.getInstance().reportEvent(context, id, map, takeTime);
                    AntsLog.d("onSyvolinCalculateEvent", id + " : " + map);
                }
            }
        }

        public static void sendEventWithUid(Context context, String id, HashMap<String, String> map, String sign) {
            if (isStatisticsEnabled()) {
                YiAnalytics.INSTANCE.onSyvolinEvent(context, id, map, sign);
            } else {
                // Here a null context also blocks the UploadStatsManager send, while
                // sendCalculateEvent has no context check.
                if (enabled && context != null) {
                    UploadStatsManager.getInstance().reportUserEvent(context, id, map, sign);
                    AntsLog.d("onSyvolinEvent", id + " : " + map);
                }
            }
        }

        public static void sendEventAsyncWithHandler(Context context, String id, HashMap<String, String> map, String sign, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // No isStatisticsEnabled check: this route always uses UploadStatsManager when enabled
            // is true and the context is not null, with the handler passed along.
            if (enabled && context != null) {
                UploadStatsManager.getInstance().reportEventWithCallback(context, id, map, sign, asyncHttpResponseHandler);
                AntsLog.d("onSyvolinEvent", id + " : " + map);
            }
        }
    }

    // Page tracking hooks; the implementations are empty.
    public static class PageTracker {

        public static boolean enabled = true;

        public static void enterScreen(String tag) {
            logScreenEnter(tag);
        }

        public static void exitScreen(String tag) {
            logScreenExit(tag);
        }

        public static void onActivityStart(Activity activity) {
            logActivityStart(activity);
        }

        public static void onActivityStop(Activity activity) {
            logActivityStop(activity);
        }

        /**
         * Every tracker event from this class arrives here; timed events arrive through
         * trackTimedEvent instead, with "__ct__" already added to a copy of the map.
         */
        public static void trackEvent(Context context, String event, HashMap map) {
            logEvent(context, event, map);
        }

        public static void trackTimedEvent(Context context, String event, HashMap map) {
            logTimedEvent(context, event, map);
        }

        public static void logScreenEnter(String tag) {
        }

        public static void logScreenExit(String tag) {
        }

        public static void logActivityStart(Activity activity) {
        }

        public static void logActivityStop(Activity activity) {
        }

        public static void logEvent(Context context, String event, HashMap<String, String> map) {
        }

        public static void logTimedEvent(Context context, String event, HashMap<String, String> map) {
        }
    }

    /**
     * Firebase Analytics adapter: it turns string maps into Bundles of string parameters, drops
     * events with empty names, and adds timed values as a long parameter.
     */
    public static class FirebaseLogger {

        /**
         * Created when FirebaseLogger is first used, from the application object, so
         * AntsApplication must be set up by then; the methods below skip logging when this is
         * null.
         */
        public static FirebaseAnalytics analytics
                = FirebaseAnalytics.getInstance(AntsApplication.getAntsApplication());

        public static void logEvent(String event, HashMap map) {
            logMapEvent(event, map);
        }

        public static void logTimedEvent(String event, HashMap map, long time) {
            logTimedMapEvent(event, map, time);
        }

        public static void setUserId(String userId) {
            applyUserId(userId);
        }

        public static void logBundleEvent(String event, Bundle bunble) {
            // Unlike logMapEvent, a null or empty bundle is rejected here, so an event with no
            // parameters is never logged through this method.
            if (TextUtils.isEmpty(event) || (bunble == null || bunble.isEmpty())) {
                return;
            }
            if (analytics != null) {
                analytics.logEvent(event, bunble);
            }
        }

        public static void logMapEvent(String event, HashMap<String, String> map) {
            // A null or empty name returns before any work; a null map still logs the event with
            // an empty bundle.
            if (TextUtils.isEmpty(event)) {
                return;
            }
            if (analytics != null) {
                Bundle bunble = new Bundle();
                if (map != null) {
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        // Each value is stored with putString, so numbers reach Firebase as text;
                        // the time in logTimedMapEvent is the only long parameter.
                        bunble.putString(key, map.get(key));
                    }
                }
                analytics.logEvent(event, bunble);
            }
        }

        public static void logTimedMapEvent(String event, HashMap<String, String> map, long time) {
            if (TextUtils.isEmpty(event)) {
                return;
            }
            if (analytics != null) {
                Bundle bunble = new Bundle();
                if (map != null) {
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        bunble.putString(key, map.get(key));
                    }
                }
                // Added after the map entries, so a map key equal to this parameter's name is
                // replaced by the time.
                bunble.putLong(FirebaseAnalytics.Param.VALUE, time);
                analytics.logEvent(event, bunble);
            }
        }

        public static void applyUserId(String userId) {
            if (analytics != null) {
                // Only Firebase's user id changes; the other sinks keep their own account data.
                analytics.setUserId(userId);
            }
        }
    }

    /**
     * StatisticsFacade's Firebase reporter, installed by initAnalytics; it forwards to
     * FirebaseLogger.logEvent, which drops null or empty event names and turns a null map into an
     * empty bundle.
     */
    public static class AnalyticsEventSink implements EventReporter {

        @Override
        public void report(@Nullable String event, @Nullable HashMap<String, String> map) {
            StatisticHelper.FirebaseLogger.logEvent(event, map);
        }

        public AnalyticsEventSink() {}
    }

    /**
     * Result-event names as plain strings, usable with reportOnOff, reportStringResult or
     * reportResult, which skip sending only when the name is null or empty.
     */
    public static class SettingResultNames {
        public static final String MOTION_ALERT_SETTING_RESULT = "MotionAlertSettingResult";
        public static final String VIDEO_ALERT_SETTING_RESULT = "VideoAlertSettingResult";
        public static final String WECHAT_ALERT_SETTING_RESULT = "WechatAlertSettingResult";
        public static final String MOTION_DETECT_SETTING_RESULT = "MotionDetectSettingResult";
        public static final String IR_LIGHT_SETTING_RESULT = "IRLightSettingResult";
        public static final String PIN_SETTING_RESULT = "PINSettingResult";
        public static final String ACTIVITY_REGION_SETTING_RESULT = "ActivityRegionSettingResult";
        public static final String HUMAN_SETTING_RESULT = "HumanSettingResult";
        public static final String BABY_SETTING_RESULT = "BabySettingResult";
        public static final String GESTURE_SETTING_RESULT = "GestureSettingResult";
        public static final String DISTORTION_SETTING_RESULT = "DistortionSettingResult";
        public static final String CLOUD_SETTING_RESULT = "CloudSettingResult";
        public static final String PEOPLE_COUNTING = "PeopleCounting";
        public static final String ALARM_RING_SETTING_RESULT = "AlarmRingSettingResult";
        public static final String FACE_ALERT_SETTING_RESULT = "FaceAlertSettingResult";

        public static final String LOGIN_ACCOUNT = "LoginAccount";
        public static final String REGISTER_YI = "RegisterYi";
        public static final String YI_SELECT_CAMERA = "YiSelectCamera";
        public static final String MI_SELECT_CAMERA = "MiSelectCamera";
        public static final String CLICK = "Click";
        public static final String ENTER_CLOUD = "EnterCloud";
        public static final String PURCHASE_AGAIN = "PurchaseAgain";
        public static final String CLOUD_VIDEO = "CloudVideo";
        public static final String CAMERA_WATCH_CLOUD_TIME = "CameraWatchCloudTime";
        public static final String DOWNLOAD_VIDEO_TIME = "DownloadVideoTime";
    }

    // The names the screens call some of these reports by.
    public static void trackEvent(Context context, String event, HashMap map) {
        reportEvent(context, event, map);
    }

    public static void trackDuration(Context context, String event, HashMap map, long time) {
        // Runs through onEventDuration and reportTimedEvent, so negative times are dropped here
        // too.
        onEventDuration(context, event, map, time);
    }

    public static void onMainTabClick(Context context, MainTabClickEvent event) {
        reportMainTabClick(context, event);
    }

    public static void onMainTabStay(Context context, MainTabClickEvent event, long time) {
        reportMainTabResidenceTime(context, event, time);
    }

    public static void onEntryAlert(Context context, EntryAlertEvent entry) {
        reportAlertSettingEntry(context, entry);
    }

    public static void onEntryPanorama(Context context, EntryPanoramaEvent entry) {
        reportPanoramaListEntry(context, entry);
    }

    public static void onShareClickEvent(Context context, ShareClickEvent event) {
        reportShareClick(context, event);
    }

    public static boolean isNewReportEnabled() {
        // The same call, so it may also re-run initAnalytics.
        return isStatisticsEnabled();
    }

    public static void onEventWithFlag(Context context, boolean isYi, String event, HashMap<String, String> map) {
        // Keeps the caller's isYi flag, whereas reportEvent would force it to true.
        sendEvent(context, isYi, event, map);
    }

    public static void initMainStatistics(Context context) {
        // Order matters: the facade is re-initialized with the current user first, Firebase gets
        // the user id next, and only then does AppLaunch go out, so the launch event is sent with
        // the account already in place.
        initAnalytics();
        setUserId(AccountManager.getInstance().getUser().getUserAccount());
        reportAppLaunch(context);
    }

    public static void reportAlertDelete(Context context) {
        reportDeleteAlertVideo(context);
    }

    public static void recordEvent(Context context, String event) {
        // A fresh empty map, so the event carries its name and nothing else.
        reportEvent(context, event, new HashMap<String, String>());
    }

    public static void recordEvent(Context context, String event, HashMap<String, String> map) {
        reportEvent(context, event, map);
    }

    public static void recordDuration(Context context, long time) {
        // Sends under PageCloudOrderConfirm, the same event that reportOrderConfirmTime uses.
        reportOrderConfirmTime(context, time);
    }

    public static void recordAwardsPage(Context context) {
        reportMyAwardsPage(context);
    }

    public static void recordServiceCodeCopy(Context context) {
        reportMyAwardsServiceClick(context);
    }

    public static void recordCouponClick(Context context) {
        reportMyAwardsCouponClick(context);
    }

    public static void recordVideoDownload(Context context, boolean downloadSuccess) {
        onClickAlertVideoEvent(context, downloadSuccess);
    }

    /** The offer of the latest package on the subscription detail page: taken or declined. */
    public static void reportLatestPackageChoice(Context context, boolean isTaken) {
        HashMap<String, String> map = new HashMap<>();
        // true goes out as "subscribe" and false as "cancel".
        map.put("result", isTaken ? "subscribe" : "cancel");
        StatisticHelper.reportEvent(context, "CloudLatestPackageChoice", map);
    }

    /** Time from opening the subscription page to the payment's result. */
    public static void onPaymentCost(Context context, long time) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", "success");
        // reportTimedEvent drops a negative time; zero is still sent.
        StatisticHelper.reportTimedEvent(context, "CloudSubscriptionPaymentTime", map, time);
    }

    /** The subscription page reported a completed payment. */
    public static void onPaymentSuccess(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", "success");
        // The value is fixed, so the event name alone records the payment.
        StatisticHelper.reportEvent(context, "CloudSubscriptionPaymentSuccess", map);
    }
}
