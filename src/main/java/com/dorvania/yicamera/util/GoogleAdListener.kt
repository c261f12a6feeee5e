/*
 * Turns Google AdListener events into analytics reports under the "goo" source and "hp" slot.
 * Clicks, load failures, loads and openings each send one event name with an empty parameter map.
 * Closing is only logged.
 */
package com.dorvania.yicamera.util

import logging.delegate
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import java.util.HashMap

class GoogleAdListener : AdListener() {
    override fun onAdClicked() {
        delegate.debug("onAdClicked")
        NativeAdvertisingGoogleAdUtil.reportAdEvent(
            "goo",
            "hp",
            "AdClick",
            HashMap()
        )
    }

    override fun onAdClosed() {
        delegate.debug("onAdClosed")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Only the error message is logged. The analytics report gets no error details.
        delegate.warn("NativeAdvertisingGoogleAdUtil", "google " + adError.message)
        NativeAdvertisingGoogleAdUtil.reportAdEvent(
            "goo",
            "hp",
            "AdDisplayFailure",
            HashMap()
        )
    }

    override fun onAdLoaded() {
        delegate.debug("google onAdLoaded")
        NativeAdvertisingGoogleAdUtil.reportAdEvent(
            "goo",
            "hp",
            "AdRespSuccess",
            HashMap()
        )
    }

    override fun onAdOpened() {
        delegate.debug("google onAdOpened")
        NativeAdvertisingGoogleAdUtil.reportAdEvent(
            "goo",
            "hp",
            "AdDisplaySuccess",
            HashMap()
        )
    }
}
