/*
 * Handles the events of a native ad shown in a FrameLayout and passes each one to
 * NativeAdvertisingGoogleAdUtil for tracking and for clearing its stored ad. On impression it adds
 * a countdown label to the top right of the layout. It then swaps the shared banner timer for one
 * that ticks each second for liveEndDelay seconds and turns the label into an ad-free button at
 * the end. It also swaps the shared close timer for one that empties and hides the layout after
 * liveCloseDelay seconds. Impressions are counted per account in SecurePreferences, along with the
 * last show time and day. The companion helpers serve as the timers' callbacks.
 */
package com.dorvania.yicamera.util

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AlertPushManager
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.yd.saas.api.mixNative.NativeAdView
import com.yd.saas.api.mixNative.NativeEventListener
import com.yd.saas.config.exception.YdError
import logging.AppLog
import java.util.Locale

class NativeAdEventListener2(private val activity: Activity,private val layout:FrameLayout): NativeEventListener {
    override fun onAdClicked(adView: NativeAdView) {
        AppLog.debug("onPlayerAdClicked")
        // Click, failure and impression are all tracked with the same first two arguments and an
        // empty parameter map.
        NativeAdvertisingGoogleAdUtil.trackAdEvent("yq","livertp","AdClick", HashMap<String,String>())
    }

    override fun onAdClose(adView: NativeAdView) {
        AppLog.debug("onPlayerAdClose")
        NativeAdvertisingGoogleAdUtil.reportCloseEvent("yqplayeradclose",HashMap<String,String>())
        // Drops the ad held by NativeAdvertisingGoogleAdUtil once the user closes it.
        NativeAdvertisingGoogleAdUtil.setNativeAd(null)
    }

    override fun onAdFailed(adView: NativeAdView, ydError: YdError) {
        val error = String.format(
            Locale.getDefault(),
            "Event onPlayerAdFailed, code:%d,msg:%s",
            ydError.code,
            ydError.msg
        )
        AppLog.debug(error)
        NativeAdvertisingGoogleAdUtil.setNativeAd(null)
        NativeAdvertisingGoogleAdUtil.trackAdEvent("yq","livertp","AdDisplayFailure", HashMap<String,String>())
    }

