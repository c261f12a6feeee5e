/*
 * Tracks a profile-page banner through NativeAdvertisingGoogleAdUtil. Load and failure carry a
 * status text, click and show carry the ad source id as adType when it is not null, and close
 * empties the layout before reporting. The two auto-refresh callbacks do nothing, so refreshes are
 * neither logged nor tracked.
 */
package com.dorvania.yicamera.util

import android.widget.FrameLayout
import com.brilano.sdk.banner.api.ATBannerListener
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.AdError
import logging.AppLog

class ProfileTopOnBannerListener(private val layout: FrameLayout): ATBannerListener {
    override fun onBannerAutoRefreshFail(adError: AdError?) {

    }

    override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {

    }

    override fun onBannerClicked(adInfo: ATAdInfo) {
        AppLog.debug("onProfileTopOnAdClicked ${adInfo.adsourceId}")
        val params = HashMap<String, String>()
        adInfo.adsourceId?.let {
            params["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackAdEvent("tp","mine","AdClick",params)
    }

    override fun onBannerClose(adInfo: ATAdInfo) {
        AppLog.debug("onProfileTopOnClose")
        // Only empties the layout and keeps its visibility, unlike the native ad container, which
        // is also set to GONE.
        layout.removeAllViews()
        val params = HashMap<String, String>()
        adInfo.adsourceId?.let {
            params["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.reportCloseEvent("toponprofilefeedadclose",params)
    }

    override fun onBannerFailed(adError: AdError?) {
        // The layout is left as it is on failure, and only the event is tracked.
        AppLog.error("onProfileTopOnAdFailed ${adError?.desc}")
        val params = HashMap<String, String>()
        params["status"] = "失败"
        NativeAdvertisingGoogleAdUtil.trackAdEvent("tp","mine","AdDisplayFailure",params)
    }

    override fun onBannerLoaded() {
        AppLog.debug("onProfileTopOnAdLoaded")
        val params = HashMap<String, String>()
        params["status"] = "成功"
        NativeAdvertisingGoogleAdUtil.trackAdEvent("tp","mine","AdRespSuccess",params)
    }

    override fun onBannerShow(adInfo: ATAdInfo) {
        AppLog.debug("onProfileTopOnAdShow")
        val params = HashMap<String, String>()
        adInfo.adsourceId?.let {
            params["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackAdEvent("tp","mine","AdDisplaySuccess",params)
    }
}
