/*
 * Request body holding one required inviter user id, built on CommonRequest.
 */
package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep

@Keep
data class InviterUserCommonRequest(
    var inviterUserId: String,
) : CommonRequest()
