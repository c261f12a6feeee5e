/*
 * Lazily created singleton that initializes YdConfig once with an app id and reports the result
 * through InitCallback. The first call with a non-empty app id runs the init, marks the manager
 * done and calls onSuccess. Later calls skip the init and call onSuccess straight away. A null or
 * empty app id calls onFailed and leaves the manager uninitialized, so a later call can still
 * succeed.
 */
package com.yd.saas.tradplus.custom;

import android.content.Context;
import android.text.TextUtils;

import com.yd.saas.common.util.CommConstant;
import com.yd.saas.config.utils.LogcatUtil;
import com.yd.saas.ydsdk.manager.YdConfig;

public class TPCustomInitManager {
    private static final String TAG = CommConstant.getClassTag("TPCustom", TPCustomInitManager.class);
    private static TPCustomInitManager sInstance;

    private boolean isInit;

    private TPCustomInitManager() {

    }

    public static synchronized TPCustomInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new TPCustomInitManager();
        }
        return sInstance;
    }

    /**
     * Synchronized so that two concurrent callers cannot both pass the isInit check and run the
     * YdConfig init twice.
     */
    public synchronized void initSDK(Context context, String app_id, InitCallback callback) {
        if (isInit) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        LogcatUtil.d(TAG, "initSDK，app_id：" + app_id);
        if (!TextUtils.isEmpty(app_id)) {
            YdConfig.getInstance().init(context, app_id, "", true);
            isInit = true;
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onFailed();
            }
        }
    }


    public interface InitCallback {
        void onSuccess();

        void onFailed();
    }
}
