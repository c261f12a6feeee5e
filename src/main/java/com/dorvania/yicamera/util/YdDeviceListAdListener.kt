/*
 * Handles AdViewBannerListener callbacks for the device-list placement. The banner view arrives
 * directly in onReceived and is mounted into the given FrameLayout, and
 * NativeAdvertisingGoogleAdUtil's device-list loading flag is reset when a banner is received or
 * fails. Every event is reported via trackEvent or trackClose, and "adType" is read from the
 * util's device-list API object rather than from the callback arguments.
 */
package com.dorvania.yicamera.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yd.saas.base.interfaces.AdViewBannerListener
import com.yd.saas.config.exception.YdError
import log.AppLogger
import java.util.HashMap

class YdDeviceListAdListener(private val layout: FrameLayout) : AdViewBannerListener {

    override fun onReceived(view: View?) {
        NativeAdvertisingGoogleAdUtil.apply {
            setDeviceListLoading(false)
            AppLogger.d("onDeviceListReceived")
            val extras= HashMap<String,String>()
            // adv_id is read only when getDeviceListApi() and its adInfo are both non-null;
            // otherwise the event carries only the status.
            getDeviceListApi()?.adInfo?.let {
                extras["adType"]=it.adv_id.toString()
            }
            extras["status"]="成功"
            trackEvent("yq","centerhp","AdRespSuccess",extras)
            if (view != null) {
                // The view is detached from any earlier parent before the layout is cleared,
                // because addView throws when a child already has a parent.
                AppLogger.dtag("NativeAdvertisingGoogleAdUtil","onReceived device list view is not null ")
                (view.parent as? ViewGroup)?.removeView(view)
                layout.removeAllViews()
                // The banner has a fixed 50 dp height, a wrapped width, centring and a 10 dp gap
                // below; dpToPx converts both sizes to pixels.
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    DisplayUtil.dpToPx(50f)
                ).apply {
                    gravity = Gravity.CENTER
                    bottomMargin = DisplayUtil.dpToPx(10f)
                }
                layout.addView(view, layoutParams)
                AppLogger.dtag("NativeAdvertisingGoogleAdUtil","onReceived device list view add ")
            }
        }
    }

    /**
     * reqId is only logged; tracking uses adv_id from the util.
     */
    override fun onAdClick(reqId: String?) {
        AppLogger.d("onDeviceListAdClick $reqId")
        val extras= HashMap<String,String>()
        NativeAdvertisingGoogleAdUtil.getDeviceListApi()?.adInfo?.let {
            extras["adType"]=it.adv_id.toString()
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("yq","centerhp","AdClick", extras)
    }

    /**
     * Unlike onReceived and onAdFailed, exposure leaves the loading flag unchanged.
     */
    override fun onAdExposure() {
        AppLogger.d("onDeviceListAdExposure")
        val extras= HashMap<String,String>()
        NativeAdvertisingGoogleAdUtil.getDeviceListApi()?.adInfo?.let {
            extras["adType"]=it.adv_id.toString()
        }
        NativeAdvertisingGoogleAdUtil.trackEvent("yq", "centerhp", "AdDisplaySuccess",extras)
    }

    override fun onAdFailed(ydError: YdError?) {
        NativeAdvertisingGoogleAdUtil.apply {
            setDeviceListLoading(false)
            AppLogger.e("onDeviceListAdFailed ${ydError?.toString()}")
            val extras= HashMap<String,String>()
            extras["status"]="失败"
            trackEvent("yq", "centerhp", "AdDisplayFailure",extras)
        }
    }

    /**
     * The layout is emptied first, and the close carries adType only while the API object still
     * has ad info.
     */
    override fun onClosed() {
        AppLogger.d("onDeviceListClosed")
        layout.removeAllViews()
        val extras= HashMap<String,String>()
        NativeAdvertisingGoogleAdUtil.getDeviceListApi()?.adInfo?.let {
            extras["adType"]=it.adv_id.toString()
        }
        NativeAdvertisingGoogleAdUtil.trackClose("yqdevicelistclose",extras)
    }
}
