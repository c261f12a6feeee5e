/*
 * Passes BannerAdListener callbacks for the device-list placement on to
 * NativeAdvertisingGoogleAdUtil. Load, impression and both kinds of failure reset the util's
 * device-list loading flag, and a successful load mounts the util's device-list view into the
 * given FrameLayout. Every callback except the refresh one is reported via trackEvent or
 * trackClose. Each override calls super first, so the base listener's handling still runs.
 */
package com.dorvania.yicamera.util

import android.view.ViewGroup
import android.widget.FrameLayout
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import log.AppLogger
import java.util.HashMap

class TradPlusDeviceListAdListener(private val layout: FrameLayout) : BannerAdListener() {
    override fun onAdLoaded(info: TPAdInfo?) {
        super.onAdLoaded(info)
        NativeAdvertisingGoogleAdUtil.apply {
            setDeviceListLoading(false)
            AppLogger.d("onTradplusDeviceListAdLoaded")
            val extras= HashMap<String,String>()
            extras["status"]="成功"
            trackEvent("tr", "centerhp", "AdRespSuccess",extras)
            // The view comes from the util; if it is null, the success is still tracked and the
            // layout is left as it is.
            val view = getDeviceListView()
            if (view != null) {
                // The view is detached from any earlier parent because addView rejects a child
                // that already has one; it then fills the layout's width and wraps its height.
                AppLogger.dtag("NativeAdvertisingGoogleAdUtil","onReceived device list view is not null ")
                (view.parent as? ViewGroup)?.removeView(view)
                layout.removeAllViews()
                layout.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                AppLogger.dtag("NativeAdvertisingGoogleAdUtil","onReceived device list view add ")
            }
        }
    }

    /**
     * Load failure and show failure below send the same "AdDisplayFailure" event with the same
     * status, so tracking cannot tell them apart.
     */
    override fun onAdLoadFailed(error: TPAdError?) {
        super.onAdLoadFailed(error)
        NativeAdvertisingGoogleAdUtil.apply {
            setDeviceListLoading(false)
            AppLogger.e("onTradplusDeviceListAdFailed ${error?.errorMsg}")
            val extras= HashMap<String,String>()
            extras["status"]="失败"
            trackEvent("tr", "centerhp", "AdDisplayFailure",extras)
        }
    }

    override fun onAdClicked(info: TPAdInfo?) {
        super.onAdClicked(info)
        AppLogger.d("onTradplusDeviceListAdClicked ${info?.adSourceId}")
        val extras= HashMap<String,String>()
        info?.adSourceId?.let {
            extras["adType"]=it
        }
        NativeAdvertisingGoogleAdUtil.apply {
            trackEvent("tr", "centerhp", "AdClick", extras)
        }
    }

    override fun onAdImpression(info: TPAdInfo?) {
        super.onAdImpression(info)
        NativeAdvertisingGoogleAdUtil.apply {
            // Impression resets the loading flag too, so the flag ends false after any of load,
            // load failure, impression or show failure.
            setDeviceListLoading(false)
            AppLogger.d("onTradplusDeviceListAdShow")
            val extras= HashMap<String,String>()
            info?.adSourceId?.let {
                extras["adType"]=it
            }
            trackEvent("tr", "centerhp", "AdDisplaySuccess", extras)
        }
    }

    /**
     * The layout is emptied before reporting, so the ad view is gone even if trackClose throws.
     */
    override fun onAdClosed(info: TPAdInfo?) {
        super.onAdClosed(info)
        AppLogger.d("onTradplusDeviceListClosed")
        layout.removeAllViews()
        val extras= HashMap<String,String>()
        info?.adSourceId?.let {
            extras["adType"]=it
        }
        NativeAdvertisingGoogleAdUtil.trackClose("tradplusdevicelistclose",extras)
    }

    override fun onAdShowFailed(error: TPAdError?, adInfo: TPAdInfo?) {
        super.onAdShowFailed(error, adInfo)
        NativeAdvertisingGoogleAdUtil.apply {
            setDeviceListLoading(false)
            AppLogger.e("onTradplusDeviceListAdFailed ${error?.errorMsg}")
            val extras= HashMap<String,String>()
            extras["status"]="失败"
            trackEvent("tr", "centerhp", "AdDisplayFailure",extras)
        }
    }

    /**
     * Refresh only defers to the base class.
     */
    override fun onBannerRefreshed() {
        super.onBannerRefreshed()
    }
}
