/*
 * Receives the Brandio Controller's init result for EvvitraDioSDK. Both handlers set the SDK's
 * flags before calling the callback, so any code the callback runs sees the final state.
 */
package cn.evvitra.ad.display.io;

import cn.evvitra.ad.total.mix.base.adapter.EvvitraMediaInitCallback;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

import com.brandio.ads.exceptions.DIOError;
import com.brandio.ads.listeners.SdkInitListener;

/**
 * Updates the init state of {@link EvvitraDioSDK} and forwards the result to the init callback.
 */
public final class SdkInitListenerBridge implements SdkInitListener {
    public final EvvitraDioSDK sdk;
    public final EvvitraMediaInitCallback callback;

    public SdkInitListenerBridge(EvvitraDioSDK instance, EvvitraMediaInitCallback mInitCallback) {
        this.sdk = instance;
        this.callback = mInitCallback;
    }

    @Override
    public final void onInit() {
        // On success the SDK is marked initialized and no longer starting, so later init calls get
        // onSuccess at once.
        EvvitraDioSDK.setIsInit(sdk,true);
        EvvitraDioSDK.setIsIniting(sdk,false);
        LogEvvitra.e(EvvitraDioSDK.TAG + " init success");
        EvvitraMediaInitCallback cb = this.callback;
        if (cb != null) {
            cb.onSuccess();
        }
    }

    @Override
    public final void onInitError(DIOError error) {
        // On failure both flags are cleared, so init can be tried again. The error code is only
        // logged; the callback receives just the message.
        EvvitraDioSDK.setIsInit(sdk,false);
        EvvitraDioSDK.setIsIniting(sdk,false);
        LogEvvitra.e(EvvitraDioSDK.TAG + " init fail: " + error.getErrorCode().getValue() + ", " + error.getMessage());
        EvvitraMediaInitCallback cb = this.callback;
        if (cb != null) {
            cb.onFail(error.getMessage());
        }
    }
}
