/*
 * Load listener for mixed native ads of a given type and reporting slot. On failure it clears the
 * loading flag for type 0 or 5, logs the error with its type, tells the listener the ad was
 * dismissed and reports "AdDisplayFailure". On success it reports "AdRespSuccess" and passes the
 * ad, container and type to inflateYqNativeAd. For any other type, no loading flag is touched.
 */
package com.dorvania.yicamera.util

import android.app.Activity
import android.widget.FrameLayout
import logging.delegate
import ads.NativeAdManager
import com.yd.saas.api.mixNative.NativeAd
import com.yd.saas.api.mixNative.NativeLoadListener
import com.yd.saas.config.exception.YdError
import java.util.HashMap
import java.util.Locale

class NativeAdLoadCallback(
    private val type: Int,
    private val slot: String,
    private val container: FrameLayout,
    private val activity: Activity,
    private val listener: NativeAdManager.BannerListener?
) : NativeLoadListener {
    override fun onAdFailed(error: YdError) {
        if (type == 0) {
            NativeAdvertisingGoogleAdUtil.setMixAdType0Loading(false)
        } else if (type == 5) {
            NativeAdvertisingGoogleAdUtil.setMixAdType5Loading(false)
        }
        val errorMsg: String? = String.Companion.format(
            Locale.getDefault(),
            "load onAdFailed, code:%d,msg:%s",
            error.code,
            error.msg
        )
        delegate.error("load yqmix" + type + " ad failed " + errorMsg)
        listener?.onAdDismissed()
        NativeAdvertisingGoogleAdUtil.reportAdEvent(
            "yq",
            slot,
            "AdDisplayFailure",
            HashMap()
        )
    }

    /**
     * The loading flag is not cleared here; only the failure path resets it.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        delegate.debug("onYQMixAdLoaded type = " + type)
        val params = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.reportAdEvent(
            "yq",
            slot,
            "AdRespSuccess",
            params
        )
        NativeAdvertisingGoogleAdUtil.inflateYqNativeAd(
            container,
            nativeAd,
            activity,
            listener,
            type
        )
    }
}
