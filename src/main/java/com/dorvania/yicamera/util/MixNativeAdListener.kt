/*
 * Handles native mix-ad callbacks for one slot and scene, and reports clicks, impressions,
 * failures and closes through NativeAdvertisingGoogleAdUtil under the "yq" source. Slots 0 and 5
 * each have a busy flag in that utility. An impression or a failure clears the flag, and other
 * slot numbers touch no flag. Closing the ad empties the optional container, and a failure tells
 * the optional BannerListener that the ad was dismissed.
 */
package com.dorvania.yicamera.util

import android.widget.FrameLayout
import com.yd.saas.api.mixNative.NativeAdView
import com.yd.saas.api.mixNative.NativeEventListener
import com.yd.saas.config.exception.YdError
import ads.NativeAdManager
import log.AppLog
import java.util.Locale

class MixNativeAdListener(
    private val slot: Int,
    private val scene: String,
    private val container: FrameLayout?,
    private val listener: NativeAdManager.BannerListener?
) : NativeEventListener {
    override fun onAdClicked(adView: NativeAdView) {
        AppLog.debug("onYQMixAdClicked")
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "yq",
            scene,
            "AdClick",
            HashMap()
        )
    }

    override fun onAdClose(adView: NativeAdView) {
        AppLog.debug("onYQMixAdClose")
        // The close event name contains the slot, so slot 0 gives "yqmixadclose0".
        NativeAdvertisingGoogleAdUtil.trackAdClose(
            "yqmixadclose${slot}",
            HashMap()
        )
        try {
            // With a null container, null != 0 is true, but the safe call then does nothing.
            // Removal errors are caught and printed, so a close never throws.
            if (container?.childCount != 0) {
                container?.removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdFailed(adView: NativeAdView, error: YdError) {
        if (slot == 0) {
            NativeAdvertisingGoogleAdUtil.setMixSlot0Busy(false)
        } else if (slot == 5) {
            NativeAdvertisingGoogleAdUtil.setMixSlot5Busy(false)
        }
        // The slot is inserted by the string template before formatting, so slot 5 with code 3 and
        // msg "x" logs "Event onYQMixAdFailed5, code:3,msg:x".
        val errorStr = String.format(
            Locale.getDefault(),
            "Event onYQMixAdFailed${slot}, code:%d,msg:%s",
            error.code,
            error.msg
        )
        AppLog.debug(errorStr)
        if (listener != null) {
            listener.onAdDismissed()
        }
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "yq",
            scene,
            "AdDisplayFailure",
            HashMap()
        )
    }

    override fun onAdImpressed(adView: NativeAdView) {
        if (slot == 0) {
            NativeAdvertisingGoogleAdUtil.setMixSlot0Busy(false)
        } else if (slot == 5) {
            NativeAdvertisingGoogleAdUtil.setMixSlot5Busy(false)
        }
        AppLog.debug("onYQMixAdImpressed")
        NativeAdvertisingGoogleAdUtil.trackAdEvent(
            "yq",
            scene,
            "AdDisplaySuccess",
            HashMap()
        )
    }

    override fun onAdVideoEnd(adView: NativeAdView) {
        AppLog.debug("onYQMixAdVideoEnd")
    }

    override fun onAdVideoProgress(adView: NativeAdView, progress: Long) {
        AppLog.debug("onYQMixAdVideoProgress, progress:$progress")
    }

    override fun onAdVideoStart(adView: NativeAdView) {
        AppLog.debug("onYQMixAdVideoStart")
    }
}
