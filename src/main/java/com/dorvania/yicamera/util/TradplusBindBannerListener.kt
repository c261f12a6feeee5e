/*
 * Receives TradPlus banner callbacks for the "binding_wait_ads" placement, logs each one and
 * reports it through trackEvent under the "tr" tag. On load it moves the view from
 * NativeAdvertisingGoogleAdUtil.getBindTradplusView into the host FrameLayout as its only child.
 * On close it empties the layout and reports through trackClose. None of its callbacks change the
 * shared ad-loading flag that the "hp" listeners reset.
 */
package com.dorvania.yicamera.util

import android.view.ViewGroup
import android.widget.FrameLayout
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import logging.AppLog

class TradplusBindBannerListener(private val layout: FrameLayout) : BannerAdListener() {

    override fun onAdLoaded(adInfo: TPAdInfo?) {
        super.onAdLoaded(adInfo)
        AppLog.delegate.logD("onTradplusBindAdLoaded")
        val adParams = HashMap<String, String>()
        adParams["status"] = "成功"
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "binding_wait_ads", "AdRespSuccess", adParams)
        // The view is looked up only when the load arrives, so the util must already hold it. If
        // it returns null, only the success event is recorded.
        val bindView = NativeAdvertisingGoogleAdUtil.getBindTradplusView()
        if (bindView != null) {
            AppLog.delegate.debugTagged(
                "NativeAdvertisingGoogleAdUtil",
                "onReceived bind view is not null "
            )
            // A view can have only one parent, so it is detached first. A parent that is not a
            // ViewGroup is left alone by the safe cast.
            if (bindView.parent != null) {
                (bindView.parent as? ViewGroup)?.removeView(bindView)
            }
            layout.removeAllViews()
            layout.addView(
                bindView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            AppLog.delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "onReceived bind view add ")
        }
    }

    override fun onBannerRefreshed() {
        super.onBannerRefreshed()
    }

    override fun onAdLoadFailed(adError: TPAdError?) {
        super.onAdLoadFailed(adError)
        AppLog.delegate.logE("onTradplusBindAdFailed ${adError?.errorMsg}")
        val adParams = HashMap<String, String>()
        adParams["status"] = "失败"
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "binding_wait_ads", "AdDisplayFailure", adParams)
    }

    /**
     * This shares the load-failure log text, event name and status, so the two failures cannot be
     * told apart downstream.
     */
    override fun onAdShowFailed(adError: TPAdError?, adInfo: TPAdInfo?) {
        super.onAdShowFailed(adError, adInfo)
        AppLog.delegate.logE("onTradplusBindAdFailed ${adError?.errorMsg}")
        val adParams = HashMap<String, String>()
        adParams["status"] = "失败"
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "binding_wait_ads", "AdDisplayFailure", adParams)
    }

    override fun onAdImpression(adInfo: TPAdInfo?) {
        super.onAdImpression(adInfo)
        AppLog.delegate.logD("onTradplusBindAdShow")
        val adParams = HashMap<String, String>()
        // adType is added only when both the ad info and its source id are non-null; otherwise the
        // map goes out empty.
        adInfo?.adSourceId?.let {
            adParams["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "binding_wait_ads", "AdDisplaySuccess", adParams)
    }

    override fun onAdClicked(adInfo: TPAdInfo?) {
        super.onAdClicked(adInfo)
        AppLog.delegate.logD("onTradplusBindAdClicked ${adInfo?.adSourceId}")
        val adParams = HashMap<String, String>()
        adInfo?.adSourceId?.let {
            adParams["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tr", "binding_wait_ads", "AdClick", adParams)
    }

    override fun onAdClosed(adInfo: TPAdInfo?) {
        super.onAdClosed(adInfo)
        AppLog.delegate.logD("onTradplusBindClosed")
        // The layout is cleared before the close is tracked. adParams may be empty when adInfo is
        // null.
        layout.removeAllViews()
        val adParams = HashMap<String, String>()
        adInfo?.adSourceId?.let {
            adParams["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackClose("tradplusbindclose", adParams)
    }
}
