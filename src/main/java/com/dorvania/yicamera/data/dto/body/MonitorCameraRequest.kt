/*
 * Request body holding an inviter user id; a plain class, not a data class.
 */
package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep

@Keep
class MonitorCameraRequest(
    var inviterUserId: String
) : CommonRequest()
