/*
 * Receives TradPlus banner callbacks for the "hp" placement and reports each through trackEvent
 * under the "tr" tag. It clears the shared ad-loading flag on load, load failure, show failure and
 * impression. On load it takes the view held by NativeAdvertisingGoogleAdUtil.getTradplusView and
 * installs it as the only child of the host FrameLayout. Every override calls super first, so the
 * base listener's handling still runs.
 */
package com.dorvania.yicamera.util

import android.view.ViewGroup
import android.widget.FrameLayout
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import logging.AppLog

class TradplusBannerListener(private val layout: FrameLayout) : BannerAdListener() {
    override fun onAdLoaded(adInfo: TPAdInfo?) {
        super.onAdLoaded(adInfo)
        NativeAdvertisingGoogleAdUtil.setAdLoading(false)
        AppLog.delegate.logD("onTradplusAdLoaded")
        val adParams = HashMap<String, String>()
        adParams["status"] = "成功"
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "hp", "AdRespSuccess", adParams)

        // If no view is held, nothing is attached, but the success event has already been sent
        // above.
        val googleView = NativeAdvertisingGoogleAdUtil.getTradplusView()
        if (googleView != null) {
            AppLog.delegate.debugTagged(
                "NativeAdvertisingGoogleAdUtil",
                "onReceived view is not null "
            )
            // Detaching is needed because addView rejects a child that already belongs to another
            // parent.
            if (googleView.parent != null) {
                (googleView.parent as? ViewGroup)?.removeView(googleView)
            }

            layout.removeAllViews()
            // The view spans the full width and its height wraps the banner; removeAllViews above
            // leaves it as the sole child.
            layout.addView(
                googleView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            AppLog.delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "onReceived view add ")
        }
    }

    override fun onBannerRefreshed() {
        super.onBannerRefreshed()
    }

    override fun onAdLoadFailed(adError: TPAdError?) {
        super.onAdLoadFailed(adError)
        NativeAdvertisingGoogleAdUtil.setAdLoading(false)
        AppLog.delegate.logE("onTradplusAdFailed ${adError?.errorMsg}")
        val adParams = HashMap<String, String>()
        adParams["status"] = "失败"
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "hp", "AdDisplayFailure", adParams)
    }

    /**
     * A show failure sends the same log text, event name and status as a load failure, so the two
     * look alike in tracking.
     */
    override fun onAdShowFailed(adError: TPAdError?, adInfo: TPAdInfo?) {
        super.onAdShowFailed(adError, adInfo)
        NativeAdvertisingGoogleAdUtil.setAdLoading(false)
        AppLog.delegate.logE("onTradplusAdFailed ${adError?.errorMsg}")
        val adParams = HashMap<String, String>()
        adParams["status"] = "失败"
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "hp", "AdDisplayFailure", adParams)
    }

    override fun onAdImpression(adInfo: TPAdInfo?) {
        super.onAdImpression(adInfo)
        NativeAdvertisingGoogleAdUtil.setAdLoading(false)
        AppLog.delegate.logD("onTradplusAdShow")
        val adParams = HashMap<String, String>()
        adInfo?.adSourceId?.let {
            adParams["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "hp", "AdDisplaySuccess", adParams)
    }

    override fun onAdClicked(adInfo: TPAdInfo?) {
        super.onAdClicked(adInfo)
        AppLog.delegate.logD("onTradplusAdClicked ${adInfo?.adSourceId}")
        val adParams = HashMap<String, String>()
        adInfo?.adSourceId?.let {
            adParams["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "hp", "AdClick", adParams)
    }

    /**
     * Closing only defers to the base class: the view stays in the layout and no close event is
     * sent.
     */
    override fun onAdClosed(adInfo: TPAdInfo?) {
        super.onAdClosed(adInfo)
    }
}
