/*
 * Serializable APN settings with empty and zero defaults, kept from code shrinking.
 */
package com.dorvania.yicamera.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ApnInfo(
    var apn: String = "",
    var userName: String = "",
    var password:String = "",
    var authType:Int= 0
) : Serializable
