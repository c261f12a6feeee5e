/*
 * Decides which banner the message screen shows and publishes it on RxBus. loadBannerByState
 * chooses between the cloud "yellow dot" banner from BannerManager and an alert banner. Once
 * consumeYellowStatus has set the static yellowConsumed flag, only alert banners are loaded; the
 * flag is only ever set to true here. The three alert loaders call different server endpoints but
 * parse the reply the same way. When noOrder is 1, loadDeviceBanner fetches text; otherwise a
 * non-empty url posts a link ChatMessage. Any other outcome posts an empty ChatMessage so
 * subscribers can clear the banner.
 */
package com.dorvania.yicamera.util;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dorvania.yicamera.bean.BannerStatus;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.syvolin.base.http.Response;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.log.AntsLog;

import app.api.ApiRequests;
import app.config.AppConfig2;
import app.config.CountryManager;
import app.event.ChatMessage;
import app.rx.CommonObserver;

import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 黄点消费状态使用这个工具类来标识
 */
public class BannerUtil {
    public static final String tag = "com.dorvania.yicamera.util.r0";

    public static String getTag() {
        return tag;
    }

    /**
     * 是否消费了黄点
     */
    public static boolean yellowConsumed;

    /**
     * 消耗黄色
     */
    public static void consumeYellowStatus(BannerDetailInfo.BannerDetailBean bannerBean) {
        // A null bean leaves the flag unchanged and reports nothing.
        if (null == bannerBean) return;
        // The flag is set before the report finishes, so even a failed report makes
        // loadBannerByState switch to alert banners.
        yellowConsumed = true;
        // The report runs on the io scheduler and is observed on the main thread. Its result is
        // only logged and changes no state.
        BannerManager.getInstance().reportBannerShow(bannerBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Response<String>>() {

                    @Override
                    public void onNext(Response<String> value) {
                        AntsLog.d(getTag(), "consumeYellowStatus:>>> " + value.isSuccess());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        AntsLog.d(getTag(), "consumeYellowStatus:>>> onError" + e.getMessage());
                    }
                });
    }


    /**
     * VIP users go through getMessageBanner02 and others through getMessageBanner. The response
     * handling is identical for both.
     */
    public static void loadBanner(String uid) {
        if (AppConfig2.isVipUser()) {
            loadAlertBannerForDevice(uid);
        } else {
            loadAlertBanner(uid);
        }
    }

