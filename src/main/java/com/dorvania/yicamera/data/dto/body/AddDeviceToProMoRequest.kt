/*
 * Request body with armed and disarmed uid strings, plus CommonRequest's timestamp and user
 * fields.
 */
package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep

@Keep
data class AddDeviceToProMoRequest (
    var armedUids:String? = "",
    var disarmedUids: String? = null,
) : CommonRequest()
