/*
 * Handles TopOn banner callbacks for the centerhp placement. Clicks, loads, shows and failures are
 * reported through NativeAdvertisingGoogleAdUtil. Close, failure, load and show each clear the
 * util's TopOn loading flag, so it is cleared on close, failure and success alike. The listener
 * never adds a view to the layout; it only empties the layout on close.
 */
package com.dorvania.yicamera.util

import android.widget.FrameLayout
import log.delegate
import com.brilano.sdk.banner.api.ATBannerListener
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.AdError

class TopOnBannerListener3(private val layout: FrameLayout):ATBannerListener {
    /**
     * Auto-refresh results are ignored: nothing is reported and the loading flag is left
     * unchanged.
     */
    override fun onBannerAutoRefreshFail(adError: AdError?) {
    }

    override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {
    }

    override fun onBannerClicked(atAdInfo: ATAdInfo) {
        delegate.debug("onDeviceListTopOnAdClicked ${atAdInfo.adsourceId}")
        NativeAdvertisingGoogleAdUtil.reportAdEvent("tp", "centerhp", "AdClick", hashMapOf<String, String>().apply {
            // adType is added only when the ad source id is non-null, so the map may be empty.
            atAdInfo.adsourceId?.let { put("adType", it) }
        })
    }

    override fun onBannerClose(atAdInfo: ATAdInfo) {
        NativeAdvertisingGoogleAdUtil.setTopOnBannerLoading(false)
        delegate.debug("onDeviceListTopOnClose")
        // Closing removes the banner views but leaves the layout itself in place.
        layout.removeAllViews()
        NativeAdvertisingGoogleAdUtil.reportEvent( "topondevicelistfeedadclose", hashMapOf<String, String>().apply {
            atAdInfo.adsourceId?.let { put("adType", it) }
        })
    }

    override fun onBannerFailed(adError: AdError?) {
        NativeAdvertisingGoogleAdUtil.setTopOnBannerLoading(false)
        delegate.error("onDeviceListTopOnAdFailed ${adError?.desc}")
        // The failure report uses a status value and sends no adType, because no ad info is
        // available here.
        NativeAdvertisingGoogleAdUtil.reportAdEvent("tp", "centerhp", "AdDisplayFailure", hashMapOf<String, String>("status" to "失败"))
    }

    override fun onBannerLoaded() {
        NativeAdvertisingGoogleAdUtil.setTopOnBannerLoading(false)
        delegate.debug("onDeviceListTopOnAdLoaded")
        NativeAdvertisingGoogleAdUtil.reportAdEvent( "tp", "centerhp", "AdRespSuccess", hashMapOf<String, String>().apply {
            put("status", "成功")
        })
    }

    override fun onBannerShow(atAdInfo: ATAdInfo) {
        NativeAdvertisingGoogleAdUtil.setTopOnBannerLoading(false)
        delegate.debug("onDeviceListTopOnAdShow")
        NativeAdvertisingGoogleAdUtil.reportAdEvent("tp", "centerhp", "AdDisplaySuccess", hashMapOf<String, String>().apply {
            atAdInfo.adsourceId?.let { put("adType", it) }
        })
    }

}
