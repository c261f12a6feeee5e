// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: loadMixNative() tells the listener it failed.
package com.yd.saas.ydsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.config.exception.YdError;

public class YdSDK {
    private YdSDK() {
    }

    public static void setInternationalLocale() {
    }

    public static void loadMixNative(Context context, AdParams params, final NativeLoadListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(YdError.noAd()));
    }
}