    override fun onAdImpressed(adView: NativeAdView) {
        AppLog.debug("onPlayerAdImpressed")
        NativeAdvertisingGoogleAdUtil.trackAdEvent("yq","livertp","AdDisplaySuccess", HashMap<String,String>())
        // One catch covers all the setup below. A throw part way through leaves the earlier steps
        // in place, such as the added label or a replaced timer.
        try {
            val countdownTextSecond: TextView =
                LayoutInflater.from(activity).inflate(R.layout.ad_countdown_text, null) as TextView
            // Shows the full delay before the first tick. A liveEndDelay of 5 gives "5S".
            countdownTextSecond.text = "${BannerManager.getInstance().liveEndDelay}S"
            countdownTextSecond.visibility= View.VISIBLE
            // Calls reset on any earlier banner timer before its reference is replaced below.
            NativeAdvertisingGoogleAdUtil.getBannerTimer()?.reset()
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.END or Gravity.TOP
            // Places the label 10dp below the top edge and 15dp in from the right edge of the
            // layout.
            layoutParams.topMargin = DisplayUtil.dpToPx(10f)
            layoutParams.rightMargin = DisplayUtil.dpToPx(15f)
            layout?.addView(countdownTextSecond, layoutParams)
            // The total is computed as a Long in milliseconds, with a 1000 ms interval. A delay of
            // 5 gives 5000 ms and about one label update per second.
            NativeAdvertisingGoogleAdUtil.setBannerTimer(
                PausableCountDownTimer(
                BannerManager.getInstance().liveEndDelay*1000L,
                1000,
                onTick = { millisUntilFinished ->
                    updateCountdownText(countdownTextSecond, millisUntilFinished)
                },
                onFinish = {
                    showSkipButton(countdownTextSecond,activity)
                }
            ))
            // Started through the getter after it is stored, so it is the stored instance that
            // runs.
            NativeAdvertisingGoogleAdUtil.getBannerTimer()?.start2()
            // The close timer is treated the same way as the banner timer: the old one is reset,
            // the new one is stored, and only then is it started.
            NativeAdvertisingGoogleAdUtil.getCloseTimer()?.reset()
            NativeAdvertisingGoogleAdUtil.setCloseTimer(
                PausableCountDownTimer(
                    BannerManager.getInstance().liveCloseDelay*1000L,
                    1000,
                    onTick = { millisUntilFinished ->
                        updateCloseCountdownText(millisUntilFinished)
                    },
                    onFinish = {
                        onCloseCountdownFinished(layout)
                    }
                ))
            NativeAdvertisingGoogleAdUtil.getCloseTimer()?.start2()
            // The impressed ad is released from the shared holder once the timers are in place.
            NativeAdvertisingGoogleAdUtil.setNativeAd(null)
            var loginAccountId = AlertPushManager.getInstance().getUser().userAccount
            // The key is the account joined to a fixed suffix. A missing count reads as 0, so the
            // first impression stores 1.
            var bannerCount = SecurePreferences.getDefault().getIntWithDefault("$loginAccountId"+"banner_count_-102",0)
            bannerCount++
            SecurePreferences.getDefault().putInt("$loginAccountId"+"banner_count_-102",bannerCount)
            // Stores the show time in epoch milliseconds and today's date string for the same
            // account.
            SecurePreferences.getDefault().putLong("$loginAccountId"+"banner_window_show_time_-102",System.currentTimeMillis())
            SecurePreferences.getDefault().putString("$loginAccountId"+"banner_window_is_today_-102",TimeUtil.todayDateString())
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onAdVideoEnd(adView: NativeAdView) {
        AppLog.debug("onPlayerAdVideoEnd")
    }

    override fun onAdVideoProgress(adView: NativeAdView, progress: Long) {
        AppLog.debug("onPlayerAdVideoProgress, progress:$progress")
    }

    override fun onAdVideoStart(adView: NativeAdView) {
        AppLog.debug("onPlayerAdVideoStart")
    }

    companion object{
        /**
         * Integer division drops the remainder and the label adds 1. For example, 4300 ms left
         * logs 4 and shows "5S".
         */
        private fun updateCountdownText(textView: TextView?, millisUntilFinished: Long) {
            val seconds = (millisUntilFinished / 1000)
            AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "剩余时间: $seconds 秒显示免广告按钮")
            textView?.text = "${seconds + 1}S"
        }

        /**
         * The same label that showed the countdown becomes the button. It now shows the ad_free
         * string, and a click opens the ad-free page.
         */
        private fun showSkipButton(textView: TextView?,activity: Activity?) {
            AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "倒计时结束！显示免广告按钮")
            textView?.text = activity?.getString(R.string.ad_free)
            textView?.visibility = View.VISIBLE
            textView?.setOnClickListener {
                onSkipClicked(it)
            }
        }

        private fun onSkipClicked(view: View) {
            AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "onPlayerAdFree")
            NativeAdvertisingGoogleAdUtil.openAdFreePage()
        }

        /**
         * Only logs. The close countdown has no label on screen.
         */
        private fun updateCloseCountdownText(millisUntilFinished: Long) {
            val seconds = (millisUntilFinished / 1000)
            AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "剩余时间: $seconds 秒关闭广告")
        }

        // 当 关闭广告 计时结束时调用
        private fun onCloseCountdownFinished(layout: FrameLayout?) {
            AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "倒计时结束！关闭广告")
            // post queues hideContainer on the layout's UI thread, so the view changes happen
            // there whatever thread the timer callback runs on.
            layout?.let {
                try {
                    it.post {
                        hideContainer(it)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }

        /**
         * Removes every child, including the ad and the countdown label, then uses GONE so the
         * container takes no space.
         */
        private fun hideContainer(layout: FrameLayout) {
            layout.removeAllViews()
            layout.visibility = View.GONE
        }
    }

}
