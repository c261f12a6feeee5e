/*
 * Drives a home banner inside a FrameLayout. When the SDK hands over a view, it is moved into the
 * layout and centred, replacing any earlier child. Exposure clears the layout's background and
 * tells the optional AdLoadListener the ad loaded, failure tells it the ad closed, and close
 * empties the layout. Every event goes to NativeAdvertisingGoogleAdUtil. Click, exposure, close
 * and receive carry the advertiser id as adType when getBannerApi and its ad info are not null,
 * and receive and failure carry a status text.
 */
package com.dorvania.yicamera.util

import ads.NativeAdManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yd.saas.base.interfaces.AdViewBannerListener
import com.yd.saas.config.exception.YdError
import logging.AppLog

class OcsTopBannerListener(
    private val adLoadListener: NativeAdManager.AdLoadListener?,
    private val layout: FrameLayout
) : AdViewBannerListener {
    override fun onAdClick(adInfo: String?) {
        AppLog.debug("onOcsTopBannerAdClick $adInfo")
        val params = HashMap<String, String>()
        // When the banner API or its ad info is null, the map stays empty and the event is still
        // tracked.
        NativeAdvertisingGoogleAdUtil.getBannerApi()?.getAdInfo()?.let { adInfo ->
            params["adType"] = adInfo.getAdv_id().toString()
        }
        NativeAdvertisingGoogleAdUtil.trackAdEvent("yq","homebanner","AdClick",params)
    }

    override fun onAdExposure() {
        AppLog.debug("onOcsTopBannerAdExposure")
        layout.background = null
        adLoadListener?.onAdLoaded()
        val params = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.getBannerApi()?.getAdInfo()?.let { adInfo ->
            params["adType"] = adInfo.getAdv_id().toString()
        }
        NativeAdvertisingGoogleAdUtil.trackAdEvent("yq","homebanner","AdDisplaySuccess",params)
    }

    override fun onAdFailed(ydError: YdError?) {
        AppLog.error("onOcsTopBannerAdFailed ${ydError?.toString()}")
        val params = HashMap<String, String>()
        params["status"] = "失败"
        NativeAdvertisingGoogleAdUtil.trackAdEvent("yq","homebanner","AdDisplayFailure",params)
        // The load listener gets onAdClosed for a failure, since it has no separate error callback
        // in this code.
        adLoadListener?.onAdClosed()
    }

    override fun onClosed() {
        AppLog.debug("onOcsTopBannerClosed")
        layout.removeAllViews()
        val params = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.getBannerApi()?.getAdInfo()?.let { adInfo ->
            params["adType"] = adInfo.getAdv_id().toString()
        }
        NativeAdvertisingGoogleAdUtil.reportCloseEvent("yqocstopbannerclose",params)
    }

    override fun onReceived(view: View?) {
        AppLog.debug("onOcsTopBannerReceived")
        val params = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.getBannerApi()?.getAdInfo()?.let { adInfo ->
            params["adType"] = adInfo.getAdv_id().toString()
        }
        params["status"] = "成功"
        NativeAdvertisingGoogleAdUtil.trackAdEvent("yq","homebanner","AdRespSuccess",params)
        view?.let { adView ->
            val container = layout
            AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "onReceived ocs top banner view is not null")
            (adView.parent as? ViewGroup)?.removeView(adView)
            container.removeAllViews()
            // This params shadows the tracking map of the same name inside the let block.
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            container.addView(adView, params)
            AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "onReceived ocs top banner view add")
        }
    }
}
