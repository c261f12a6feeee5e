package com.syvolin.cloud.e911.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A camera linked to an E911 address; selected is its check mark on the device picker.
 */
@Keep
data class AddressDeviceInfo(
    var uid: String = "",
    var selected: Boolean = false
) : Serializable
