/*
 * Reports whether the device runs below Android 10 (API 29).
 */
package com.syvolin.base.util

import android.os.Build

object SdkVersionChecker {

    fun isBelowAndroidQ(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    }
}
