/*
 * Reports ATBannerListener banner events for the alert slot to NativeAdvertisingGoogleAdUtil under
 * the "tp"/"alarm" keys. A load outcome carries a success or failure status. Other events carry
 * the ad source id as adType when it is known. Closing the banner empties the container, and the
 * auto-refresh callbacks do nothing.
 */
package com.dorvania.yicamera.util

import android.widget.FrameLayout
import app.log.delegate
import com.brilano.sdk.banner.api.ATBannerListener
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.AdError

class TopOnBannerListener(private val container: FrameLayout) : ATBannerListener {
    override fun onBannerLoaded() {
        delegate.debug("onAlertTopOnAdLoaded")
        val temp = HashMap<String, String>()
        temp.put("status", "成功")
        NativeAdvertisingGoogleAdUtil.reportEvent("tp", "alarm", "AdRespSuccess", temp)
    }

    override fun onBannerFailed(adError: AdError?) {
        // A load failure is reported as AdDisplayFailure rather than as a separate load event; a
        // null error logs its description as null.
        delegate.error("onAlertTopOnAdFailed ${adError?.desc}")
        val temp = HashMap<String, String>()
        temp.put("status", "失败")
        NativeAdvertisingGoogleAdUtil.reportEvent("tp", "alarm", "AdDisplayFailure", temp)
    }

    override fun onBannerClicked(atAdInfo: ATAdInfo) {
        delegate.debug("onAlertTopOnAdClicked ${atAdInfo.adsourceId}")
        val temp = HashMap<String, String>()
        // adType is added only when the source id is non-null; otherwise the reported map stays
        // empty.
        atAdInfo.adsourceId?.let { temp.put("adType", it) }

        NativeAdvertisingGoogleAdUtil.reportEvent("tp", "alarm", "AdClick", temp)
    }

    override fun onBannerShow(atAdInfo: ATAdInfo) {
        delegate.debug("onAlertTopOnAdShow")
        val temp = HashMap<String, String>()
        atAdInfo.adsourceId?.let { temp.put("adType", it) }
        NativeAdvertisingGoogleAdUtil.reportEvent("tp", "alarm", "AdDisplaySuccess", temp)
    }

    override fun onBannerClose(atAdInfo: ATAdInfo) {
        delegate.debug("onAlertTopOnClose")
        // Clears the whole container, not just the banner, before reporting the close.
        container.removeAllViews()
        val temp = HashMap<String, String>()
        atAdInfo.adsourceId?.let { temp.put("adType", it) }
        NativeAdvertisingGoogleAdUtil.reportCloseEvent("toponalertfeedadclose", temp)
    }

    override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {

    }

    override fun onBannerAutoRefreshFail(adError: AdError?) {

    }

}
