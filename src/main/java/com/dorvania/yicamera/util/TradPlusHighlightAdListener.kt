/*
 * Handles BannerAdListener callbacks for the highlight placement. A successful load takes the
 * util's highlight view and mounts it full-width into the given FrameLayout, and a close empties
 * that layout. All other callbacks except refresh are reported to
 * NativeAdvertisingGoogleAdUtil.trackEvent or trackClose. Unlike the device-list listener, no
 * loading flag is touched here.
 */
package com.dorvania.yicamera.util

import android.view.ViewGroup
import android.widget.FrameLayout
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import log.AppLogger
import java.util.HashMap

class TradPlusHighlightAdListener(private val layout: FrameLayout) : BannerAdListener() {

    override fun onAdLoaded(info: TPAdInfo?) {
        super.onAdLoaded(info)
        AppLogger.d("onTradplusHighlightAdLoaded")
        val extras= HashMap<String,String>()
        extras["status"]="成功"
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "highlight", "AdRespSuccess",extras)
        // A null highlight view leaves the layout unchanged, although the success event has
        // already been sent.
        val view = NativeAdvertisingGoogleAdUtil.getHighlightView()
        if (view != null) {
            // The view is removed from any earlier parent first, because a View may have only one;
            // the layout is then cleared so that only this banner remains.
            AppLogger.dtag("NativeAdvertisingGoogleAdUtil","onReceived highlight view is not null ")
            (view.parent as? ViewGroup)?.removeView(view)
            layout.removeAllViews()
            layout.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            AppLogger.dtag("NativeAdvertisingGoogleAdUtil","onReceived highlight view add ")
        }
    }

    /**
     * Load failure does not clear the layout, so an earlier highlight banner stays visible; it
     * logs the same message and event name as show failure below.
     */
    override fun onAdLoadFailed(error: TPAdError?) {
        super.onAdLoadFailed(error)
        AppLogger.e("onTradplusHighlightAdFailed ${error?.errorMsg}")
        val extras= HashMap<String,String>()
        extras["status"]="失败"
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "highlight", "AdDisplayFailure",extras)
    }

    override fun onAdClicked(info: TPAdInfo?) {
        super.onAdClicked(info)
        AppLogger.d("onTradplusHighlightAdClicked ${info?.adSourceId}")
        val extras= HashMap<String,String>()
        // adSourceId is stored as "adType" only when both the info and the id are non-null.
        info?.adSourceId?.let {
            extras["adType"]=it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "highlight", "AdClick", extras)
    }

    override fun onAdImpression(info: TPAdInfo?) {
        super.onAdImpression(info)
        AppLogger.d("onTradplusHighlightAdShow")
        val extras= HashMap<String,String>()
        info?.adSourceId?.let {
            extras["adType"]=it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "highlight", "AdDisplaySuccess", extras)
    }

    override fun onAdClosed(info: TPAdInfo?) {
        super.onAdClosed(info)
        AppLogger.d("onTradplusHighlightClosed")
        layout.removeAllViews()
        val extras= HashMap<String,String>()
        info?.adSourceId?.let {
            extras["adType"]=it
        }
        NativeAdvertisingGoogleAdUtil.trackClose("tradplushighlightclose",extras)
    }

    override fun onAdShowFailed(error: TPAdError?, adInfo: TPAdInfo?) {
        super.onAdShowFailed(error, adInfo)
        AppLogger.e("onTradplusHighlightAdFailed ${error?.errorMsg}")
        val extras= HashMap<String,String>()
        extras["status"]="失败"
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "highlight", "AdDisplayFailure",extras)
    }

    /**
     * Refresh has no handling beyond the base class.
     */
    override fun onBannerRefreshed() {
        super.onBannerRefreshed()
    }
}
