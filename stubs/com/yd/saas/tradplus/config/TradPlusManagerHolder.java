// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): starts TradPlus for its adapters. TradPlus is a
// stand-in too and never starts, so init() answers false.
package com.yd.saas.tradplus.config;

import android.content.Context;

import com.tradplus.ads.base.bean.TPAdInfo;

public class TradPlusManagerHolder {
    private TradPlusManagerHolder() {
    }

    public static void init(Context context, String appId, InitCallback callback) {
        if (callback != null) callback.onInit(false);
    }

    /** The eCPM of a loaded TradPlus ad; 0 when it carries none. */
    public static double getPrice(TPAdInfo info, String pos) {
        if (info == null || info.ecpm == null) return 0;
        try {
            return Double.parseDouble(info.ecpm);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface InitCallback {
        void onInit(Boolean success);
    }
}
