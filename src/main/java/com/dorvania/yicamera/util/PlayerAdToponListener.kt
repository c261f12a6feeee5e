/*
 * Listens to native ad events for the live-play ad and reports clicks and impressions. On
 * impression it also drives two countdowns whose timers are held in NativeAdvertisingGoogleAdUtil.
 * A badge in the layout's top-right corner counts down liveEndDelay seconds. It then shows a text
 * and, when tapped, opens the ad-free page. A second timer runs for liveCloseDelay seconds, then
 * empties and hides the layout. Each impression also bumps a per-user display counter in
 * SecurePreferences.
 */
package com.dorvania.yicamera.util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import log.delegate
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.nativead.api.ATNativeAdView
import com.brilano.sdk.nativead.api.ATNativeEventExListener
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.BannerManager

/**
 * Callback of the advertisement in playing.
 */
class PlayerAdToponListener(private val activity: Activity,private val layout: FrameLayout): ATNativeEventExListener {

    @SuppressLint("LogNotTimber")
    override fun onDeeplinkCallback(view: ATNativeAdView, adInfo: ATAdInfo, isSuccess: Boolean) {
        delegate.debugTagged(
            "NativeAdvertisingGoogleAdUtil",
            "onDeeplinkCallback:$adInfo--status:$isSuccess"
        )
    }

    @SuppressLint("LogNotTimber")
    override fun onAdClicked(view: ATNativeAdView, entity: ATAdInfo) {
        delegate.debug("onPlayerAdClicked topon")
        NativeAdvertisingGoogleAdUtil.reportAdEvent("tp", "livertp", "AdClick", hashMapOf())
    }