    public static void loadAlertBanner(String uid) {
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        // Devices that cannot buy cloud service, or that support 4G, get an empty ChatMessage with
        // no request. An unknown uid (null device) still goes on to make the request.
        if ((deviceInfo != null && !deviceInfo.canBuyCloudService())
                || (deviceInfo != null && deviceInfo.isSupport4G())) {
            RxBus.getInstance().post(new ChatMessage());
            return;
        }
        ApiRequests.getMessageBanner(uid)
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        Log.d("AlarmDeviceBannerUtil", "getAlertListBanner --------- " + jsonObject);
                        if (jsonObject != null) {
                            int code = jsonObject.optInt("code");
                            if (code == 20000) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    String url = data.optString("url");
                                    int type = data.optInt("type");
                                    int noOrder = data.optInt("noOrder");
                                    // noOrder 1 takes priority over the url: even when a url is
                                    // present, the device text banner is fetched with the same
                                    // type.
                                    if (noOrder == 1) {
                                        loadDeviceBanner(uid, type);
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(url)) {
                                        // true marks a url banner. loadDeviceBanner posts text
                                        // with false, so subscribers can tell the two kinds apart.
                                        RxBus.getInstance().post(new ChatMessage(uid, url, true, type));
                                        return;
                                    }
                                }
                            }
                        }
                        // Covers a null body, a code other than 20000 (a missing code reads as 0),
                        // a missing data object, and an empty url.
                        RxBus.getInstance().post(new ChatMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request errors collapse into the same empty message as a bad response.
                        RxBus.getInstance().post(new ChatMessage());
                    }
                });
    }

    /**
     * Same flow as loadAlertBanner, but it queries getMessageBanner02.
     */
    public static void loadAlertBannerForDevice(String uid) {
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        if ((deviceInfo != null && !deviceInfo.canBuyCloudService())
                || (deviceInfo != null && deviceInfo.isSupport4G())) {
            RxBus.getInstance().post(new ChatMessage());
            return;
        }
        ApiRequests.getMessageBanner02(uid)
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        Log.d("AlarmDeviceBannerUtil", "getAlertListBanner --------- " + jsonObject);
                        if (jsonObject != null) {
                            int code = jsonObject.optInt("code");
                            if (code == 20000) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    String url = data.optString("url");
                                    int type = data.optInt("type");
                                    int noOrder = data.optInt("noOrder");
                                    if (noOrder == 1) {
                                        loadDeviceBanner(uid, type);
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(url)) {
                                        RxBus.getInstance().post(new ChatMessage(uid, url, true, type));
                                        return;
                                    }
                                }
                            }
                        }
                        RxBus.getInstance().post(new ChatMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().post(new ChatMessage());
                    }
                });
    }


    /**
     * Unlike the other two alert loaders, this one first requires the China server and uses
     * getMessageBanner03. On other servers it posts nothing.
     */
    public static void loadAlertBannerWithCheck(String uid) {
        //非国内服务器直接返回
        if (!CountryManager.isChinaServer()) {
            return;
        }
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        if ((deviceInfo != null && !deviceInfo.canBuyCloudService())
                || (deviceInfo != null && deviceInfo.isSupport4G())) {
            RxBus.getInstance().post(new ChatMessage());
            return;
        }
        ApiRequests.getMessageBanner03(uid)
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        Log.d("AlarmDeviceBannerUtil", "getAlertListBanner --------- " + jsonObject);
                        if (jsonObject != null) {
                            int code = jsonObject.optInt("code");
                            if (code == 20000) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    String url = data.optString("url");
                                    int type = data.optInt("type");
                                    int noOrder = data.optInt("noOrder");
                                    if (noOrder == 1) {
                                        loadDeviceBanner(uid, type);
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(url)) {
                                        RxBus.getInstance().post(new ChatMessage(uid, url, true, type));
                                        return;
                                    }
                                }
                            }
                        }
                        RxBus.getInstance().post(new ChatMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().post(new ChatMessage());
                    }
                });
    }

    /**
     * Until a yellow banner has been consumed, the cloud banner is tried first. loadCloudBanner
     * itself falls back to loadAlertBannerWithCheck when there is none.
     */
    public static void loadBannerByState(String uid) {
        if (yellowConsumed) {
            loadAlertBannerWithCheck(uid);
        } else {
            loadCloudBanner(uid);
        }
    }

    /**
     * Second step after a response with noOrder 1. The type from the first response is passed
     * through unchanged.
     */
    public static void loadDeviceBanner(String uid, int type) {
        ApiRequests.getDeviceBanner(uid)
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        Log.d("AlarmDeviceBannerUtil", "getDeviceBanner --------- " + jsonObject);
                        if (jsonObject != null) {
                            int code = jsonObject.optInt("code");
                            if (code == 20000) {
                                JSONObject jsonObj = jsonObject.optJSONObject("data");
                                if (jsonObj != null) {
                                    String text = jsonObj.optString("text");
                                    // An empty or missing text posts the empty ChatMessage
                                    // instead.
                                    if (!TextUtils.isEmpty(text)) {
                                        RxBus.getInstance().post(new ChatMessage(uid, text, false, type));
                                        return;
                                    }
                                }
                            }
                        }
                        RxBus.getInstance().post(new ChatMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().post(new ChatMessage());
                    }
                });
    }


    /**
     * Only runs on the China server. A non-null bean posts a BannerStatus with that banner and
     * stops. A null bean or an error posts an empty BannerStatus and then loads the alert banner,
     * so subscribers receive two events.
     */
    public static void loadCloudBanner(String uid) {
        //非国内服务器直接返回
        if (!CountryManager.isChinaServer()) {
            return;
        }
        BannerManager.getInstance()
                .getBannerDetailBean()
                .subscribe(new CommonObserver<BannerDetailInfo.BannerDetailBean>() {
                    @Override
                    public void onNext(BannerDetailInfo.BannerDetailBean value) {
                        if (null != value) {
                            RxBus.getInstance().post(BannerStatus.createWithBanner(value));
                        } else {
                            //没有黄点，发送空状态
                            RxBus.getInstance().post(BannerStatus.createEmpty());
                            //获取告警横幅
                            loadAlertBannerWithCheck(uid);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base observer's error handling runs first, then the same fallback as
                        // the null-bean branch.
                        super.onError(e);
                        //没有黄点，发送空状态
                        RxBus.getInstance().post(BannerStatus.createEmpty());
                        //获取告警横幅
                        loadAlertBannerWithCheck(uid);
                    }
                });
    }

    /**
     * Reports the flag set by consumeYellowStatus.
     */
    public static boolean isYellowConsumed() {
        return yellowConsumed;
    }
}
