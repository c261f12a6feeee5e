/*
 * Handles the live banner. onReceived centres the supplied view in the layout at a fixed 50 dp
 * height, onClosed empties it, and each callback logs and sends a "yq"/"live" event. Click,
 * exposure, close and receive events take their adType from the adv_id of the BaseAPI returned by
 * NativeAdvertisingGoogleAdUtil.getLiveApi(), so that utility must still hold the API object when
 * callbacks arrive. If the API or its adInfo is missing, the key is simply omitted. Both
 * onReceived and onAdFailed reset the shared banner-loading flag, which TradplusLiveBannerListener
 * also sets.
 */
package com.dorvania.yicamera.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.Logger
import com.yd.saas.base.base.BaseAPI
import com.yd.saas.base.interfaces.AdViewBannerListener
import com.yd.saas.config.exception.YdError

class YdLiveBannerListener(private val layout: FrameLayout) : AdViewBannerListener {
    override fun onAdClick(message: String?) {
        Logger.debug("onLiveAdClick $message")
        val map: HashMap<String, String> = HashMap()

        // The ad id is looked up again on every callback rather than cached, so it reflects
        // whatever API the utility holds at that moment.
        val api: BaseAPI? = NativeAdvertisingGoogleAdUtil.getLiveApi()
        api?.adInfo?.let {
            map["adType"] = it.adv_id.toString()
        }

        NativeAdvertisingGoogleAdUtil.sendAdEvent("yq", "live", "AdClick", map)
    }

    override fun onAdExposure() {
        Logger.debug("onLiveAdExposure")
        val map: HashMap<String, String> = HashMap()

        val api: BaseAPI? = NativeAdvertisingGoogleAdUtil.getLiveApi()
        api?.adInfo?.let {
            map["adType"] = it.adv_id.toString()
        }

        NativeAdvertisingGoogleAdUtil.sendAdEvent("yq", "live", "AdDisplaySuccess", map)
    }

    override fun onAdFailed(error: YdError?) {
        // A failure clears the loading flag and reports without an adType, unlike the other
        // callbacks here.
        NativeAdvertisingGoogleAdUtil.setBannerLoading(false)
        Logger.error("onLiveAdFailed " + error?.toString())
        val map: HashMap<String, String> = HashMap()
        map["status"] = "\u5931\u8d25"
        NativeAdvertisingGoogleAdUtil.sendAdEvent("yq", "live", "AdDisplayFailure", map)
    }

    override fun onClosed() {
        Logger.debug("onLiveClosed")
        layout.removeAllViews()
        val map: HashMap<String, String> = HashMap()

        val api: BaseAPI? = NativeAdvertisingGoogleAdUtil.getLiveApi()
        api?.adInfo?.let {
            map["adType"] = it.adv_id.toString()
        }

        NativeAdvertisingGoogleAdUtil.sendCloseEvent("yqliveclose", map)
    }

    override fun onReceived(view: View?) {
        // The flag is cleared before the view is placed, even when the view turns out to be null.
        NativeAdvertisingGoogleAdUtil.setBannerLoading(false)
        Logger.debug("onLiveReceived")
        val map: HashMap<String, String> = HashMap()

        val api: BaseAPI? = NativeAdvertisingGoogleAdUtil.getLiveApi()
        api?.adInfo?.let {
            map["adType"] = it.adv_id.toString()
        }
        // status is added alongside adType, so a receive event with adInfo carries both keys, for
        // example {adType=<adv_id>, status=<success value>}.
        map["status"] = "\u6210\u529f"
        NativeAdvertisingGoogleAdUtil.sendAdEvent("yq",
            "live", "AdRespSuccess", map)
        view?.let {
            Logger.log("NativeAdvertisingGoogleAdUtil", "onReceived live view is not null ")
            // detach from a previous parent before adding to this layout
            (it.parent as? ViewGroup)?.removeView(it)
            layout.removeAllViews()
            // The height is pinned to 50 dp, converted to pixels by ScreenUtil.dpToPx, while the
            // width wraps the content; the highlight listener wraps both.
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(50.0f))
            params.gravity = Gravity.CENTER
            layout.addView(it, params)
            Logger.log("NativeAdvertisingGoogleAdUtil", "onReceived live view add ")
        }
    }
}
