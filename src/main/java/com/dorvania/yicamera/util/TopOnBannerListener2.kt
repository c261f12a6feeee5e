/*
 * Logs banner lifecycle callbacks for the "hp" placement and reports them through
 * NativeAdvertisingGoogleAdUtil.trackEvent under the "tp" tag. Load, failure and show also clear
 * the shared ad-loading flag; click does not. Close and both auto-refresh callbacks only log.
 */
package com.dorvania.yicamera.util

import com.brilano.sdk.banner.api.ATBannerListener
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.AdError
import logging.AppLog

class TopOnBannerListener2 : ATBannerListener {

    override fun onBannerLoaded() {
        NativeAdvertisingGoogleAdUtil.setAdLoading(false)
        AppLog.delegate.logD("onTopOnAdLoaded")
        val adParams = HashMap<String, String>()
        // The status entry is the only parameter on this response event. The failure path sends
        // the same key with a different value.
        adParams["status"] = "成功"
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "hp", "AdRespSuccess", adParams)
    }

    override fun onBannerFailed(adError: AdError?) {
        NativeAdvertisingGoogleAdUtil.setAdLoading(false)
        AppLog.delegate.logE("onTopOnAdFailed ${adError?.desc}")
        val adParams = HashMap<String, String>()
        adParams["status"] = "失败"
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "hp", "AdDisplayFailure", adParams)
    }

    override fun onBannerClicked(atAdInfo: ATAdInfo) {
        AppLog.delegate.logD("onTopOnAdClicked ${atAdInfo.adsourceId}")
        val adParams = HashMap<String, String>()
        // When adsourceId is null, the event is still sent, with an empty parameter map.
        atAdInfo.adsourceId?.let {
            adParams["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "hp", "AdClick", adParams)
    }

    override fun onBannerShow(atAdInfo: ATAdInfo) {
        NativeAdvertisingGoogleAdUtil.setAdLoading(false)
        AppLog.delegate.logD("onTopOnAdShow")
        val adParams = HashMap<String, String>()
        atAdInfo.adsourceId?.let {
            adParams["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "hp", "AdDisplaySuccess", adParams)
    }

    override fun onBannerClose(atAdInfo: ATAdInfo) {
        AppLog.delegate.logD("onTopOnClose")
    }

    /**
     * Auto-refresh results leave both the loading flag and tracking untouched.
     */
    override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {
        AppLog.delegate.logD("onTopOnAdAutoRefreshed")
    }

    override fun onBannerAutoRefreshFail(adError: AdError?) {
        AppLog.delegate.logD("onTopOnAdAutoRefreshFail")
    }


}
