/*
 * Reacts to a mixed native ad's lifecycle by logging each event, reporting display, failure and
 * click under "yq"/"alarm" through NativeAdvertisingGoogleAdUtil, and closing through its closeAd.
 * On impression it hides the activity's loading indicator, marks the ad as not skippable and
 * overlays a countdown label in the top-right corner of the container. A 5-second
 * PausableCountDownTimer, stored in NativeAdvertisingGoogleAdUtil, rewrites the label each second.
 * When the timer finishes, it shows the skip text and marks the ad skippable. Tapping the label
 * goes through the same closeAd call that onAdClose uses.
 */
package com.dorvania.yicamera.util

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.log.delegate
import ads.NativeAdManager.BannerListener
import com.dorvania.yicamera.R
import com.syvolin.base.ui.BaseActivity
import com.yd.saas.api.mixNative.NativeAdView
import com.yd.saas.api.mixNative.NativeEventListener
import com.yd.saas.config.exception.YdError
import java.util.Locale

class NativeAdEventListener(
    private val activity: Activity,
    private val container: FrameLayout?,
    private val listener: BannerListener?
) :
    NativeEventListener {
    override fun onAdImpressed(adView: NativeAdView) {
        (activity as? BaseActivity)?.dismissLoading()
        delegate.debug("onAlertAdImpressed")
        val temp = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.reportEvent("yq", "alarmtp", "AdDisplaySuccess", temp)
        // The flag stays false while the countdown runs and is set to true only by
        // onCountdownFinished.
        NativeAdvertisingGoogleAdUtil.setSkippable(false)
        // Label setup is wrapped so that a failure is only printed, leaving the impression report
        // and the skippable flag already applied.
        try {
            var cTimer: TextView =
                LayoutInflater.from(activity).inflate(R.layout.view_ad_countdown, null) as TextView
            cTimer.text = "5S"
            // Calls reset on any timer still stored from an earlier impression before
            // startCountdown replaces it.
            NativeAdvertisingGoogleAdUtil.getCountdown()?.reset()
            val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END or Gravity.TOP
                topMargin = ScreenUtil.dpToPx(10f)
                rightMargin =
                    ScreenUtil.dpToPx(15f)
            }
            // With a null container the label is still inflated and timed, but it is never shown.
            container?.addView(cTimer, layoutParams)
            cTimer.setOnClickListener {
                handleCloseClick(activity, listener, it)
            }
            // Runs 5000 ms with 1000 ms ticks; the timer is kept in NativeAdvertisingGoogleAdUtil,
            // so it is reachable through getCountdown and started by start2 right after.
            NativeAdvertisingGoogleAdUtil.startCountdown(
                PausableCountDownTimer(
                    totalMillis = 5000,
                    intervalMillis = 1000,
                    onTick = { millisUntilFinished ->
                        updateCountdown(
                            cTimer,
                            millisUntilFinished,
                        )
                    },
                    onFinish = {
                        onCountdownFinished(
                            cTimer
                        )
                    }
                )
            )
            NativeAdvertisingGoogleAdUtil.getCountdown()?.start2()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdVideoEnd(adView: NativeAdView) {
        delegate.debug("onAdVideoEnd")

    }

    override fun onAdVideoStart(adView: NativeAdView) {
        delegate.debug("onAdVideoStart")

    }

    override fun onAdVideoProgress(adView: NativeAdView, progress: Long) {
        delegate.debug("onAdVideoProgress, progress:$progress")

    }

    /**
     * A failed ad is treated like a dismissed one: loading is hidden and onAdDismissed fires
     * before the failure is reported.
     */
    override fun onAdFailed(adView: NativeAdView, error: YdError) {
        val errorCode = String.format(
            Locale.getDefault(),
            "Event onAdFailed, code:%d,msg:%s",
            error.code,
            error.msg
        )
        delegate.debug(errorCode)
        (activity as? BaseActivity)?.dismissLoading()
        listener?.onAdDismissed()
        val temp = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.reportEvent("yq", "alarmtp", "AdDisplayFailure", temp)
    }

    override fun onAdClose(adView: NativeAdView) {
        delegate.debug("onAdClose")
        val temp = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.reportCloseEvent("yqalertadclose", temp)
        NativeAdvertisingGoogleAdUtil.closeAd(activity, listener)
    }

    override fun onAdClicked(adView: NativeAdView) {
        delegate.debug("onAdClicked")
        val temp = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.reportEvent("yq", "alarmtp", "AdClick", temp)
    }

    companion object {
        private fun handleCloseClick(
            activity: Activity,
            listener: BannerListener?,
            view: View
        ) {
            delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "onAdCloseClick")
            NativeAdvertisingGoogleAdUtil.closeAd(activity, listener)
        }

        /**
         * Adds one to the whole seconds left so the label never shows 0S while time remains; 4300
         * ms left gives 4 + 1 = 5S, and 300 ms gives 0 + 1 = 1S.
         */
        private fun updateCountdown(tvCountdown: TextView, millis: Long) {
            val seconds = millis / 1000
            delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "剩余时间: $seconds 秒")
            tvCountdown.text = "${seconds + 1}S"
        }

        /**
         * Runs when the timer reaches zero; it swaps the number for the skip string resource and
         * allows skipping.
         */
        private fun onCountdownFinished(tvCountdown: TextView) {
            delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "倒计时结束！")
            tvCountdown.setText(R.string.ad_skip)
            NativeAdvertisingGoogleAdUtil.setSkippable(true)
        }
    }
}
