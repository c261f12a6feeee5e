/*
 * Handles banner callbacks for the "binding_wait_ads" placement by logging each step and sending
 * it to trackEvent under the "tp" tag. The host FrameLayout is emptied on failure or close. Unlike
 * the "hp" listener, it never changes the shared ad-loading flag and adds no view on load.
 * Auto-refresh callbacks do nothing.
 */
package com.dorvania.yicamera.util

import android.widget.FrameLayout
import com.brilano.sdk.banner.api.ATBannerListener
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.AdError
import logging.AppLog

class TopOnBindBannerListener(private val layout: FrameLayout) : ATBannerListener {

    override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {
    }

    override fun onBannerAutoRefreshFail(adError: AdError?) {
    }

    override fun onBannerLoaded() {
        AppLog.delegate.logD("onBindTopOnAdLoaded")
        val adParams = HashMap<String, String>()
        adParams["status"] = "成功"
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "binding_wait_ads", "AdRespSuccess", adParams)
    }

    override fun onBannerFailed(adError: AdError?) {
        AppLog.delegate.logE("onBindTopOnAdFailed ${adError?.desc}")
        val adParams = HashMap<String, String>()
        adParams["status"] = "失败"
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "binding_wait_ads", "AdDisplayFailure", adParams)
        // The removal is wrapped, so an exception from removeAllViews is printed instead of being
        // thrown back into the SDK callback.
        try {
            layout.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBannerClicked(atAdInfo: ATAdInfo) {
        AppLog.delegate.logD("onBindTopOnAdClicked ${atAdInfo.adsourceId}")
        val adParams = HashMap<String, String>()
        atAdInfo.adsourceId?.let {
            adParams["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "binding_wait_ads", "AdClick", adParams)
    }

    override fun onBannerShow(atAdInfo: ATAdInfo) {
        AppLog.delegate.logD("onBindTopOnAdShow")
        val adParams = HashMap<String, String>()
        atAdInfo.adsourceId?.let {
            adParams["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "binding_wait_ads", "AdDisplaySuccess", adParams)
    }

    override fun onBannerClose(atAdInfo: ATAdInfo) {
        AppLog.delegate.logD("onBindTopOnClose")
        // The close is reported through trackClose with its own key instead of trackEvent,
        // carrying only adType when the source id is present.
        layout.removeAllViews()
        val adParams = HashMap<String, String>()
        atAdInfo.adsourceId?.let {
            adParams["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackClose("toponbindadclose", adParams)
    }


}