    @SuppressLint("LogNotTimber")
    override fun onAdImpressed(view: ATNativeAdView, entity: ATAdInfo) {
        // The whole block is wrapped in a try, so a failure in inflating, the timers or
        // preferences is only printed and the callback returns normally.
        delegate.debug("onPlayerAdImpressed topon")
        NativeAdvertisingGoogleAdUtil.reportAdEvent("tp", "livertp", "AdDisplaySuccess", hashMapOf())
        try {
            val whiteDotTextView = LayoutInflater.from(activity)
                .inflate(R.layout.Ro, null) as TextView
            // The first text shows the full delay, for example "5S" when liveEndDelay is 5.
            whiteDotTextView.text = "${ BannerManager.getInstance().liveEndDelay}S"
            whiteDotTextView.visibility = View.VISIBLE
            whiteDotTextView.tag = BADGE_TAG
            // The previous free-ad timer is reset before a new one replaces it. Without this, an
            // earlier countdown could keep ticking against a badge that was removed.
            NativeAdvertisingGoogleAdUtil.getFreeAdTimer()?.reset()
            // Any badge from an earlier impression is removed, so the layout holds at most one
            // view tagged BADGE_TAG.
            layout.findViewWithTag<View>(BADGE_TAG)?.let { layout.removeView(it) }
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // The badge sits in the top-right corner, inset 10dp from the top and 15dp from the
            // end.
            params.gravity= Gravity.TOP or Gravity.END
            params.topMargin = ScreenUtil.dpToPx(10f)
            params.rightMargin = ScreenUtil.dpToPx(15f)
            layout?.addView(whiteDotTextView, params)
            // 初始化免广告倒计时
            NativeAdvertisingGoogleAdUtil.setFreeAdTimer( PausableCountDownTimer(
                 BannerManager.getInstance().liveEndDelay.toLong() * 1000L,
                1000, // 每秒触发一次 onTick
                onTick = { millisUntilFinished ->
                    updateCountdown(whiteDotTextView, millisUntilFinished)
                },
                onFinish = {
                    onCountdownFinished(whiteDotTextView, activity)
                }
            ))
            // The new timer is read back from the util and started there, so the util always holds
            // the running instance.
            NativeAdvertisingGoogleAdUtil.getFreeAdTimer()?.start2()
            // This resets the close timer from a previous impression before a fresh one is stored.
            NativeAdvertisingGoogleAdUtil.getCloseAdTimer()?.reset()
            NativeAdvertisingGoogleAdUtil.setCloseAdTimer( PausableCountDownTimer(
                 BannerManager.getInstance().liveCloseDelay.toLong() * 1000L,
                1000, // 每秒触发一次 onTick
                onTick = { millisUntilFinished ->
                    updateCloseCountdown(millisUntilFinished)
                },
                onFinish = {
                    onCloseCountdownFinished(layout)
                }
            ))
            NativeAdvertisingGoogleAdUtil.getCloseAdTimer()?.start2()
            // Preference keys start with the user account, so counts are kept separately for each
            // user.
            val userId = AccountManager.getInstance().user.userAccount
            // -102 is used as it stands to separate this counter's keys from other banner
            // features.
            val featureNum = -102
            // The stored count is read with a default of 0, so the first impression for a user
            // writes 1.
            val count = SecurePreferences.getDefault().getIntWithDefault("${userId}banner_count_$featureNum",0)
            SecurePreferences.getDefault().putInt("${userId}banner_count_$featureNum",count + 1 )
            // The last display time is stored in epoch milliseconds, alongside today's date string
            // on the next line.
            SecurePreferences.getDefault().putLong("${userId}banner_window_show_time_$featureNum",System.currentTimeMillis())
            SecurePreferences.getDefault().putString("${userId}banner_window_is_today_$featureNum",AppDateUtil.todayDateString())
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("LogNotTimber")
    override fun onAdVideoStart(view: ATNativeAdView) {
        delegate.debug("native ad onAdVideoStart")
    }

    @SuppressLint("LogNotTimber")
    override fun onAdVideoEnd(view: ATNativeAdView) {
        delegate.debug("native ad onAdVideoEnd")
    }

    @SuppressLint("LogNotTimber")
    override fun onAdVideoProgress(view: ATNativeAdView, progress: Int) {
        delegate.debug("native ad onAdVideoProgress:$progress")
    }

    companion object{
        private const val BADGE_TAG = "free_ad_badge"

        // 更新倒计时数字
        private fun updateCountdown(view: TextView?,millisUntilFinished: Long) {
            // Integer division drops the fraction, so 4999 ms left gives 4, and the badge then
            // shows 5S.
            val remainingTime = millisUntilFinished / 1000
            delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "剩余时间: $remainingTime 秒显示免广告按钮")
            view?.text = "${remainingTime + 1}S"
        }

        // 倒计时结束回调
        private fun onCountdownFinished(view: TextView?,activity: Activity) {
            delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "倒计时结束！显示免广告按钮")
            // When the countdown ends, the number is replaced by a string resource and the badge
            // becomes clickable.
            view?.text = activity?.getString(R.string.Ty1)
            view?.visibility = View.VISIBLE
            view?.setOnClickListener{
                onFreeAdClick(it)
            }
        }

        // 倒计时数字点击回调
        private fun onFreeAdClick(view: View?) {
            delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "onPlayerAdFree")
            NativeAdvertisingGoogleAdUtil.openAdFreePage()
        }

        // 记录关闭倒计时剩余时间
        private fun updateCloseCountdown(millisUntilFinished: Long) {
            val remainingTime = millisUntilFinished / 1000
            delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "剩余时间: $remainingTime 秒关闭广告")
        }

        // 倒计时结束回调
        private fun onCloseCountdownFinished(layout: FrameLayout?) {
            delegate.debugTagged("NativeAdvertisingGoogleAdUtil", "倒计时结束！关闭广告")
            try {
                // post queues the clearing on the layout's message queue instead of running it
                // inside the timer callback. A null layout skips it.
                layout?.post{
                    clearAdLayout(layout)
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }

        }

        private fun clearAdLayout(layout: FrameLayout) {
            layout?.removeAllViews()
            // GONE hides the container and also frees the space it took, not only its child views.
            layout?.visibility = View.GONE
        }
    }
}
