/*
 * Drives the live-banner slot. On load it takes the view from
 * NativeAdvertisingGoogleAdUtil.getLiveView() and adds it full-width to the layout, and on close
 * it empties the layout. Every callback except onBannerRefreshed logs and sends an event tagged
 * "tr"/"live". Impression, load failure, load success and show failure each clear the utility's
 * shared banner-loading flag, whichever of them arrives. Each override calls super first, which
 * keeps the base BannerAdListener behaviour. There is no caller listener, so results reach the
 * rest of the app only through that flag and the events.
 */
package com.dorvania.yicamera.util

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.Logger
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener

class TradplusLiveBannerListener(private val layout: FrameLayout): BannerAdListener() {
    override fun onAdClicked(tpAdInfo: TPAdInfo?) {
        super.onAdClicked(tpAdInfo)
        Logger.debug("onTradplusLiveAdClicked " + tpAdInfo?.adSourceId)
        val map: HashMap<String, String> = HashMap()
        tpAdInfo?.adSourceId?.let {
            map["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.sendAdEvent(
            "tr",
            "live",
            "AdClick", map
        )
    }

    override fun onAdClosed(tpAdInfo: TPAdInfo?) {
        super.onAdClosed(tpAdInfo)
        Logger.debug("onTradplusLiveClosed")
        // This empties the slot, and a view only returns on the next onAdLoaded.
        layout.removeAllViews()
        val map: HashMap<String, String> = HashMap()
        tpAdInfo?.adSourceId?.let {
            map["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.sendCloseEvent("tradplusliveclose", map)
    }

    override fun onAdImpression(tpAdInfo: TPAdInfo?) {
        super.onAdImpression(tpAdInfo)
        NativeAdvertisingGoogleAdUtil.setBannerLoading(false)
        Logger.debug("onTradplusLiveAdShow")
        val map: HashMap<String, String> = HashMap()
        tpAdInfo?.adSourceId?.let {
            map["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.sendAdEvent(
            "tr",
            "live",
            "AdDisplaySuccess", map
        )
    }

    override fun onAdLoadFailed(tpAdError: TPAdError?) {
        super.onAdLoadFailed(tpAdError)
        NativeAdvertisingGoogleAdUtil.setBannerLoading(false)
        // It writes exactly the same log line and event as onAdShowFailed, so reports cannot tell
        // a load failure from a show failure.
        Logger.error("onTradplusLiveAdFailed " + tpAdError?.errorMsg)
        val map: HashMap<String, String> = HashMap()
        // This is the same fixed failure status value that the other banner listeners send.
        map["status"] = "\u5931\u8d25"
        NativeAdvertisingGoogleAdUtil.sendAdEvent(
            "tr",
            "live",
            "AdDisplayFailure", map
        )
    }

    override fun onAdLoaded(tpAdInfo: TPAdInfo?) {
        super.onAdLoaded(tpAdInfo)
        NativeAdvertisingGoogleAdUtil.setBannerLoading(false)
        Logger.debug("onTradplusLiveAdLoaded")
        val map: HashMap<String, String> = HashMap()
        map["status"] = "\u6210\u529f"
        NativeAdvertisingGoogleAdUtil.sendAdEvent(
            "tr",
            "live",
            "AdRespSuccess", map
        )
        // The loaded view comes from the utility, not from tpAdInfo; if the utility has none, only
        // the log and event are produced.
        val adView: View? = NativeAdvertisingGoogleAdUtil.getLiveView()
        adView?.let {
            Logger.log("NativeAdvertisingGoogleAdUtil", "onReceived live view is not null ")
            // detach from a previous parent before adding to this layout
            (it.parent as? ViewGroup)?.removeView(it)
            layout.removeAllViews()
            // The view fills the layout's width with wrap-content height, unlike the centred
            // wrap-content placement used by YdHighlightBannerListener.
            layout.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            Logger.log("NativeAdvertisingGoogleAdUtil", "onReceived live view add ")
        }
    }

    override fun onAdShowFailed(tpAdError: TPAdError?, tpAdInfo: TPAdInfo?) {
        super.onAdShowFailed(tpAdError, tpAdInfo)
        NativeAdvertisingGoogleAdUtil.setBannerLoading(false)
        Logger.error("onTradplusLiveAdFailed " + tpAdError?.errorMsg)
        val map: HashMap<String, String> = HashMap()
        map["status"] = "\u5931\u8d25"
        NativeAdvertisingGoogleAdUtil.sendAdEvent(
            "tr",
            "live",
            "AdDisplayFailure", map
        )
    }

    /**
     * This only forwards to the base class, with no event, no flag change and no layout change.
     */
    override fun onBannerRefreshed() {
        super.onBannerRefreshed()
    }
}
