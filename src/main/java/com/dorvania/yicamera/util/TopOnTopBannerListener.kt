/*
 * Handles home-banner callbacks from the banner SDK: it places the ad view in the given layout,
 * clears the layout on close, and reports each step through NativeAdvertisingGoogleAdUtil under
 * the "tp"/"homebanner" labels. The ad view is not passed in. onBannerLoaded fetches it from
 * NativeAdvertisingGoogleAdUtil.getOcsTopOnBanner(), so that utility must already hold the banner
 * when the load callback fires. The optional AdLoadListener hears onAdLoaded only when the banner
 * is shown and onAdClosed only when loading fails. A user close does not notify it.
 */
package com.dorvania.yicamera.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.Logger
import ads.NativeAdManager.AdLoadListener
import com.brilano.sdk.banner.api.ATBannerListener
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.AdError

class TopOnTopBannerListener(private val layout: FrameLayout, private val listener: AdLoadListener?): ATBannerListener {
    /**
     * Auto-refresh results are ignored, so no event is sent and the layout keeps its current view.
     */
    override fun onBannerAutoRefreshFail(adError: AdError?) {
    }

    override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {
    }

    override fun onBannerClicked(atAdInfo: ATAdInfo) {
        Logger.debug("onOcsTopBannerTopOnAdClicked ${atAdInfo.adsourceId}")
        val map: HashMap<String, String> = HashMap()
        // adType is added only when the SDK supplies an ad source id; otherwise the event is sent
        // with an empty map.
        atAdInfo.adsourceId?.let {
            map["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.sendAdEvent(
            "tp",
            "homebanner",
            "AdClick", map
        )
    }

    override fun onBannerClose(atAdInfo: ATAdInfo) {
        Logger.debug("onOcsTopBannerTopOnClose")
        layout.removeAllViews()
        val map: HashMap<String, String> = HashMap()
        atAdInfo.adsourceId?.let {
            map["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.sendCloseEvent("toponocstopbannerclose", map)
    }

    override fun onBannerFailed(adError: AdError?) {
        Logger.error("onOcsTopBannerTopOnAdFailed " + adError?.desc)
        val map: HashMap<String, String> = HashMap()
        // This is a fixed status value for failures; the success handler sends a different fixed
        // value under the same key.
        map["status"] = "\u5931\u8d25"
        NativeAdvertisingGoogleAdUtil.sendAdEvent(
            "tp",
            "homebanner",
            "AdDisplayFailure", map
        )
        // A load failure reaches the caller as onAdClosed, and this class sends the caller no
        // other close signal.
        listener?.onAdClosed()
    }

    override fun onBannerLoaded() {
        Logger.debug("onOcsTopBannerTopOnAdLoaded")
        val map: HashMap<String, String> = HashMap()
        map["status"] = "\u6210\u529f"
        NativeAdvertisingGoogleAdUtil.sendAdEvent(
            "tp",
            "homebanner",
            "AdRespSuccess", map
        )
        // If the utility holds no view, the layout is left untouched, although AdRespSuccess has
        // already been sent.
        val adView: View? = NativeAdvertisingGoogleAdUtil.getOcsTopOnBanner()
        adView?.let {
            // detach from a previous parent before adding to this layout
            (it.parent as? ViewGroup)?.removeView(it)
            // Old children are cleared only after the new view is detached, so a view that was
            // already in this layout is added back rather than lost.
            layout.removeAllViews()
            // The view is wrapped and centred, unlike the Tradplus banners, which fill the width.
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            layout.addView(it, params)
        }
    }

    override fun onBannerShow(atAdInfo: ATAdInfo) {
        Logger.debug("onOcsTopBannerTopOnAdShow")
        layout.background = null
        // The caller learns of success on show, not on load, so a loaded banner that is never
        // shown never reaches it.
        listener?.onAdLoaded()
        val map: HashMap<String, String> = HashMap()
        atAdInfo.adsourceId?.let {
            map["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.sendAdEvent(
            "tp",
            "homebanner",
            "AdDisplaySuccess", map
        )
    }
}
