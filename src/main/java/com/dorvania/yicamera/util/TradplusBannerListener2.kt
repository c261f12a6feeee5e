/*
 * Handles TradPlus banner callbacks for the replay placement. Each event calls the base listener
 * first and then reports through NativeAdvertisingGoogleAdUtil. On load, the banner view is not
 * supplied by the callback. It is fetched from the util's stored TradPlus cloud banner view and
 * moved into the supplied FrameLayout, replacing its contents. Closing empties that layout again.
 */
package com.dorvania.yicamera.util

import android.view.ViewGroup
import android.widget.FrameLayout
import log.delegate
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener

class TradplusBannerListener2(private val layout: FrameLayout) :BannerAdListener(){
    override fun onAdClicked(tpAdInfo: TPAdInfo?) {
        // Each override calls super before its own work, so any behavior in the base
        // BannerAdListener still runs.
        super.onAdClicked(tpAdInfo)
        delegate.debug("onTradplusCloudAdClicked ${tpAdInfo?.adSourceId}")
        NativeAdvertisingGoogleAdUtil.reportAdEvent("tr", "replay", "AdClick", hashMapOf<String, String>().apply {
            tpAdInfo?.adSourceId?.let { put("adType", it) }
        })
    }

    override fun onAdClosed(tpAdInfo: TPAdInfo?) {
        super.onAdClosed(tpAdInfo)
        delegate.debug("onTradplusCloudClosed")
        layout.removeAllViews()
        NativeAdvertisingGoogleAdUtil.reportEvent( "tradpluscloudclose", hashMapOf<String, String>().apply {
            // adType is the ad source id. When either the info or the id is null, it is left out.
            tpAdInfo?.adSourceId?.let { put("adType", it) }
        })
    }

    override fun onAdImpression(tpAdInfo: TPAdInfo?) {
        super.onAdImpression(tpAdInfo)
        delegate.debug("onTradplusCloudAdShow")
        NativeAdvertisingGoogleAdUtil.reportAdEvent("tr", "replay", "AdDisplaySuccess", hashMapOf<String, String>().apply {
            tpAdInfo?.adSourceId?.let { put("adType", it) }
        })
    }

    /**
     * Load failure and show failure send the same AdDisplayFailure report, so they cannot be told
     * apart in the reported event.
     */
    override fun onAdLoadFailed(tpAdError: TPAdError?) {
        super.onAdLoadFailed(tpAdError)
        delegate.error("onTradplusCloudAdFailed ${tpAdError?.errorMsg}")
        NativeAdvertisingGoogleAdUtil.reportAdEvent("tr", "replay", "AdDisplayFailure", hashMapOf<String, String>("status" to "失败"))
    }

    override fun onAdLoaded(tpAdInfo: TPAdInfo?) {
        super.onAdLoaded(tpAdInfo)
        delegate.debug("onTradplusCloudAdLoaded")
        NativeAdvertisingGoogleAdUtil.reportAdEvent("tr", "replay", "AdRespSuccess", hashMapOf<String, String>("status" to "成功"))
        // When the util holds no banner view, the success report is still sent but nothing is
        // shown.
        NativeAdvertisingGoogleAdUtil.getTradplusCloudBannerView()?.let {cloudView->
            with(layout){
                delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "onReceived cloud view is not null ")
                (cloudView.parent as? ViewGroup)?.removeView(cloudView)
                removeAllViews()
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the banner fills the width and
                // wraps its height.
                addView(cloudView,-1, -2)
                delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "onReceived cloud view add ")

            }
        }
    }

    override fun onAdShowFailed(tpAdError: TPAdError?, tpAdInfo: TPAdInfo?) {
        super.onAdShowFailed(tpAdError, tpAdInfo)
        delegate.error("onTradplusCloudAdFailed ${tpAdError?.errorMsg}")
        NativeAdvertisingGoogleAdUtil.reportAdEvent("tr", "replay", "AdDisplayFailure", hashMapOf<String, String>("status" to "失败"))
    }

    /**
     * Refreshes only defer to the base class. Nothing is reported and the layout is not touched.
     */
    override fun onBannerRefreshed() {
        super.onBannerRefreshed()
    }
}
