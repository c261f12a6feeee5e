/*
 * Handles TradPlus banner callbacks for the alert slot. Each event is logged and reported to
 * NativeAdvertisingGoogleAdUtil under the "tr"/"alarm" keys, with a status on load outcomes and
 * the ad source id as adType when known. On load it takes the alert view held by
 * NativeAdvertisingGoogleAdUtil, detaches it from any old parent and makes it the container's only
 * child. On close it empties the container. Every override calls its superclass method first.
 */
package com.dorvania.yicamera.util

import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.delegate
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener

class TradPlusBannerListener(private val container: FrameLayout) : BannerAdListener() {
    override fun onBannerRefreshed() {
        super.onBannerRefreshed()

    }

    override fun onAdLoaded(adInfo: TPAdInfo?) {
        super.onAdLoaded(adInfo)
        delegate.debug("onTradplusAlertAdLoaded")
        val temp = HashMap<String, String>()
        temp.put("status", "成功")
        NativeAdvertisingGoogleAdUtil.reportEvent("tr", "alarm", "AdRespSuccess", temp)

        // 显示广告
        val alertView = NativeAdvertisingGoogleAdUtil.getAlertView()
        // The view shown is the one held by NativeAdvertisingGoogleAdUtil, not anything passed to
        // this callback; if it is null, nothing is displayed even though success was already
        // reported.
        alertView?.let {

            delegate.debugTagged("NativeAdvertisingGoogleAdUtil","onReceived alert view is not null ")
            // 获取 view 的父元素继续判断对应的元素是不是当前 view 的直接父辈节点
            val parent = alertView.parent
            // A view can have only one parent, so addView would throw IllegalStateException if the
            // view were still attached elsewhere; removal happens only when that parent is a
            // ViewGroup.
            parent?.run {
                (alertView.parent as? ViewGroup)?.removeView(alertView)
            }
            // Drops earlier ads so the container holds just this view, at full width and content
            // height.
            container.removeAllViews()
            container.addView(
                it,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            delegate.debugTagged("NativeAdvertisingGoogleAdUtil","onReceived alert view add ")
        }

    }

    override fun onAdImpression(adInfo: TPAdInfo?) {
        super.onAdImpression(adInfo)
        delegate.debug("onTradplusAlertAdShow")
        val temp = HashMap<String, String>()
        // adInfo and its source id may each be null, in which case no adType is sent.
        adInfo?.adSourceId?.let { temp.put("adType", it) }
        NativeAdvertisingGoogleAdUtil.reportEvent("tr", "alarm", "AdDisplaySuccess", temp)
    }

    override fun onAdClicked(adInfo: TPAdInfo?) {
        super.onAdClicked(adInfo)
        delegate.debug("onTradplusAlertAdClicked ${adInfo?.adSourceId}")
        val temp = HashMap<String, String>()
        adInfo?.adSourceId?.let { temp.put("adType", it) }

        NativeAdvertisingGoogleAdUtil.reportEvent("tr", "alarm", "AdClick", temp)

    }

    override fun onAdClosed(adInfo: TPAdInfo?) {
        super.onAdClosed(adInfo)
        delegate.debug("onTradplusAlertClosed")
        // Empties the container before the close event is reported.
        container.removeAllViews()
        val temp = HashMap<String, String>()
        adInfo?.adSourceId?.let { temp.put("adType", it) }
        NativeAdvertisingGoogleAdUtil.reportCloseEvent("tradplusalertclose", temp)
    }

    /**
     * Load failures and show failures send the same AdDisplayFailure event with the same log text,
     * so the two cannot be told apart in reports.
     */
    override fun onAdLoadFailed(adError: TPAdError?) {
        super.onAdLoadFailed(adError)
        delegate.error("onTradplusAlertAdFailed ${adError?.errorMsg}")
        val temp = HashMap<String, String>()
        temp.put("status", "失败")
        NativeAdvertisingGoogleAdUtil.reportEvent("tr", "alarm", "AdDisplayFailure", temp)

    }

    override fun onAdShowFailed(adError: TPAdError?, adInfo: TPAdInfo?) {
        super.onAdShowFailed(adError, adInfo)
        delegate.error("onTradplusAlertAdFailed ${adError?.errorMsg}")
        val temp = HashMap<String, String>()
        temp.put("status", "失败")
        NativeAdvertisingGoogleAdUtil.reportEvent("tr", "alarm", "AdDisplayFailure", temp)

    }
}
