/*
 * Handles rewarded-video callbacks from the ad SDK for the "alertreward" scenario and reports each
 * one as an analytics event through NativeAdvertisingGoogleAdUtil. When the ad loads, this class
 * shows the shared ad held in NativeAdvertisingGoogleAdUtil.sAtRewardVideoAd, provided it reports
 * ready. The static flag sRewardGranted links two callbacks: onReward sets it, and the close
 * callback passes it to the caller's BannerListener as the result. Load and play failures hide the
 * loading indicator, show a toast and report a dismissal instead of a result. The activity must be
 * a BaseActivity, because several callbacks cast it with a non-null assertion.
 */
package com.dorvania.yicamera.util

import android.app.Activity
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.ATShowConfig
import com.brilano.sdk.core.api.AdError
import com.brilano.sdk.rewardvideo.api.ATRewardVideoListener
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.SecurePreferences
import ads.NativeAdManager
import log.AppLog

class ATRewardVideoAdListener(private val activity: Activity, private val listener: NativeAdManager.BannerListener?) :
    ATRewardVideoListener {
    override fun onReward(info: ATAdInfo?) {
        // This is the only place in the class that changes the shared flag, which
        // onRewardedVideoAdClosed later reads.
        NativeAdvertisingGoogleAdUtil.sRewardGranted = true
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "tp",
            "alertreward",
            "AdReward",
            HashMap()
        )
    }

    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
        AppLog.debugNonNull("onAdClose " + NativeAdvertisingGoogleAdUtil.sRewardGranted)
        if (listener != null) {
            // The result is the flag's value at close time, so it reflects this ad's reward only
            // if the flag was false before the ad was shown.
            listener.onResult(NativeAdvertisingGoogleAdUtil.sRewardGranted)
        }
    }

    /**
     * A load failure ends with onAdDismissed rather than onResult, so the caller gets no reward
     * outcome.
     */
    override fun onRewardedVideoAdFailed(error: AdError?) {
        (activity as BaseActivity?)!!.dismissLoading()
        (activity as BaseActivity?)!!.helper.showToast(R.string.RQ1)
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "tp",
            "alertreward",
            "AdDisplayFailure",
            HashMap()
        )
        if (listener != null) {
            listener.onAdDismissed()
        }
    }

    override fun onRewardedVideoAdLoaded() {
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "tp",
            "alertreward",
            "AdRespSuccess",
            HashMap()
        )
        // If the shared ad is null or not ready, nothing is shown, but the loading indicator below
        // is still dismissed.
        if (NativeAdvertisingGoogleAdUtil.sAtRewardVideoAd?.isAdReady == true) {
            // The show scenario id is the same scenario string used in every event this class
            // tracks.
            val config = ATShowConfig.Builder().scenarioId("alertreward").build()
            NativeAdvertisingGoogleAdUtil.sAtRewardVideoAd?.show(activity, config)
        }
        (activity as BaseActivity?)!!.dismissLoading()
    }

    override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "tp",
            "alertreward",
            "AdClick",
            HashMap()
        )
    }

    /**
     * Nothing happens at play end; the reward depends on onReward and the close callback.
     */
    override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {}
    /**
     * This is handled the same way as a load failure and is tracked as a display failure.
     */
    override fun onRewardedVideoAdPlayFailed(error: AdError?, adInfo: ATAdInfo?) {
        (activity as BaseActivity?)!!.dismissLoading()
        (activity as BaseActivity?)!!.helper.showToast(R.string.RQ1)
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "tp",
            "alertreward",
            "AdDisplayFailure",
            HashMap()
        )
        if (listener != null) {
            listener.onAdDismissed()
        }
    }

    override fun onRewardedVideoAdPlayStart(info: ATAdInfo?) {
        // Counts play starts per user with keys made of the account plus a fixed suffix: account
        // "a1" gives "a1banner_count_-103". The count starts at 0 when missing and goes up by one
        // each time; the show time and today's date string are stored next to it.
        val uid = AccountManager.getInstance().user.userAccount
        var showCount = SecurePreferences.getDefault().getIntWithDefault(uid + "banner_count_" + -103, 0)
        SecurePreferences.getDefault().putInt(uid + "banner_count_" + -103, showCount + 1)
        SecurePreferences.getDefault().putLong(uid + "banner_window_show_time_" + -103, System.currentTimeMillis())
        SecurePreferences.getDefault().putString(uid + "banner_window_is_today_" + -103, AppDateUtil.todayDateString())
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "tp",
            "alertreward",
            "AdDisplaySuccess",
            HashMap()
        )
    }
}
