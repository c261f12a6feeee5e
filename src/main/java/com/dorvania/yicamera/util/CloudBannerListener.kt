/*
 * Handles banner ad callbacks for the replay placement and reports each one through
 * NativeAdvertisingGoogleAdUtil. Click, exposure, close and receive reports add an adType entry
 * taken from the cloud banner API's current ad info. When that API or its ad info is null, adType
 * is left out. A received view is moved into the supplied FrameLayout at a fixed 50dp height,
 * replacing whatever the layout held.
 */
package com.dorvania.yicamera.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import log.delegate
import com.yd.saas.base.interfaces.AdViewBannerListener
import com.yd.saas.config.exception.YdError

class CloudBannerListener(private val layout: FrameLayout): AdViewBannerListener{
    override fun onAdClick(info: String?) {
        delegate.debug("onCloudAdClick $info")
        NativeAdvertisingGoogleAdUtil.reportAdEvent("yq", "replay", "AdClick", hashMapOf<String, String>().apply {
            // adType is read at report time, so it reflects whatever ad info the API holds when
            // the click arrives.
            NativeAdvertisingGoogleAdUtil.getCloudBannerApi()?.adInfo?.let { put("adType", it.adv_id.toString()) }
        })
    }

    override fun onAdExposure() {
        delegate.debug("onCloudAdExposure")
        NativeAdvertisingGoogleAdUtil.reportAdEvent("yq", "replay", "AdDisplaySuccess", hashMapOf<String, String>().apply {
            NativeAdvertisingGoogleAdUtil.getCloudBannerApi()?.adInfo?.let { put("adType", it.adv_id.toString()) }
        })
    }

    override fun onAdFailed(error: YdError?) {
        delegate.error("onCloudAdFailed $error")
        // The failure report has no adType, only the status value.
        NativeAdvertisingGoogleAdUtil.reportAdEvent("yq", "replay", "AdDisplayFailure", hashMapOf<String, String>("status" to "失败"))
    }

    override fun onClosed() {
        delegate.debug("onCloudClosed")
        layout.removeAllViews()
        NativeAdvertisingGoogleAdUtil.reportEvent( "yqcloudclose", hashMapOf<String, String>().apply {
            NativeAdvertisingGoogleAdUtil.getCloudBannerApi()?.adInfo?.let { put("adType", it.adv_id.toString()) }
        })
    }

    override fun onReceived(view: View?) {
        delegate.debug("onCloudReceived")
        NativeAdvertisingGoogleAdUtil.reportAdEvent("yq", "replay", "AdRespSuccess", hashMapOf<String, String>().apply {
            NativeAdvertisingGoogleAdUtil.getCloudBannerApi()?.adInfo?.let { put("adType", it.adv_id.toString()) }
        }.apply {
            put("status", "成功")
        })
        view?.let {cloudView->
            with(layout){
                delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "onReceived cloud view is not null ")
                (cloudView.parent as? ViewGroup)?.removeView(cloudView)
                removeAllViews()
                // The width wraps the content, and the height is fixed by converting 50dp to
                // pixels.
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    ScreenUtil.dpToPx(50f)
                ).apply {
                    gravity = Gravity.CENTER
                }
                layout.addView(cloudView, params)
                delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "onReceived cloud view add ")
            }
        }

    }
}
