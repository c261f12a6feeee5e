/*
 * Handles rewarded-video callbacks for the "alertreward" scenario under the "yq" source, using the
 * shared reward API and reward flag in NativeAdvertisingGoogleAdUtil. When the video is prepared,
 * this class hides the loading indicator and shows the ad if sRewardApi reports ready.
 * onVideoReward sets sRewardGranted, and onAdClose passes that flag to the optional BannerListener
 * as the result. A failure hides loading, shows a toast and reports a dismissal instead of a
 * result. Showing the ad also raises a per-user show counter and stores the time and date.
 */
package com.dorvania.yicamera.util

import android.app.Activity
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.SecurePreferences
import com.yd.saas.base.interfaces.AdViewVideoListener
import com.yd.saas.config.exception.YdError
import ads.NativeAdManager
import log.AppLog

class YdRewardVideoListener(private val listener: NativeAdManager.BannerListener?, private val activity: Activity) :
    AdViewVideoListener {
    override fun onAdClick(s: String?) {
        val params = HashMap<String, String>()
        // adv_id is attached as adType only when the reward API and its adInfo both exist; the
        // same check appears in the other tracking callbacks.
        if (NativeAdvertisingGoogleAdUtil.sRewardApi != null && NativeAdvertisingGoogleAdUtil.sRewardApi?.adInfo != null) {
            params["adType"] = "" + NativeAdvertisingGoogleAdUtil.sRewardApi?.adInfo?.adv_id
        }
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "yq",
            "alertreward",
            "AdClick",
            params
        )
    }

    override fun onAdClose() {
        AppLog.debugNonNull("onAdClose " + NativeAdvertisingGoogleAdUtil.sRewardGranted)
        if (listener != null) {
            listener.onResult(NativeAdvertisingGoogleAdUtil.sRewardGranted)
        }
    }

    override fun onAdFailed(ydError: YdError?) {
        // The catch also covers the cast to BaseActivity, so a failure callback never throws. The
        // steps after the one that failed are skipped, including onAdDismissed.
        try {
            NativeAdvertisingGoogleAdUtil.trackAdEvent(
                "yq",
                "alertreward",
                "AdDisplayFailure",
                HashMap()
            )
            (activity as BaseActivity?)!!.dismissLoading()
            (activity as BaseActivity?)!!.helper.showToast(R.string.RQ1)
            if (listener != null) {
                listener.onAdDismissed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdShow() {
        val params = HashMap<String, String>()
        if (NativeAdvertisingGoogleAdUtil.sRewardApi != null && NativeAdvertisingGoogleAdUtil.sRewardApi?.adInfo != null) {
            params["adType"] = "" + NativeAdvertisingGoogleAdUtil.sRewardApi?.adInfo?.adv_id
        }
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "yq",
            "alertreward",
            "AdDisplaySuccess",
            params
        )
        // Uses the same keys as the play-start handler of ATRewardVideoAdListener: account "a1"
        // gives "a1banner_count_-103". The count starts at 0 when missing and goes up by one per
        // show.
        val uid = AccountManager.getInstance().user.userAccount
        var showCount = SecurePreferences.getDefault().getIntWithDefault(uid + "banner_count_" + -103, 0)
        SecurePreferences.getDefault().putInt(uid + "banner_count_" + -103, showCount + 1)
        SecurePreferences.getDefault().putLong(uid + "banner_window_show_time_" + -103, System.currentTimeMillis())
        SecurePreferences.getDefault().putString(uid + "banner_window_is_today_" + -103, AppDateUtil.todayDateString())
    }

    /**
     * Skip and completion need no handling; onVideoReward decides the reward.
     */
    override fun onSkipVideo() {}
    override fun onVideoPrepared() {
        // The response event is tracked and loading is dismissed before the show. If the cast
        // throws, the catch means the show never runs.
        try {
            val params = HashMap<String, String>()
            if (NativeAdvertisingGoogleAdUtil.sRewardApi != null && NativeAdvertisingGoogleAdUtil.sRewardApi?.adInfo != null) {
                params["adType"] = "" + NativeAdvertisingGoogleAdUtil.sRewardApi?.adInfo?.adv_id
            }
            NativeAdvertisingGoogleAdUtil.trackAdEvent(
                "yq",
                "alertreward",
                "AdRespSuccess",
                params
            )
            (activity as BaseActivity?)!!.dismissLoading()

            // If the API is missing or not ready, nothing is shown and nothing further is
            // reported.
            if (NativeAdvertisingGoogleAdUtil.sRewardApi?.isReady == true) {
                NativeAdvertisingGoogleAdUtil.sRewardApi?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onVideoCompleted() {}
    override fun onVideoReward(v: Double) {
        AppLog.debugNonNull("onVideoReward ")
        // The reward amount v is ignored; onAdClose only needs the flag.
        NativeAdvertisingGoogleAdUtil.sRewardGranted = true
        val params = HashMap<String, String>()
        if (NativeAdvertisingGoogleAdUtil.sRewardApi != null && NativeAdvertisingGoogleAdUtil.sRewardApi?.adInfo != null) {
            params["adType"] = "" + NativeAdvertisingGoogleAdUtil.sRewardApi?.adInfo?.adv_id
        }
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "yq",
            "alertreward",
            "AdReward",
            params
        )
    }
}
