/*
 * Logs each stage of an ad source's attempt, bidding and load under the
 * NativeAdvertisingGoogleAdUtil tag. Each of the six callbacks writes a fixed message and ignores
 * its ad info and error arguments. The logs therefore show which stage happened, but not which
 * source it was or why it failed.
 */
package com.dorvania.yicamera.util

import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.ATAdSourceStatusListener
import com.brilano.sdk.core.api.AdError
import logging.AppLog

class TopOnAdSourceStatusLogger: ATAdSourceStatusListener {
    override fun onAdSourceAttempt(adInfo: ATAdInfo?) {
        AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "onAdSourceAttempt topon")
    }

    override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {
        AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "onAdSourceBiddingAttempt topon")
    }

    override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, error: AdError?) {
        AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "onAdSourceBiddingFail topon")
    }

    override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {
        AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "onAdSourceBiddingFilled topon")
    }

    override fun onAdSourceLoadFail(adInfo: ATAdInfo?, error: AdError?) {
        AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "onAdSourceLoadFail topon")
    }

    override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {
        AppLog.debugTagged("NativeAdvertisingGoogleAdUtil", "onAdSourceLoadFilled topon")
    }
}
