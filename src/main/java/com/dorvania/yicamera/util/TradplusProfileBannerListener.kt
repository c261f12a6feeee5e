/*
 * Handles banner callbacks for the "mine" screen from a second ad SDK, calls each superclass
 * method first, and reports the event through NativeAdvertisingGoogleAdUtil under the "tr" source.
 * Click, impression and close events carry the callback's adSourceId as "adType" when it is
 * present. Load and show failures carry only a status entry. On load, the banner view does not
 * come from the callback: it is fetched from NativeAdvertisingGoogleAdUtil.getProfileBannerView()
 * and moved into the given layout. Closing empties that layout.
 */
package com.dorvania.yicamera.util

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import log.AppLog

class TradplusProfileBannerListener(private val layout: FrameLayout) : BannerAdListener() {

    override fun onAdClicked(tpAdInfo: TPAdInfo?) {
        super.onAdClicked(tpAdInfo)
        AppLog.debug("onTradplusProfileAdClicked " + tpAdInfo?.adSourceId)
        val params = HashMap<String, String>()
        // The entry is added only when both the info and its adSourceId are non-null.
        tpAdInfo?.adSourceId?.let { params["adType"] = it }

        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "tr",
            "mine",
            "AdClick",
            params
        )
    }

    override fun onAdClosed(tpAdInfo: TPAdInfo?) {
        super.onAdClosed(tpAdInfo)
        AppLog.debug("onTradplusProfileClosed")
        layout.removeAllViews()
        val params = HashMap<String, String>()
        tpAdInfo?.adSourceId?.let { params["adType"] = it }
        NativeAdvertisingGoogleAdUtil.trackAdClose("tradplusprofileclose", params)
    }

    override fun onAdImpression(tpAdInfo: TPAdInfo?) {
        super.onAdImpression(tpAdInfo)
        AppLog.debug("onTradplusProfileAdShow")
        val params = HashMap<String, String>()
        tpAdInfo?.adSourceId?.let { params["adType"] = it }
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "tr",
            "mine",
            "AdDisplaySuccess",
            params
        )
    }

    /**
     * Logs and tracks exactly the same way as onAdShowFailed.
     */
    override fun onAdLoadFailed(tpAdError: TPAdError?) {
        super.onAdLoadFailed(tpAdError)
        AppLog.error("onTradplusProfileAdFailed " + tpAdError?.errorMsg)
        val params = HashMap<String, String>()
        params["status"] = "失败"
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "tr",
            "mine",
            "AdDisplayFailure",
            params
        )
    }

    override fun onAdLoaded(tpAdInfo: TPAdInfo?) {
        super.onAdLoaded(tpAdInfo)
        AppLog.debug("onTradplusProfileAdLoaded")
        val params = HashMap<String, String>()
        params["status"] = "成功"
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "tr",
            "mine",
            "AdRespSuccess",
            params
        )
        // The view comes from the utility's shared banner; when it is null, the layout keeps what
        // it showed before.
        val view: View? = NativeAdvertisingGoogleAdUtil.getProfileBannerView()
        view?.let { bannerView ->
            AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "onReceived profile view is not null ")
            val parent = bannerView.parent
            // The view must leave its old parent first, since a view that has a parent cannot be
            // added to another ViewGroup.
            if (parent != null) {
                (parent as? ViewGroup)?.removeView(bannerView)
            }
            layout.removeAllViews()
            // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT constants, so the banner
            // fills the width and wraps its height.
            layout.addView(bannerView, -1, -2)
            AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "onReceived profile view add ")
        }
    }

    override fun onAdShowFailed(tpAdError: TPAdError?, tpAdInfo: TPAdInfo?) {
        super.onAdShowFailed(tpAdError, tpAdInfo)
        AppLog.error("onTradplusProfileAdFailed " + tpAdError?.errorMsg)
        val params = HashMap<String, String>()
        params["status"] = "失败"
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "tr",
            "mine",
            "AdDisplayFailure",
            params
        )
    }

    /**
     * Only calls the superclass; refreshes are neither logged nor tracked.
     */
    override fun onBannerRefreshed() {
        super.onBannerRefreshed()
    }
}
