/*
 * Manages the banner ad on the "mine" screen. It reports click, exposure, response, failure and
 * close events under the "yq" source, and when the SDK delivers a banner view it places that view
 * in the given FrameLayout. Most events attach the adv_id of the shared profile API from
 * NativeAdvertisingGoogleAdUtil as "adType" when that API and its ad info exist. A failure
 * attaches only a status entry. Closing empties the layout before the close is tracked.
 */
package com.dorvania.yicamera.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yd.saas.base.interfaces.AdViewBannerListener
import com.yd.saas.config.exception.YdError
import log.AppLog

class ProfileAdBannerListener(private val profileBannerAdView: FrameLayout) : AdViewBannerListener {
    override fun onAdClick(adId: String?) {
        AppLog.debug("onProfileAdClick $adId")
        val params = HashMap<String, String>()
        // If the profile API or its adInfo is null, the event is sent without an adType entry.
        val adInfo = NativeAdvertisingGoogleAdUtil.getProfileApi()?.adInfo
        if (adInfo != null) {
            params["adType"] = "${adInfo.adv_id}"
        }
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "yq",
            "mine",
            "AdClick",
            params
        )
    }

    override fun onAdExposure() {
        AppLog.debug("onProfileAdExposure")
        val params = HashMap<String, String>()
        val adInfo = NativeAdvertisingGoogleAdUtil.getProfileApi()?.adInfo
        if (adInfo != null) {
            params["adType"] = "${adInfo.adv_id}"
        }
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "yq",
            "mine",
            "AdDisplaySuccess",
            params
        )
    }

    override fun onAdFailed(error: YdError?) {
        AppLog.error("onProfileAdFailed $error")
        val params = HashMap<String, String>()
        params["status"] = "失败"
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "yq",
            "mine",
            "AdDisplayFailure",
            params
        )
    }

    override fun onClosed() {
        AppLog.debug("onProfileClosed")
        profileBannerAdView.removeAllViews()
        val params = HashMap<String, String>()
        val adInfo = NativeAdvertisingGoogleAdUtil.getProfileApi()?.adInfo
        if (adInfo != null) {
            params["adType"] = "${adInfo.adv_id}"
        }
        NativeAdvertisingGoogleAdUtil.trackAdClose("yqprofileclose", params)
    }

    override fun onReceived(view: View?) {
        AppLog.debug("onProfileReceived")
        val params = HashMap<String, String>()
        val adInfo = NativeAdvertisingGoogleAdUtil.getProfileApi()?.adInfo
        if (adInfo != null) {
            params["adType"] = "${adInfo.adv_id}"
        }
        params["status"] = "成功"
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "yq",
            "mine",
            "AdRespSuccess",
            params
        )
        // A null view skips placement; the response event above is still tracked.
        view?.let { bannerView ->
            AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "onReceived profile view is not null ")
            // The view is detached from any earlier parent first, because Android throws when a
            // view that already has a parent is added to another ViewGroup.
            val parent = bannerView.parent
            if (parent != null) {
                (parent as? ViewGroup)?.removeView(bannerView)
            }
            // Clears the previous banner so the layout holds only the new one.
            profileBannerAdView.removeAllViews()
            // Width wraps the content, height is a fixed 50 dp converted to pixels, and the banner
            // is centered.
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                ScreenUtil.dpToPx(50f)
            )
            layoutParams.gravity = Gravity.CENTER
            profileBannerAdView.addView(bannerView, layoutParams)
            AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "onReceived profile view add ")
        }
    }
}
