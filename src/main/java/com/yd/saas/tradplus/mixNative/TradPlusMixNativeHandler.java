/*
 * Registers a TradPlus mixed-native handler. init passes the app id to TradPlusManagerHolder with
 * a callback that ignores its result. handle builds a TPNative for the position, wraps it in a
 * TradPlusNative whose listener turns TradPlus callbacks into base events, and then starts the
 * load.
 */
package com.yd.saas.tradplus.mixNative;

import com.tradplus.ads.open.nativead.TPNative;
import com.yd.saas.base.adapter.MixNativeAPI;
import com.yd.saas.base.adapter.MixNativeHandler;
import com.yd.saas.base.annotation.Advertiser;
import com.yd.saas.base.annotation.MixNativeLoad;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.tradplus.config.TradPlusManagerHolder;
import com.yd.spi.SPI;

@SPI(MixNativeAPI.class)
@Advertiser(keyClass = TPNative.class, value = 310)
public class TradPlusMixNativeHandler extends MixNativeHandler {
    private static final String TAG = CommConstant.getClassTag("TradPlus", TradPlusMixNativeHandler.class);

    @Override
    public void init() {
        // The init outcome is discarded, and handle does not check it before it loads.
        TradPlusManagerHolder.init(getContext(), getAppId(), b -> {
        });
    }

    @MixNativeLoad
    public void handle() {
        // Both TPNative and TradPlusNative are built from the Activity, so a missing Activity
        // fails the request before any ad object exists.
        if (getActivity() == null) {
            onAdFailed(YdError.create("Activity is null"));
            return;
        }
        TPNative mNative = new TPNative(getActivity(), getPosId());
        TradPlusNative tradPlusNative = new TradPlusNative(getActivity(), this, mNative, getPosId());
        // The listener is attached before loadAd so that the load result reaches TradPlusNative.
        mNative.setAdListener(tradPlusNative.getNativeAdListener());
        mNative.loadAd();
    }
}
