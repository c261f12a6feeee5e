/*
 * Handles a native ad load result. A failure logs the full error text and is tracked as a display
 * failure, while a success is only logged and nothing is stored.
 */
package com.dorvania.yicamera.util

import com.brilano.sdk.core.api.AdError
import com.brilano.sdk.nativead.api.ATNativeNetworkListener
import logging.AppLog

class TopOnNativeLoadListener: ATNativeNetworkListener {
    override fun onNativeAdLoadFail(adError: AdError) {
        val errorMsg = adError.fullErrorInfo
        AppLog.error("load PlayerAd topon failed, $errorMsg")
        NativeAdvertisingGoogleAdUtil.trackAdEvent("tp","livertp","AdDisplayFailure", HashMap<String,String>())
    }

    override fun onNativeAdLoaded() {
        AppLog.debug("onPlayerAdLoaded topon")
    }
}
