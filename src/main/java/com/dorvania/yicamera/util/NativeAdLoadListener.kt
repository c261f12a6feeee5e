/*
 * Handles the result of a native ad load. A failure is logged and tracked as a display failure. A
 * success is tracked, and the ad is stored in NativeAdvertisingGoogleAdUtil, where
 * NativeAdEventListener2 later clears it on close, failure or impression.
 */
package com.dorvania.yicamera.util

import com.yd.saas.api.mixNative.NativeAd
import com.yd.saas.api.mixNative.NativeLoadListener
import com.yd.saas.config.exception.YdError
import logging.AppLog
import java.util.Locale

class NativeAdLoadListener: NativeLoadListener {
    override fun onAdFailed(ydError: YdError) {
        val errorMsg = String.format(
            Locale.getDefault(),
            "load onAdFailed, code:%d,msg:%s",
            ydError.code,
            ydError.msg
        )
        AppLog.error("load PlayerAd failed $errorMsg")
        NativeAdvertisingGoogleAdUtil.trackAdEvent("yq","livertp","AdDisplayFailure", HashMap<String,String>())
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        AppLog.debug("onPlayerAdLoaded")
        NativeAdvertisingGoogleAdUtil.trackAdEvent("yq","livertp","AdRespSuccess", HashMap<String,String>())
        NativeAdvertisingGoogleAdUtil.setNativeAd(nativeAd)
    }
}
