/*
 * Reports ATBannerListener callbacks for the highlight placement to
 * NativeAdvertisingGoogleAdUtil.trackEvent or trackClose, and empties the given FrameLayout when
 * the banner fails or is closed. A load only reports success: this class never adds a view to the
 * layout, it only clears it.
 */
package com.dorvania.yicamera.util

import android.widget.FrameLayout
import com.brilano.sdk.banner.api.ATBannerListener
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.AdError
import log.AppLogger
import java.util.HashMap

class TopOnHighlightBannerListener(private val layout: FrameLayout) : ATBannerListener {
    override fun onBannerLoaded() {
        AppLogger.d("onHighlightTopOnAdLoaded")
        val extras= HashMap<String,String>()
        extras["status"]="成功"
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "highlight", "AdRespSuccess",extras)
    }

    override fun onBannerFailed(adError: AdError?) {
        AppLogger.e("onHighlightTopOnAdFailed ${adError?.desc}")
        val extras= HashMap<String,String>()
        extras["status"]="失败"
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "highlight", "AdDisplayFailure",extras)
        // The removal on failure sits in a catch that only prints the stack trace, so this
        // callback does not throw; the removal in onBannerClose is not wrapped this way.
        try {
            layout.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBannerClicked(atAdInfo: ATAdInfo) {
        AppLogger.d("onHighlightTopOnAdClicked ${atAdInfo.adsourceId}")
        val extras= HashMap<String,String>()
        // The ad source id goes under "adType" only when it is non-null, so click, show and close
        // events can be tracked with empty extras.
        atAdInfo.adsourceId?.let {
            extras["adType"]=it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "highlight", "AdClick", extras)
    }

    override fun onBannerShow(atAdInfo: ATAdInfo) {
        AppLogger.d("onHighlightTopOnAdShow")
        val extras= HashMap<String,String>()
        atAdInfo.adsourceId?.let {
            extras["adType"]=it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "highlight", "AdDisplaySuccess", extras)
    }

    override fun onBannerClose(atAdInfo: ATAdInfo) {
        AppLogger.d("onHighlightTopOnClose")
        layout.removeAllViews()
        val extras= HashMap<String,String>()
        atAdInfo.adsourceId?.let {
            extras["adType"]=it
        }
        NativeAdvertisingGoogleAdUtil.trackClose("toponhighlightadclose",extras)
    }

    /**
     * Auto-refresh success and failure are ignored, with no tracking and no layout change.
     */
    override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {

    }

    override fun onBannerAutoRefreshFail(adError: AdError?) {

    }

}
