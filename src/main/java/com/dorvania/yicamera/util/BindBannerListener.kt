/*
 * Handles banner ad callbacks for the binding-wait placement. Each callback logs and then reports
 * an event through NativeAdvertisingGoogleAdUtil. The received ad view is shown inside the
 * FrameLayout passed to the constructor. That FrameLayout is the only state, and the listener
 * shares it with whoever created it.
 */
package com.dorvania.yicamera.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import log.delegate
import com.yd.saas.base.interfaces.AdViewBannerListener
import com.yd.saas.config.exception.YdError

class BindBannerListener (private val layout: FrameLayout): AdViewBannerListener{
    override fun onAdClick(info: String?) {
        delegate.debug("onBindAdClick $info")
        // Click, exposure and failure only report. None of them touches the layout.
        NativeAdvertisingGoogleAdUtil.reportAdEvent("yq", "binding_wait_ads", "AdClick", hashMapOf<String, String>())
    }

    override fun onAdExposure() {
        delegate.debug("onBindAdExposure")
        NativeAdvertisingGoogleAdUtil.reportAdEvent( "yq", "binding_wait_ads", "AdDisplaySuccess", hashMapOf<String, String>())
    }

    override fun onAdFailed(error: YdError?) {
        delegate.error("onBindAdFailed $error")
        // The failure report carries a status value, while click and exposure send an empty map.
        NativeAdvertisingGoogleAdUtil.reportAdEvent("yq", "binding_wait_ads", "AdDisplayFailure", hashMapOf<String, String>("status" to "失败"))
    }

    override fun onClosed() {
        delegate.debug("onBindClosed")
        // Closing empties the container, so the ad view is removed but the layout itself stays
        // visible.
        layout.removeAllViews()
        NativeAdvertisingGoogleAdUtil.reportEvent( "yqbindclose", hashMapOf<String, String>())
    }

    override fun onReceived(view: View?) {
        delegate.debug("onBindReceived")
        NativeAdvertisingGoogleAdUtil.reportAdEvent( "yq", "binding_wait_ads", "AdRespSuccess", hashMapOf<String, String>("status" to "成功"))
        // A null view still gets the success report above, but nothing is displayed.
        view?.let {bindView->
            with(layout){
                delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "onReceived bind view is not null ")
                (bindView.parent as? ViewGroup)?.removeView(bindView)
                // This clears any earlier ad so the container holds one ad at a time.
                removeAllViews()
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                layout.addView(bindView, params)
                delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "onReceived bind view add ")
            }
        }
    }

}
