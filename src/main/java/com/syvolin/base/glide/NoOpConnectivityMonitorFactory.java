/*
 * Connectivity monitor factory whose monitors do nothing. With it installed, Glide is never told
 * of network changes through the listener, so it does not restart failed requests on reconnect.
 * GlideConfiguration installs it only when isCustomMonitorNeeded returns true.
 */
package com.syvolin.base.glide;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;

public class NoOpConnectivityMonitorFactory implements ConnectivityMonitorFactory {

    public static boolean isHuaweiOrHonorDevice() {
        // BRAND is lower-cased and matched by substring, so values like "HONOR" or "huawei-x"
        // count.
        String manufacturer = Build.BRAND.toLowerCase();
        return manufacturer.contains("huawei") || manufacturer.contains("honor");
    }

    public static boolean isCustomMonitorNeeded() {
        isHuaweiOrHonorDevice();
        return false;
    }


    @NonNull
    @Override
    public ConnectivityMonitor build(@NonNull Context context,
                                     @NonNull ConnectivityMonitor.ConnectivityListener listener) {
        // The listener is never stored or called.
        return new ConnectivityMonitor() {
            @Override
            public void onStart() {
                // NO OP
            }

            @Override
            public void onStop() {
                // NO OP
            }

            @Override
            public void onDestroy() {
                // NO OP
            }
        };
    }
}
