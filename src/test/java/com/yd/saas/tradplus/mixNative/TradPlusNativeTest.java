package com.yd.saas.tradplus.mixNative;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.config.exception.YdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The TradPlus native ad passes the network's events on as the same events. */
@RunWith(RobolectricTestRunner.class)
public class TradPlusNativeTest {

    @Test
    public void closingTheAdReportsAClose() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        TradPlusNative ad = new TradPlusNative(context, new NativeLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
            }

            @Override
            public void onAdFailed(YdError error) {
            }
        }, null, "pos") {
            @Override
            protected void onAdClickedEvent() {
                events.add("click");
            }

            @Override
            protected void onAdClosedEvent() {
                events.add("close");
            }
        };

        ad.getNativeAdListener().onAdClosed(new TPAdInfo());

        assertEquals(Collections.singletonList("close"), events);
    }
}
