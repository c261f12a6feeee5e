/*
 * Handles the highlight banner. The ad view arrives directly in onReceived and is centred in the
 * layout at its own size, while every callback logs and sends a "yq"/"highlight" event. None of
 * its events carries an adType. It has no caller listener and does not touch the shared
 * banner-loading flag.
 */
package com.dorvania.yicamera.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.Logger
import com.yd.saas.base.interfaces.AdViewBannerListener
import com.yd.saas.config.exception.YdError

class YdHighlightBannerListener(private val layout: FrameLayout) : AdViewBannerListener {
    override fun onAdClick(message: String?) {
        Logger.debug("onHighlightAdClick $message")
        val map: HashMap<String, String> = HashMap()
        // The map stays empty, so clicks are reported without an ad source or status.
        NativeAdvertisingGoogleAdUtil.sendAdEvent("yq", "highlight", "AdClick", map)
    }

    override fun onAdExposure() {
        Logger.debug("onHighlightAdExposure")
        val map: HashMap<String, String> = HashMap()
        NativeAdvertisingGoogleAdUtil.sendAdEvent("yq", "highlight", "AdDisplaySuccess", map)
    }

    override fun onAdFailed(error: YdError?) {
        Logger.error("onHighlightAdFailed " + error?.toString())
        val map: HashMap<String, String> = HashMap()
        map["status"] = "\u5931\u8d25"
        // A failure only logs and reports; the layout keeps whatever view it already held.
        NativeAdvertisingGoogleAdUtil.sendAdEvent("yq", "highlight", "AdDisplayFailure", map)
    }

    override fun onClosed() {
        Logger.debug("onHighlightClosed")
        // This empties the slot, and nothing re-adds a view until the next onReceived.
        layout.removeAllViews()
        val map: HashMap<String, String> = HashMap()
        NativeAdvertisingGoogleAdUtil.sendCloseEvent("yqhighlightclose", map)
    }

    override fun onReceived(view: View?) {
        Logger.debug("onHighlightReceived")
        val map: HashMap<String, String> = HashMap()
        map["status"] = "\u6210\u529f"
        NativeAdvertisingGoogleAdUtil.sendAdEvent("yq", "highlight", "AdRespSuccess", map)
        // The view comes from the callback argument, and a null one leaves the layout unchanged
        // after the success event.
        view?.let {
            Logger.log("NativeAdvertisingGoogleAdUtil", "onReceived highlight view is not null ")
            // detach from a previous parent before adding to this layout
            (it.parent as? ViewGroup)?.removeView(it)
            layout.removeAllViews()
            // Both dimensions wrap the content, so the ad keeps its own size, centred in the
            // layout.
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            layout.addView(it, params)
            Logger.log("NativeAdvertisingGoogleAdUtil", "onReceived highlight view add ")
        }
    }
}
