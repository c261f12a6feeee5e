/*
 * Handles the result of a native alert ad request. On failure it logs the error code and message,
 * hides the loading indicator, tells the banner listener the ad was dismissed and reports
 * "AdDisplayFailure". On success it reports "AdRespSuccess" and passes the ad to
 * NativeAdvertisingGoogleAdUtil.inflateAlarmNativeAd. Both paths report under "yq" and "alarmtp".
 */
package com.dorvania.yicamera.util

import android.app.Activity
import android.widget.FrameLayout
import ads.NativeAdManager
import logging.delegate
import com.syvolin.base.ui.BaseActivity
import com.yd.saas.api.mixNative.NativeAd
import com.yd.saas.api.mixNative.NativeLoadListener
import com.yd.saas.config.exception.YdError
import java.util.HashMap
import java.util.Locale

class AlertAdLoadListener(
    private val container: FrameLayout,
    private val activity: Activity,
    private val listener: NativeAdManager.BannerListener?
) : NativeLoadListener {
    override fun onAdFailed(error: YdError) {
        val errorMsg: String? = String.Companion.format(
            Locale.getDefault(),
            "load onAdFailed, code:%d,msg:%s",
            error.code,
            error.msg
        )
        delegate.error("load alert ad failed " + errorMsg)
        (activity as? BaseActivity)?.dismissLoading()
        listener?.onAdDismissed()
        NativeAdvertisingGoogleAdUtil.reportAdEvent(
            "yq",
            "alarmtp",
            "AdDisplayFailure",
            HashMap()
        )
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        delegate.debug("onAlertAdLoaded")
        val params = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.reportAdEvent(
            "yq",
            "alarmtp",
            "AdRespSuccess",
            params
        )
        NativeAdvertisingGoogleAdUtil.inflateAlarmNativeAd(
            container,
            nativeAd,
            activity,
            listener
        )
    }
}
