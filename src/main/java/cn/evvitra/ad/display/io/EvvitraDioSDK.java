/*
 * Process-wide singleton that starts the Brandio Controller SDK at most once at a time. init
 * checks and claims two flags under the instance lock, then posts Controller.init to the main
 * handler with an SdkInitListenerBridge. The bridge later records the outcome through the static
 * setters.
 */
package cn.evvitra.ad.display.io;

import android.app.Application;

import cn.evvitra.ad.total.mix.base.HandlerUtils;
import cn.evvitra.ad.total.mix.base.adapter.EvvitraMediaInitCallback;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

import com.brandio.ads.Controller;

public class EvvitraDioSDK {

    public static final String TAG = "EvvitraDioSDK";
    /**
     * volatile is required for double-checked locking, so other threads never see a partly built
     * instance.
     */
    private static volatile EvvitraDioSDK sInstance;

    /**
     * mIsInit becomes true only after the SDK reports success. mIsIniting is true from the moment
     * init claims the start until a result or an error arrives.
     */
    private volatile boolean mIsInit;
    private volatile boolean mIsIniting;

    private EvvitraDioSDK() {
    }

    /**
     * These static setters let SdkInitListenerBridge update the private flags of a given instance.
     */
    public static void setIsInit(EvvitraDioSDK sdk, boolean mIsInit) {
        sdk.mIsInit = mIsInit;
    }

    public static void setIsIniting(EvvitraDioSDK sdk, boolean mIsIniting) {
        sdk.mIsIniting = mIsIniting;
    }

    public static EvvitraDioSDK getInstance() {
        if (sInstance == null) {
            synchronized (EvvitraDioSDK.class) {
                if (sInstance == null) {
                    sInstance = new EvvitraDioSDK();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application, EvvitraAdapterInitConfig initConfig, EvvitraMediaInitCallback callback) {
        // Checking and claiming inside one lock stops two callers from both starting
        // initialization. After success, a caller gets onSuccess at once; while a start is
        // pending, a caller gets onFail("init in progress").
        synchronized (this) {
            if (mIsInit) {
                LogEvvitra.e(TAG + " already init mIsInit=" + mIsInit);
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }
            if (mIsIniting) {
                LogEvvitra.e(TAG + " init in progress, skip duplicate init");
                if (callback != null) {
                    callback.onFail("init in progress");
                }
                return;
            }
            mIsIniting = true;
        }

        // The null check runs later on the main thread. On failure it resets both flags, so a
        // later call can retry.
        HandlerUtils.getMainHandler().post(() -> {
            try {
                if (application == null || initConfig == null) {
                    mIsIniting = false;
                    mIsInit = false;
                    if (callback != null) {
                        callback.onFail("application or initConfig is null");
                    }
                    return;
                }
                LogEvvitra.e(TAG + " start init appId=" + initConfig.getAppId());
                Controller.getInstance().init(application, initConfig.getAppId(), new SdkInitListenerBridge(this, callback));
            } catch (Throwable e) {
                // Only mIsIniting is reset here, so mIsInit keeps its earlier value, which was
                // false because the start was claimed.
                mIsIniting = false;
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                if (callback != null) {
                    callback.onFail(e.getMessage());
                }
            }
        });
    }
}
