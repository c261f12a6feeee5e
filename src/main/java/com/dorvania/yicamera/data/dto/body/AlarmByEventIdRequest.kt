/*
 * Timestamped request body pairing an alarm event object id with an inviter user id.
 */
package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep

@Keep
data class AlarmByEventIdRequest(
    var eventObjectId: String,
    var inviterUserId: String
) : CommonRequest()
