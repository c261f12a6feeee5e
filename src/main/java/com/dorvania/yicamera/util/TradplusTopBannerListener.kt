/*
 * Places the home-banner ad from the banner SDK into the given layout and reports its lifecycle
 * under the "tr"/"homebanner" labels, using the same event names as TopOnTopBannerListener.
 * onAdLoaded fetches the view from NativeAdvertisingGoogleAdUtil.getTradplusBannerView() and adds
 * it full-width. onAdImpression then drops the layout's background and tells the optional
 * AdLoadListener that the ad is loaded. Load failure and show failure both send onAdClosed to that
 * listener, while a user close only empties the layout and records a close event. Nothing here
 * touches the shared banner-loading flag.
 */
package com.dorvania.yicamera.util

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.Logger
import ads.NativeAdManager.AdLoadListener
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener

class TradplusTopBannerListener(private val layout: FrameLayout, private val listener: AdLoadListener? ): BannerAdListener() {
    override fun onAdClicked(tpAdInfo: TPAdInfo?) {
        super.onAdClicked(tpAdInfo)
        Logger.debug("onTradplusOcsTopBannerAdClicked " + tpAdInfo?.adSourceId)
        val map: HashMap<String, String> = HashMap()
        tpAdInfo?.adSourceId?.let {
            map["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.sendAdEvent(
            "tr",
            "homebanner",
            "AdClick", map
        )
    }

    override fun onAdClosed(tpAdInfo: TPAdInfo?) {
        super.onAdClosed(tpAdInfo)
        Logger.debug("onTradplusOcsTopBannerClosed")
        // The layout is emptied on close, but the caller's listener is not told.
        layout.removeAllViews()
        val map: HashMap<String, String> = HashMap()
        tpAdInfo?.adSourceId?.let {
            map["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.sendCloseEvent("tradplusocstopbannerclose", map)
    }

    override fun onAdImpression(tpAdInfo: TPAdInfo?) {
        super.onAdImpression(tpAdInfo)
        Logger.debug("onTradplusOcsTopBannerAdShow")
        // The background is removed on impression, not on load, so it stays visible while a loaded
        // view waits to be shown.
        layout.background = null
        // The caller's onAdLoaded is tied to the impression, not to this class's onAdLoaded.
        listener?.onAdLoaded()
        val map: HashMap<String, String> = HashMap()
        tpAdInfo?.adSourceId?.let {
            map["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.sendAdEvent(
            "tr",
            "homebanner",
            "AdDisplaySuccess", map
        )
    }

    override fun onAdLoadFailed(tpAdError: TPAdError?) {
        super.onAdLoadFailed(tpAdError)
        Logger.error("onTradplusOcsTopBannerAdFailed " + tpAdError?.errorMsg)
        val map: HashMap<String, String> = HashMap()
        map["status"] = "\u5931\u8d25"
        NativeAdvertisingGoogleAdUtil.sendAdEvent(
            "tr",
            "homebanner",
            "AdDisplayFailure", map
        )
        // Each failure callback notifies the caller separately through onAdClosed.
        listener?.onAdClosed()
    }

    override fun onAdLoaded(tpAdInfo: TPAdInfo?) {
        super.onAdLoaded(tpAdInfo)
        Logger.debug("onTradplusOcsTopBannerAdLoaded")
        val map: HashMap<String, String> = HashMap()
        map["status"] = "\u6210\u529f"
        NativeAdvertisingGoogleAdUtil.sendAdEvent(
            "tr",
            "homebanner",
            "AdRespSuccess", map
        )
        // If the view is null, placement is skipped, but AdRespSuccess has already been sent.
        val adView: View? = NativeAdvertisingGoogleAdUtil.getTradplusBannerView()
        adView?.let {
            // detach from a previous parent before adding to this layout
            (it.parent as? ViewGroup)?.removeView(it)
            // Children are cleared after the view is detached, so a view that was already in this
            // layout is re-added rather than dropped.
            layout.removeAllViews()
            layout.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onAdShowFailed(tpAdError: TPAdError?, tpAdInfo: TPAdInfo?) {
        super.onAdShowFailed(tpAdError, tpAdInfo)
        // The log text differs from onAdLoadFailed, but the event sent is identical.
        Logger.error("onTradplusOcsTopBannerAdShowFailed " + tpAdError?.errorMsg)
        val map: HashMap<String, String> = HashMap()
        map["status"] = "\u5931\u8d25"
        NativeAdvertisingGoogleAdUtil.sendAdEvent(
            "tr",
            "homebanner",
            "AdDisplayFailure", map
        )
        listener?.onAdClosed()
    }

    /**
     * The refresh only forwards to the base class and leaves the layout and listener alone.
     */
    override fun onBannerRefreshed() {
        super.onBannerRefreshed()
    }
}
