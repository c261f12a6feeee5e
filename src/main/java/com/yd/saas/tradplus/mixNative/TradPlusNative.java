/*
 * Adapts a TradPlus TPNative to the base native-ad flow as an express ad. The constructor builds a
 * NativeAdListener that the caller attaches to the TPNative, and each TradPlus callback is
 * forwarded to the matching base event. On load, the price comes from TradPlusManagerHolder and
 * the TPNative is passed to handleAd. On impression, that price is replaced by one taken from the
 * ad info's ecpm. The material carries no text or images, only a FrameLayout as its media view,
 * and render draws the creative into that same FrameLayout.
 */
package com.yd.saas.tradplus.mixNative;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.base.innterNative.BaseLoadNativeAd;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.common.util.feature.Size;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;
import com.yd.saas.tradplus.R;
import com.yd.saas.tradplus.config.TradPlusManagerHolder;

import java.util.List;

public class TradPlusNative extends BaseLoadNativeAd<TPNative> {
    private static final String TAG = CommConstant.getClassTag("TradPlus", TradPlusNative.class);
    /**
     * One container is shared by onAdLoaded, the material's media view and render. Whichever of
     * them runs first creates it, so all three work on the same view.
     */
    private FrameLayout frameLayout;

    private NativeAdListener nativeAdListener;

    public TradPlusNative(@NonNull Context context, @NonNull NativeLoadListener loadListener, TPNative tpNative, String pos) {
        super(context, loadListener);
        // The listener captures tpNative and pos, so the load callback can price the ad and hand
        // over the same TPNative without any other state.
        nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
                super.onAdLoaded(tpAdInfo, tpBaseAd);
                double ecpm = TradPlusManagerHolder.getPrice(tpAdInfo, pos);
                setECPM(ecpm);
                // handleAd receives the TPNative itself, and the TPBaseAd from the callback is not
                // kept.
                handleAd(tpNative);
                if (frameLayout == null) {
                    frameLayout = new FrameLayout(getContext());
                }
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                super.onAdLoadFailed(tpAdError);
                LogcatUtil.d(TAG, "onAdLoadFailed");
                onAdFailedEvent(new YdError(tpAdError.getErrorCode(), tpAdError.getErrorMsg()));
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                super.onAdImpression(tpAdInfo);
                try {
                    // The ecpm string from the impression is scaled by 100, so "1.5" becomes
                    // 150.0. A null or non-numeric value throws, is caught, and leaves the price
                    // set at load time.
                    setECPM(Double.parseDouble(tpAdInfo.ecpm) * 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogcatUtil.d(TAG, "onAdImpression");
                onAdImpressedEvent();
            }

            @Override
            public void onAdVideoStart(TPAdInfo tpAdInfo) {
                super.onAdVideoStart(tpAdInfo);
                LogcatUtil.d(TAG, "onAdVideoStart");
                onAdVideoStartEvent();
            }

            @Override
            public void onAdVideoEnd(TPAdInfo tpAdInfo) {
                super.onAdVideoEnd(tpAdInfo);
                LogcatUtil.d(TAG, "onAdVideoEnd");
                onAdVideoEndEvent();
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                super.onAdClosed(tpAdInfo);
                LogcatUtil.d(TAG, "onAdClosed");
                onAdClosedEvent();
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                super.onAdClicked(tpAdInfo);
                LogcatUtil.d(TAG, "onAdClicked");
                onAdClickedEvent();
            }

            @Override
            public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
                super.onAdShowFailed(tpAdError, tpAdInfo);
                // A show failure is only logged, and no base event is raised for it.
                LogcatUtil.d(TAG, "onAdShowFailed");
            }
        };
    }

    @Override
    public void destroy() {
        super.destroy();
        if (getNativeAd() != null) {
            getNativeAd().onDestroy();
        }
    }

    @Override
    public boolean isNativeExpress() {
        // The ad is reported as express: the creative comes from TPNative.showAd in render, and
        // the material below has no text or image fields.
        return true;
    }

    @Override
    public void init(@NonNull TPNative tpNative) {
        //可以做一些初始化
    }

    public NativeAdListener getNativeAdListener() {
        return nativeAdListener;
    }

    @Override
    public NativeMaterial createNativeMaterial(@NonNull TPNative tpNative) {
        // Every field returns null, zero or a 0x0 size. The only real content is the media view,
        // which is the FrameLayout that render fills.
        return new NativeMaterial() {
            @Override
            public String getTitle() {
                return null;
            }

            @Override
            public Size getSize() {
                return new Size(0, 0);
            }

            @Override
            public String getVideoUrl() {
                return null;
            }

            @Override
            public double getVideoDuration() {
                return 0;
            }

            @Override
            public String getIconUrl() {
                return null;
            }

            @Override
            @Nullable
            public String getMainImageUrl() {
                return null;
            }

            @Override
            public List<String> getImageUrlList() {
                return null;
            }

            @Override
            public String getAdLogoUrl() {
                return null;
            }

            @Override
            public String getDescription() {
                return null;
            }

            @Override
            public String getCallToAction() {
                return null;
            }

            @Override
            public int getAdType() {
                return 0;
            }

            @Override
            public View getAdMediaView() {
                // The frame is created here if neither onAdLoaded nor render has made it yet, so
                // the caller receives the container that render will later draw into.
                if (frameLayout == null) {
                    frameLayout = new FrameLayout(getContext());
                }
                return frameLayout;
            }

            @Override
            public Bitmap getAdLogo() {
                return null;
            }

            @Override
            public View getAdIconView() {
                return null;
            }
        };
    }

    @Override
    public void render(TPNative tpNative, NativePrepareInfo nativePrepareInfo) {
        if (frameLayout == null) {
            frameLayout = new FrameLayout(getContext());
        }
        // The caller's layout id decides how TPNative lays out the creative inside frameLayout.
        int layoutID = nativePrepareInfo.getLayoutId();
        LogcatUtil.d(TAG, "layoutId:" + layoutID);
        if (layoutID == 0) {//说明没有传入
            LogcatUtil.d(TAG, "use normal layoutId");
            layoutID = R.layout.yd_tp_native_ad_list_item;
        }
        // TPNative draws the ad into the shared frame, so a view already returned by
        // getAdMediaView shows the ad without being handed out again.
        tpNative.showAd(frameLayout, layoutID);
    }
}
