/*
 * Manages Huawei push registration around a token cached in the static sToken. register requires
 * HmsPushConfig.HMS_APP_ID to be set, then doRegister calls getToken when sToken is empty.
 * Otherwise it passes the cached token to uploadTokenIfNeed, so each later register re-reports the
 * same token. uploadTokenIfNeed saves and uploads the token only off the China server, but caches
 * it in sToken in every case. retryConnect schedules token fetches on one static main-looper
 * Handler, and unregister clears that handler's queue.
 */
package com.xiaomi.assemble.control;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dorvania.yicamera.base.AppInfo2;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;
import config.AppConfig;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import app.log.LogKt;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class HmsPushManager {
    private static final String TAG = "ASSEMBLE_PUSH-hpm";
    private static final String HMS_GET_TOKEN_ERROR = "HmsGetTokenError";
    /**
     * Static and volatile so every instance and thread sees the token last set by
     * uploadTokenIfNeed.
     */
    private static volatile String sToken;
    private static volatile HmsPushManager sInstance;
    /**
     * Backoff steps in milliseconds, indexed by retry attempt through getDelay.
     */
    private static final int[] RETRY_DELAY = new int[]{2000, 4000, 8000};
    private static final int MAX_RETRY_COUNT = 3;
    private static final int RETRY_INTERVAL = 2 * 1000;
    private static final int TIMEOUT_CACHE_REGISTER = 10 * 1000;
    /**
     * Shared by all instances; unregister empties its queue, cancelling any pending retry.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    private Runnable mCacheRegister;

    private static final int HMS_VERSION = 30000000;
    private static final int ERROR_CLIENT_API_INVALID = 907135003;
    private Context mContext;

    private WeakReference<Activity> mRefActivity;
    private int mRetryCount;

    private HmsPushManager(Context context) {
        // Keeping the application context avoids holding an Activity beyond its lifetime.
        mContext = context.getApplicationContext();
    }

    public static void initActivity(Activity activity) {
        // The supplied activity is ignored; only a warning is logged.
        Log.w(TAG, "init activity forbidden, because ALLOW_UPDATE_DIALOG is false.");
    }


    public static HmsPushManager newInstance(Context context) {
        // Returns the shared instance, built from the application context of the first caller's
        // Context.
        if (sInstance == null) {
            synchronized (HmsPushManager.class) {
                sInstance = new HmsPushManager(context);
            }
        }
        return sInstance;
    }

    public void register() {
        Log.i(TAG, "register version: " + HMS_VERSION);
        if (TextUtils.isEmpty(HmsPushConfig.HMS_APP_ID)) {
            Log.w(TAG, "Fail: not config hms app id.");
            return;
        }
        doRegister();
    }

    private void doRegister() {
        if (TextUtils.isEmpty(sToken)) {
            getToken();
        } else {
            uploadTokenIfNeed(mContext, sToken);
        }
    }

    public void unregister() {
        Log.i(TAG, "unregister");
        // Passing null removes every callback and message queued on sHandler. Uploads posted by
        // uploadTokenIfNeed use their own Handler and are not affected.
        sHandler.removeCallbacksAndMessages(null);
    }


    private Context getHmsContext() {
        Context context;
        // Uses the held activity while it is still alive, otherwise falls back to the application
        // context.
        if (mRefActivity == null || mRefActivity.get() == null) {
            context = mContext;
        } else {
            context = mRefActivity.get();
        }
        return context;
    }

    public static void fetchTokenFor(HmsPushManager hmsPushManager) {
        hmsPushManager.getToken();
    }

    private void getToken() {

    }

    private long getDelay(int retryIndex) {
        // The index is clamped to the last entry, so indexes 0, 1 and 2 give 2000, 4000 and 8000
        // ms, and index 5 still gives 8000.
        return retryIndex < RETRY_DELAY.length ? RETRY_DELAY[retryIndex] : RETRY_DELAY[RETRY_DELAY.length - 1];
    }

    public static String getEMUI() {
        String buildVersion = "";
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.os.SystemProperties");
            @SuppressWarnings("unchecked")
            Method get = c.getDeclaredMethod("get", String.class);
            // The method is static, so the receiver passed to invoke is not used. If any
            // reflective step throws, the empty default is returned.
            buildVersion = (String) get.invoke(c, "ro.build.version.emui");
            Log.i(TAG, "------------------------getEMUI() ：  buildVersion = " + buildVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildVersion;
    }

    private void retryConnect(final int retryIndex) {
        long delay = getDelay(retryIndex);
        Log.i(TAG, "Hms connect fail, retryIndex: " + retryIndex + " delay:" + delay);
        // The retry runs on the main looper after the backoff delay and goes through
        // fetchTokenFor.
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchTokenFor(HmsPushManager.this);
            }
        }, delay);
    }

    /**
     * Wraps a job so that repeated run calls execute runJob at most once per instance.
     */
    public abstract static class OnceRunnable implements Runnable {
        boolean hasRun;

        @Override
        public void run() {
            if (hasRun) {
                return;
            }
            // The flag is set before runJob, so a job that throws is still never run again.
            hasRun = true;
            runJob();

        }

        public abstract void runJob();

    }

    public static void uploadTokenIfNeed(final Context context, final String token) {
        LogKt.debugTagged(TAG, "huawei push token = " + token);
        if (!CountryManager.isChinaServer()) {
            // Outside the China server the token is also persisted under AppConfig.huaweiRegId.
            SecurePreferences.getDefault().putString(AppConfig.huaweiRegId, token);
            //上传第三方push token
            try {
                Handler handler = new Handler(Looper.getMainLooper());
                // The upload is posted to the main thread, and any exception from the package
                // lookup or the client is caught inside the posted block.
                handler.post(()->{
                    try {

                        HttpClientFactory.getClient(false).uploadPushToken("4", token, AppInfo2.getMiPushAccount(), context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, "1", new ApiCallback<Boolean>() {
                            @Override
                            public void onFailure(int i, Bundle bundle) {
                                AntsLog.E("huawei register result set failed ");
                            }

                            @Override
                            public void onSuccess(int i, Boolean aBoolean) {
                                AntsLog.D("set huawei push result success 1");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cached even when nothing was uploaded, so doRegister takes the cached-token path from
        // then on.
        sToken = token;
    }


}
