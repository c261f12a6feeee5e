/*
 * Handles ATBannerListener callbacks for the live placement. It keeps
 * NativeAdvertisingGoogleAdUtil's live-banner loading flag in step with load results, mounts the
 * util's live view into the given FrameLayout once loaded, and reports load, click, show and close
 * through trackEvent or trackClose. Inside the apply blocks, unqualified calls resolve against
 * NativeAdvertisingGoogleAdUtil.
 */
package com.dorvania.yicamera.util

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brilano.sdk.banner.api.ATBannerListener
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.AdError
import log.AppLogger
import java.util.HashMap

class TopOnLiveBannerListener(private val layout: FrameLayout) : ATBannerListener {
    override fun onBannerLoaded() {
        NativeAdvertisingGoogleAdUtil.apply {
            // The flag is reset on both load success and load failure, so every finished load
            // leaves it false.
            setLoadingLiveBanner(false)
            AppLogger.d("onLiveTopOnAdLoaded")
            val extras= HashMap<String,String>()
            extras["status"]="成功"
            trackEvent("tp", "live", "AdRespSuccess",extras)
            // The banner view comes from the util, not from this callback; when it is null nothing
            // is mounted, but the success event has already been sent.
            val view = getLiveView()
            if (view != null) {
                // An Android View can have only one parent, so it is detached from any earlier
                // container before the layout is emptied and the view re-added.
                AppLogger.dtag("NativeAdvertisingGoogleAdUtil","onLiveLoaded view is not null ")
                (view.parent as? ViewGroup)?.removeView(view)
                layout.removeAllViews()
                // Width wraps the banner, height is fixed at 50 dp converted to pixels, and the
                // view is centred.
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    DisplayUtil.dpToPx(50f)
                ).apply {
                    gravity = Gravity.CENTER
                }
                layout.addView(view, layoutParams)
                AppLogger.dtag("NativeAdvertisingGoogleAdUtil","onLiveLoaded view add ")
            }
        }
    }

    /**
     * Failure only resets the flag and reports; the layout keeps whatever it already showed.
     */
    override fun onBannerFailed(adError: AdError?) {
        NativeAdvertisingGoogleAdUtil.apply {
            setLoadingLiveBanner(false)
            AppLogger.e("onLiveTopOnAdFailed ${adError?.desc}")
            val extras= HashMap<String,String>()
            extras["status"]="失败"
            trackEvent("tp", "live", "AdDisplayFailure",extras)
        }
    }

    override fun onBannerClicked(atAdInfo: ATAdInfo) {
        AppLogger.d("onLiveTopOnAdClicked ${atAdInfo.adsourceId}")
        val extras= HashMap<String,String>()
        atAdInfo.adsourceId?.let {
            extras["adType"]=it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "live", "AdClick", extras)
    }

    override fun onBannerShow(atAdInfo: ATAdInfo) {
        AppLogger.d("onLiveTopOnAdShow")
        val extras= HashMap<String,String>()
        atAdInfo.adsourceId?.let {
            extras["adType"]=it
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("tp", "live", "AdDisplaySuccess", extras)
    }

    override fun onBannerClose(atAdInfo: ATAdInfo) {
        AppLogger.d("onLiveTopOnClose")
        layout.removeAllViews()
        val extras= HashMap<String,String>()
        atAdInfo.adsourceId?.let {
            extras["adType"]=it
        }
        NativeAdvertisingGoogleAdUtil.trackClose("toponlivefeedadclose",extras)
    }

    /**
     * Auto-refresh callbacks do nothing.
     */
    override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {

    }

    override fun onBannerAutoRefreshFail(adError: AdError?) {

    }

}
