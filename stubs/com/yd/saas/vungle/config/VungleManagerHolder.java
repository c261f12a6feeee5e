// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): starts Vungle for its adapters. Vungle is a
// stand-in too and never starts, so init() answers false.
package com.yd.saas.vungle.config;

import android.content.Context;

public class VungleManagerHolder {
    private static final VungleManagerHolder INSTANCE = new VungleManagerHolder();

    private VungleManagerHolder() {
    }

    public static VungleManagerHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitCallback callback) {
        if (callback != null) callback.onInit(false);
    }

    public interface InitCallback {
        void onInit(Boolean success);
    }
}
