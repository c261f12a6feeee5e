/*
 * Initializes the Evvitra SDK once per process for TradPlus and pushes the user's privacy choices
 * to it. A single lazily created instance guards a volatile init flag. On every call, initSDK,
 * reached directly or through initSDKConfig, first maps the TradPlus CCPA, GDPR and COPPA values
 * onto EvvitraSDk. Only while the flag is false does it then read app_id and app_key from the
 * server extras, resolve an Application from the given context and start EvvitraSDk.init. The name
 * and version getters report the network to TradPlus.
 */
package cn.evvitra.ad.tradplus.adapter;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraPrivateController;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraInitCallback;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSdkConfig;
import cn.evvitra.ad.total.mix.core.init.EvvitraSDk;

import com.tradplus.ads.open.TradPlusSdk;

import java.util.Map;

public class EvvitraTPInitManager {
    private volatile static EvvitraTPInitManager sInstance;

    private EvvitraTPInitManager() {
    }

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see a fully built
     * instance, and only the first caller that finds null inside the lock creates it.
     */
    public static EvvitraTPInitManager getInstance() {
        if (sInstance == null) {
            synchronized (EvvitraTPInitManager.class) {
                if (sInstance == null) {
                    sInstance = new EvvitraTPInitManager();
                }
            }
        }
        return sInstance;
    }

    private static boolean isOpenCopp = false;

    public static void setIsOpenCopp(boolean isOpenCopp) {
        EvvitraTPInitManager.isOpenCopp = isOpenCopp;
    }

    private static boolean isOpenCoppa = false;

    public static void setIsOpenCoppa(boolean isOpenCoppa) {
        EvvitraTPInitManager.isOpenCoppa = isOpenCoppa;
    }

    /**
     * Set as soon as init is started with valid keys, not when onInitSuccess runs; once true,
     * later calls only refresh the privacy flags.
     */
    private volatile boolean mIsInit;

    //版本号
    private static final String CCPA_VERSION = "1";
    private static final String CCPA_LSPA = "N";
    //不透传
    private static final String CCPA_UNKNOWN = "1---";

    public String getNetworkName() {
        return "Menta SDK";
    }

    /**
     * Any throw from EvvitraSDk yields an empty string instead of propagating.
     */
    public String getNetworkVersion() {
        try {
            LogEvvitraDemo.e("EvvitraTradPlusInitManager getSdkVersion()=" + EvvitraSDk.getSdkVersionName());
            return EvvitraSDk.getSdkVersionName();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Privacy flags are pushed to EvvitraSDk on every call, before the init check. Even repeat
     * calls, or calls with null extras, refresh them.
     */
    public synchronized void initSDK(final Context mContext, Map<String, String> serverExtras) {
        try {
            LogEvvitraDemo.e("EvvitraTradPlusInitManager getGDPRDataCollection " + TradPlusSdk.getGDPRDataCollection(mContext) + ",isCCPADoNotSell " + TradPlusSdk.isCCPADoNotSell(mContext) + ",isCOPPAAgeRestrictedUser " + TradPlusSdk.isCOPPAAgeRestrictedUser(mContext));
            String ccpaString;
            // CCPA 字符串：未知状态时不透传
            int doNotSell = TradPlusSdk.isCCPADoNotSell(mContext);
            // doNotSell 1 gives "1YYN" and 0 gives "1YNN"; any other value, such as -1, gives
            // CCPA_UNKNOWN.
            if (doNotSell != 0 && doNotSell != 1) {
                ccpaString = CCPA_UNKNOWN;
            } else {
                ccpaString = CCPA_VERSION + "Y" + (doNotSell == 1 ? "Y" : "N") + "N";
            }
            EvvitraSDk.setCcpa(ccpaString);
            int gdprDataCollection = TradPlusSdk.getGDPRDataCollection(mContext);
            // Agreement is reported only when TradPlus returns 0; any other value reports not
            // agreed.
            EvvitraSDk.setGDPRAgreed(gdprDataCollection == 0);
            int childrenCoppa = TradPlusSdk.isCOPPAAgeRestrictedUser(mContext);
            // Likewise, COPPA agreement is true only for a return of 0.
            EvvitraSDk.setCoppaAgreed(childrenCoppa == 0);
            if (!mIsInit) {
                // A null extras map or null context returns without setting mIsInit, so a later
                // call can still initialize.
                if (serverExtras == null) {
                    LogEvvitraDemo.e("EvvitraTradPlusInitManager onInitFailure serverExtras is null");
                    return;
                }
                if (mContext == null) {
                    LogEvvitraDemo.e("EvvitraTradPlusInitManager onInitFailure context is null");
                    return;
                }
                String app_id = serverExtras.get("app_id");
                String app_key = serverExtras.get("app_key");
                // A non-empty key is logged as "***"; only an empty or null key is printed as it
                // is.
                LogEvvitraDemo.e("EvvitraTradPlusInitManager app_id=" + app_id + " app_key" + (TextUtils.isEmpty(app_key) ? app_key : "***"));
                // Both values must be non-empty; otherwise mIsInit stays false and a later call
                // may retry.
                if (!TextUtils.isEmpty(app_id) && !TextUtils.isEmpty(app_key)) {
                    EvvitraSdkConfig evvitraSdkConfig = new EvvitraSdkConfig.Builder()
                            .setAppId(app_id)
                            .setAppKey(app_key)
                            .setPrivateController(new EvvitraPrivateController() {

                                @Override
                                public boolean isCanUseGaid() {
                                    // Tells the SDK it may always use the GAID.
                                    return true;
                                }
                            }).setEnableLog(true).build();

                    // For any Context that is not an Application, Service or Activity, the
                    // Application is taken from its application context.
                    Application application = null;
                    if (mContext instanceof Application) {
                        application = (Application) mContext;
                    } else if (mContext instanceof Service) {
                        application = ((Service) mContext).getApplication();
                    } else if (mContext instanceof Activity) {
                        application = ((Activity) mContext).getApplication();
                    } else if (mContext.getApplicationContext() instanceof Application) {
                        application = (Application) mContext.getApplicationContext();
                    }
                    // If no branch above matched, application is still null when passed to init.
                    EvvitraSDk.init(application, evvitraSdkConfig, new EvvitraInitCallback() {

                        @Override
                        public void onInitFailure(EvvitraAdBaseError evvitraAdError) {
                            // Only logged; mIsInit has already been set to true, so later calls
                            // will not retry.
                            LogEvvitraDemo.e("EvvitraTradPlusInitManager onInitFailure " + evvitraAdError.getErrorCode() + " " + evvitraAdError.getErrorMessage());
                        }

                        @Override
                        public void onInitSuccess() {
                            LogEvvitraDemo.e("EvvitraTradPlusInitManager evvitra is  Init success");
                        }
                    });
                    mIsInit = true;
                } else {
                    mIsInit = false;
                    LogEvvitraDemo.e("EvvitraTradPlusInitManager onInitFailure app_id and app_key can not be empty");
                }
            } else {
                LogEvvitraDemo.e("EvvitraTradPlusInitManager evvitra is already Init");
            }
        } catch (Throwable e) {
            // Any throw, including one from the TradPlus privacy getters, is logged and swallowed;
            // if it happens before init starts, mIsInit remains false.
            LogEvvitraDemo.e("EvvitraTradPlusInitManager onInitFailure Throwable=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Both methods lock the same instance, and Java monitors are reentrant, so the nested call
     * does not block.
     */
    public synchronized void initSDKConfig(Context context, Map<String, String> serverExtras) {
        initSDK(context, serverExtras);
    }
}
