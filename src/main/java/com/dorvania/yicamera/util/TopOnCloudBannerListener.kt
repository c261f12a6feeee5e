/*
 * Moves the shared cloud banner view into the host FrameLayout once a load is reported. It also
 * reports lifecycle steps for the "replay" placement through trackEvent under the "tp" tag. The
 * view is fetched from NativeAdvertisingGoogleAdUtil.getCloudView at load time, so that call must
 * already return it, or only the success event is recorded. Close empties the layout and is
 * reported through trackClose. The auto-refresh callbacks do nothing.
 */
package com.dorvania.yicamera.util

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brilano.sdk.banner.api.ATBannerListener
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.AdError
import logging.AppLog

class TopOnCloudBannerListener(private val layout: FrameLayout) : ATBannerListener {

    override fun onBannerLoaded() {
        AppLog.delegate.logD("onCloudTopOnAdLoaded")
        val adParams = HashMap<String, String>()
        adParams["status"] = "成功"
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "replay", "AdRespSuccess", adParams)
        val cloudView = NativeAdvertisingGoogleAdUtil.getCloudView()
        if (cloudView != null) {
            AppLog.delegate.debugTagged(
                "NativeAdvertisingGoogleAdUtil",
                "onCloudLoaded view is not null "
            )
            // Android rejects adding a view that already has a parent, so it is detached first. A
            // parent that is not a ViewGroup is skipped by the safe cast.
            if (cloudView.parent != null) {
                (cloudView.parent as? ViewGroup)?.removeView(cloudView)
            }
            // Emptying the layout before adding keeps at most one banner in it across repeated
            // loads.
            layout.removeAllViews()
            // Width wraps the content and height is fixed at 50 dp in pixels, centred. At a
            // density of 3, that is 150 px.
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ScreenUtil.dpToPx(50f)
            )
            layoutParams.gravity = Gravity.CENTER
            layout.addView(
                cloudView,
                layoutParams
            )
            AppLog.delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "onCloudLoaded view add ")
        }
    }

    override fun onBannerFailed(adError: AdError?) {
        AppLog.delegate.logE("onCloudTopOnAdFailed ${adError?.desc}")
        val adParams = HashMap<String, String>()
        adParams["status"] = "失败"
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "replay", "AdDisplayFailure", adParams)
    }

    override fun onBannerClicked(atAdInfo: ATAdInfo) {
        AppLog.delegate.logD("onCloudTopOnAdClicked ${atAdInfo.adsourceId}")
        val adParams = HashMap<String, String>()
        atAdInfo.adsourceId?.let {
            adParams["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "replay", "AdClick", adParams)
    }

    override fun onBannerShow(atAdInfo: ATAdInfo) {
        AppLog.delegate.logD("onCloudTopOnAdShow")
        val adParams = HashMap<String, String>()
        atAdInfo.adsourceId?.let {
            adParams["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "replay", "AdDisplaySuccess", adParams)
    }

    override fun onBannerClose(atAdInfo: ATAdInfo) {
        AppLog.delegate.logD("onCloudTopOnClose")
        layout.removeAllViews()
        val adParams = HashMap<String, String>()
        atAdInfo.adsourceId?.let {
            adParams["adType"] = it
        }
        NativeAdvertisingGoogleAdUtil.trackClose("toponcloudfeedadcloudclose", adParams)
    }

    override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {
    }

    override fun onBannerAutoRefreshFail(adError: AdError?) {
    }


}
