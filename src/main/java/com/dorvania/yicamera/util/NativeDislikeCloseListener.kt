/*
 * Listens for a native ad's close button and only logs the click. It neither removes the view nor
 * reports the event.
 */
package com.dorvania.yicamera.util

import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.nativead.api.ATNativeAdView
import com.brilano.sdk.nativead.api.ATNativeDislikeListener
import logging.AppLog

class NativeDislikeCloseListener: ATNativeDislikeListener() {
    override fun onAdCloseButtonClick(view: ATNativeAdView, entity: ATAdInfo) {
        AppLog.debug("native ad onAdCloseButtonClick")
    }
}
