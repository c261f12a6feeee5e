package com.syvolin.cloud.e911.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One E911 address of the account as the server stores it (addressId 0: not stored yet), with the
 * user's own cameras linked to it. Passed between the E911 screens as a Serializable extra.
 */
@Keep
data class AddressInfo(
    var addressId: Int = 0,
    var line1: String = "",
    var line2: String = "",
    var city: String = "",
    var state: String = "",
    var zip: String = "",
    var deviceList: MutableList<AddressDeviceInfo> = arrayListOf()
) : Serializable
