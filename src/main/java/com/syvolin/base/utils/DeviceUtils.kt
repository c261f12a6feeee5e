package com.syvolin.base.utils

import com.syvolin.base.util.DeviceUtils2

/**
 * This phone's id, as the app reports it: its Android id, or the generated one kept in place of a
 * missing one.
 */
object DeviceUtils {

    @JvmStatic
    fun deviceId(): String = DeviceUtils2.getAndroidId()

    fun getDeviceId(): String = deviceId()
}
