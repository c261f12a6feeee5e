/*
 * Turns push on or off through the push SDK's PushClient and reports the outcome to the app's
 * server. register and unregister call turnOnPush or turnOffPush with one of two listeners, each
 * tagged with a bind or unbind action. A state of 0 leads to registerSuccess, which stops retrying
 * and either uploads the regId or removes the account's token. States 102, 10000, 1005 and 1003
 * record in mRetryUnbind which action failed and call retryRegister. retryRegister repeats that
 * action on a RetryWorker, using the delays in Constants.ASSEMBLE_PUSH_RETRY_DELAY. mRetryWorker
 * and mRetryUnbind are the state these paths share.
 */
package com.xiaomi.assemble.control;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorvania.yicamera.base.AccountManager;
import api.yi.HttpClientFactory;
import api.yi.ApiCallback;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.AbstractPushManager;
import com.xiaomi.mipush.sdk.Constants;
import com.xiaomi.mipush.sdk.FTOSPushHelper;
import com.syvolin.base.BaseApplication;
import com.syvolin.log.AntsLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FTOSPushManager implements AbstractPushManager {
    private static final String TAG = FTOSPushManager.class.getSimpleName();
    /**
     * The listener tells bind from unbind by comparing its action to VIVO_PUSH_ACTION_UNBIND; any
     * other value counts as bind.
     */
    public static String VIVO_PUSH_ACTION_BIND = "bind";
    public static String VIVO_PUSH_ACTION_UNBIND = "unbind";
    private Context mContext;
    private RetryWorker mRetryWorker = null;
    /**
     * volatile because listener callbacks write it and the RetryWorker's executor thread reads it.
     */
    private volatile boolean mRetryUnbind = false;
    private FTPSPushActionListener mFTOSPushBindListener;
    private FTPSPushActionListener mFTOSPushUnBindListener;

    /**
     * Only reachable through newInstance. An exception from initialize is printed and swallowed,
     * so construction always finishes. Each listener holds the manager through a WeakReference.
     */
    private FTOSPushManager(Context context) {
        mContext = context;
        try {
            PushClient.getInstance(mContext.getApplicationContext()).initialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFTOSPushBindListener = new FTPSPushActionListener(new WeakReference<FTOSPushManager>(this), VIVO_PUSH_ACTION_BIND);
        mFTOSPushUnBindListener = new FTPSPushActionListener(new WeakReference<FTOSPushManager>(this), VIVO_PUSH_ACTION_UNBIND);
    }

    public static FTOSPushManager newInstance(Context context) {
        return new FTOSPushManager(context);
    }

    @Override
    public void register() {
        // On an unsupported system no listener fires, so there is neither a retry nor a server
        // report.
        if (!isSupportPush(mContext)) {
            Log.i(TAG, "Assemble vivo push register failed. cause system not support");
            return;
        }
        PushClient.getInstance(mContext.getApplicationContext()).turnOnPush(mFTOSPushBindListener);
    }

    @Override
    public void unregister() {
        if (!isSupportPush(mContext)) {
            Log.i(TAG, "Assemble vivo push unregister failed. cause system not support");
            return;
        }
        PushClient.getInstance(mContext.getApplicationContext()).turnOffPush(mFTOSPushUnBindListener);
    }

    /**
     * 判断设备、系统是否支持
     *
     * @param context 执行上下文
     * @return true 支持，false 不支持
     */
    public static boolean isSupportPush(Context context) {
        return PushClient.getInstance(context.getApplicationContext()).isSupport();
    }


    /**
     * Each retry calls unregister() when the latest failing result came from the unbind listener,
     * and register() otherwise.
     */
    private void retryRegister(final Context context) {
        if (!isSupportPush(mContext)) {
            Log.i(TAG, "Assemble vivo push failed. cause system not support");
            return;
        }
        // Without network nothing is scheduled; after a failed bind the flag is left for
        // FTOSPushHelper to register later.
        if (FTOSPushHelper.hasNetwork(context)) {
            if (mRetryWorker == null) {
                // Created again after each stop; until then all failures share one retry budget.
                mRetryWorker = new RetryWorker(Constants.ASSEMBLE_PUSH_RETRY_DELAY, new Runnable() {
                    @Override
                    public void run() {
                        if (mRetryUnbind) {
                            FTOSPushManager.this.unregister();
                        } else {
                            FTOSPushManager.this.register();
                        }
                    }
                });
            }
            // Does nothing once the worker has used up its delays or has been stopped.
            mRetryWorker.retry();
        } else if (!mRetryUnbind) {
            FTOSPushHelper.setNeedRegister(true);
        }
    }

    /**
     * Each retry() queues one attempt. The attempt sleeps mIntervals[mCurrentCount] and then runs
     * the runnable, so at most intervals.length runs happen. For example, with three delays the
     * third failure waits on the third delay, and a fourth failure schedules nothing. The
     * single-thread executor runs queued attempts one after another.
     */
    private static class RetryWorker {
        private int mCurrentCount = 0;
        private int mMaxRetryCount;
        private int[] mIntervals;
        private volatile boolean mStopFlag = false;
        private Executor mExecutor;
        private Runnable mDoTryRunnable;

        private RetryWorker(int[] intervals, Runnable doTryRunnable) {
            // The delay array must be non-empty, or construction throws.
            if ((intervals == null) || (intervals.length <= 0)) {
                throw new IllegalArgumentException("参数传入出错！");
            }
            mMaxRetryCount = intervals.length;
            mIntervals = intervals;
            mDoTryRunnable = doTryRunnable;
            mExecutor = Executors.newSingleThreadExecutor();
        }

        private void retry() {
            // Checked here to avoid queueing, and again inside the task, because the count or stop
            // flag can change while the task waits behind earlier attempts.
            if (mCurrentCount >= mMaxRetryCount || mStopFlag) {
                return;
            }
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Log.v(TAG, "第" + mCurrentCount + "次　register");
                    if (mCurrentCount >= mMaxRetryCount || mStopFlag) {
                        Log.v(TAG, "重试未能成功，但已达到最大重试次数.");
                        return;
                    }
                    try {
                        // The sleep runs on the executor thread, not the caller's; an interrupt
                        // shortens the delay, and the attempt still runs.
                        Thread.sleep(mIntervals[mCurrentCount]);
                    } catch (InterruptedException e) {
                        // ignore
                    }
                    if (mDoTryRunnable != null && !mStopFlag) {
                        mDoTryRunnable.run();
                        // The count grows only after a run, so a stop during the sleep skips both
                        // the run and the increment.
                        mCurrentCount++;
                    }
                }
            });
        }

        /**
         * The outer stopRetry also drops this worker, so the next failure builds a fresh one that
         * starts from zero.
         */
        private void stopRetry() {
            mStopFlag = true;
            mCurrentCount = 0;
        }

        public boolean isStop() {
            return mStopFlag;
        }
    }

    private class FTPSPushActionListener implements IPushActionListener {
        private String action = "";
        private WeakReference<FTOSPushManager> mWeakPushManager;

        public FTPSPushActionListener(WeakReference<FTOSPushManager> pushManager, String action) {
            mWeakPushManager = pushManager;
            this.action = action;
        }

        @Override
        public void onStateChanged(int state) {
            // 0 means success; each other code listed below leads to a retry of this listener's
            // action.
            switch (state) {
                case 0:
                    registerSuccess(VIVO_PUSH_ACTION_UNBIND.equals(action));
                    Log.i(TAG, " " + action + " success");
                    break;
                // No break after reinitializing: 102 falls through into the shared retry branch.
                case 102:
                    // 重新初始化后再重试注册
                    try {
                        PushClient.getInstance(mContext.getApplicationContext()).initialize();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                case 10000:
                case 1005:
                case 1003:
                    // Records the action that failed last, so the worker's next run repeats that
                    // same action.
                    mRetryUnbind = VIVO_PUSH_ACTION_UNBIND.equals(action);
                    retryRegister(mWeakPushManager.get().mContext);
                    break;
                default:
                    break;
            }
        }
    }

    private void registerSuccess(boolean unbound) {
        stopRetry();
        // After an unbind, regId is forced to null, so the server unregister branch runs.
        String regId = unbound ? null : PushClient.getInstance(mContext).getRegId();
        Log.i(TAG, " onReceiveRegId regId = " + regId);
        // A non-empty regId is sent to the server with the app version; an empty one, or a
        // successful unbind, unregisters this account from the server instead.
        if (!TextUtils.isEmpty(regId)) {
            try {
                // The app's versionName goes along with the token; if the package lookup throws,
                // the exception is only printed and nothing is uploaded.
                PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
                String versionName = packageInfo.versionName;
                // The token is tied to the current user's account from AccountManager; both
                // callbacks only log, so a server failure is not retried.
                HttpClientFactory.getClient(false).uploadPushToken("5", regId, AccountManager.getInstance().getUser().getUserAccount(), versionName, "1", new ApiCallback<Boolean>() {
                    @Override
                    public void onSuccess(int requestCode, Boolean result) {
                        AntsLog.d(TAG, "set oppo push result success 1");
                    }

                    @Override
                    public void onFailure(int errorCode, Bundle failBundle) {
                        AntsLog.e(TAG, "oppo register result set failed ");
                    }
                });
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Any exception on this path, including the package lookup, is caught and logged,
                // and no request is sent.
                PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
                String versionName = packageInfo.versionName;
                HttpClientFactory.getClient(false).unregisterPush("5", AccountManager.getInstance().getUser().getUserAccount(), versionName, new ApiCallback<Boolean>() {
                    @Override
                    public void onSuccess(int requestCode, Boolean result) {
                        AntsLog.D("unregister oppo push result success ");
                    }

                    @Override
                    public void onFailure(int errorCode, Bundle failBundle) {
                        AntsLog.E("oppo unregister result set failed ");
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, " doUnRegister error", e);
            }
        }
    }

    /**
     * Runs on every successful bind or unbind. It stops and drops the worker, and it clears the
     * need-register flag that retryRegister sets when offline, so a later registration by
     * FTOSPushHelper does not repeat one that already succeeded.
     */
    private void stopRetry() {
        if (mRetryWorker != null) {
            mRetryWorker.stopRetry();
            mRetryWorker = null;
        }
        FTOSPushHelper.setNeedRegister(false);
    }
}
