/*
 * Handles the buttons of the ad countdown dialog. The left button resumes the shared timer. The
 * right button reports false to the banner listener and resets the timer. Either timer call does
 * nothing when there is no timer.
 */
package com.dorvania.yicamera.util

import ads.NativeAdManager
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

class DialogCallback(private val listener: NativeAdManager.BannerListener?) : DialogClickListener {
    override fun onLeftClick(dialog: SimpleDialogFragment?) {
        NativeAdvertisingGoogleAdUtil.getCountdownTimer()?.resume()
    }

    override fun onRightClick(dialog: SimpleDialogFragment?) {
        listener?.onResult(false)
        NativeAdvertisingGoogleAdUtil.getCountdownTimer()?.reset()
    }
}
