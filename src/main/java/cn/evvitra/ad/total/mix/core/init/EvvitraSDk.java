/*
 * The static SDK entry point: it starts the SDK once from an Application and forwards user and
 * privacy settings to the EvvitraSDkManager singleton. init checks the config, then the
 * application, appId and appKey, in that order. Each failed check reports error 20017 through
 * onInitFailure and returns before any setup. After the checks, the setup steps run in a fixed
 * order, ending with a report task started on a timer. Any exception is uploaded, logged as an
 * init event with the time elapsed since beginTime, and reported to the callback with code -1.
 */
package cn.evvitra.ad.total.mix.core.init;

import campaign.AdSdkHelper;

import android.app.Application;
import android.text.TextUtils;

import cn.evvitra.ad.total.mix.ad.init.Gender;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraPrivateController;
import cn.evvitra.ad.total.mix.base.install.EvvitraInstallStatusManager;
import cn.evvitra.ad.total.mix.base.utils.event.EvvitraADEventManager;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraInitCallback;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSdkConfig;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.base.utils.timer.EvvitraTimer;
import cn.evvitra.ad.total.mix.core.AdapterSourceChecker;
import cn.evvitra.ad.total.mix.core.RequestDispatcher;
import cn.evvitra.ad.total.mix.core.SdkReportTask;

/**
 * sdk初始化
 */
public class EvvitraSDk {
    public static final String TAG = "EvvitraSDk";
    /**
     * Assigned from the config before the checks run, so a failed init still replaces the earlier
     * appId and appKey.
     */
    private static String mAppId;//sdk中使用的appid
    private static String appKey;//sdk中使用的appkey
    /**
     * Set at the start of init; the exception path subtracts it from the current time, so a throw
     * 40 ms into init reports 40.
     */
    public static Long beginTime = 0L;//初始化开始时间记录

    /**
     * sdk的版本号
     */
    public static int getSdkVersionCode() {
        return 700029;
    }

    /**
     * sdk的版本名称
     */
    public static String getSdkVersionName() {
        return "7.00.29";
    }


    /**
     * sdk初始化
     */
    public static void init(Application application, EvvitraSdkConfig evvitraSdkConfig, EvvitraInitCallback evvitraInitCallback) {
        try {
            LogEvvitra.e(TAG + "init start");
            beginTime = System.currentTimeMillis();
            if (evvitraSdkConfig != null) {
                mAppId = evvitraSdkConfig.getAppId();
                appKey = evvitraSdkConfig.getAppKey();
                // The application is checked only after the credentials are stored, and each check
                // returns early so no later step runs.
                if (application == null) {
                    if (evvitraInitCallback != null) {
                        evvitraInitCallback.onInitFailure(new EvvitraAdBaseError(20017, "application is null"));
                    }
                    return;
                }
                // TextUtils.isEmpty treats null and an empty string the same, so both fail here.
                if (TextUtils.isEmpty(mAppId)) {
                    if (evvitraInitCallback != null) {
                        evvitraInitCallback.onInitFailure(new EvvitraAdBaseError(20017, "AppId is null"));
                    }
                    return;
                }
                if (TextUtils.isEmpty(appKey)) {
                    if (evvitraInitCallback != null) {
                        evvitraInitCallback.onInitFailure(new EvvitraAdBaseError(20017, "appKey is null"));
                    }
                    return;
                }
                boolean isLog = evvitraSdkConfig.isEnableLog();
                EvvitraPrivateController privateController = evvitraSdkConfig.getPrivateController();
                //检测渠道中adapter名称
                AdapterSourceChecker.checkAdapters();
                //VLION应用appId和appKey设置
                EvvitraSDkManager.getInstance().initAppInfo(mAppId, appKey);
                //VLION广告sdk初始化
                EvvitraSDkManager.getInstance().init(application, isLog, privateController, AdapterSourceChecker.adapterNames, getSdkVersionName(), evvitraInitCallback);
                //安装状态初始化
                EvvitraInstallStatusManager.getInstance().init(application);
                AdSdkHelper.getInstance().init();
                // Dispatched with a null listener, unlike getS2SSDKInfo in the banner view, which
                // passes a ConfigLoadListener.
                RequestDispatcher.dispatch(null);
                String appId = mAppId;
                String app_key = appKey;
                // The task gets the config and local copies of the credentials taken after the
                // checks passed, so they are non-empty here.
                EvvitraTimer.getInstance().startTimer(0L, new SdkReportTask(evvitraSdkConfig, appId, app_key));
                LogEvvitra.e(TAG + "init end");
            } else {
                if (evvitraInitCallback != null) {
                    evvitraInitCallback.onInitFailure(new EvvitraAdBaseError(20017, "evvitraSdkConfig is null"));
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            // Uses beginTime from this call, since it is set before anything in the try block can
            // throw.
            EvvitraADEventManager.submitInit("1", "init exception", (System.currentTimeMillis() - beginTime));
            if (evvitraInitCallback != null) {
                evvitraInitCallback.onInitFailure(new EvvitraAdBaseError(-1, "init Throwable"));
            }
        }
    }

    /**
     * 设置性别
     */
    public static void setGender(Gender gender) {
        // Each setter passes its value unchanged to the manager singleton, with no null or format
        // check here.
        EvvitraSDkManager.getInstance().setGender(gender);
    }

    /**
     * 设置是否同意GDPR协议
     * Sets whether the user has agreed to GDPR.
     */
    public static void setGDPRAgreed(boolean agreed) {
        EvvitraSDkManager.getInstance().setGDPRAgreed(agreed);
    }

    /**
     * 设置未成年人标识（COPPA）
     * Set whether it is a minor (COPPA).
     */
    public static void setCoppaAgreed(boolean agreed) {
        EvvitraSDkManager.getInstance().setCoppaAgreed(agreed);
    }

    /**
     * 出生年份
     * Birth year.
     */
    public static void setYob(String year) {
        EvvitraSDkManager.getInstance().setYob(year);
    }

    /**
     * 用户id
     * User ID.
     */
    public static void setUserId(String id) {
        EvvitraSDkManager.getInstance().setUserId(id);
    }

    /**
     * 设置加州居民CCPA合规状态
     * Sets the CCPA compliance status of California residents.
     */
    public static void setCcpa(String status) {
        EvvitraSDkManager.getInstance().setCcpaStatus(status);
    }

}
