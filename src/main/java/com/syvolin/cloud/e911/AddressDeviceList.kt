package com.syvolin.cloud.e911

import androidx.annotation.Keep
import com.syvolin.cloud.e911.bean.AddressDeviceInfo

/**
 * The server's device list of one E911 address (E911Api.getAddressDevices). The server may leave
 * devices out; callers replace it with an empty list then.
 */
@Keep
data class AddressDeviceList(
    var addressId: Int = 0,
    var devices: MutableList<AddressDeviceInfo> = arrayListOf()
)
