/*
 * Lazily created singleton that reports whether the device model is on a fixed WebRTC allow list.
 */
package com.teldezo.utils

import android.os.Build
import android.text.TextUtils

class WebrtcUtil private constructor() {

    // webrtc白名单机型
    private val whiteList = arrayListOf("PGP110")

    companion object {
        @JvmStatic
        val instance: WebrtcUtil by lazy { WebrtcUtil() }
    }

    fun isWhiteList(): Boolean {
        val model: String = Build.MODEL
        if (TextUtils.isEmpty(model)) {
            return false
        }
        // Exact, case-sensitive match against Build.MODEL.
        return whiteList.contains(model)
    }
}
