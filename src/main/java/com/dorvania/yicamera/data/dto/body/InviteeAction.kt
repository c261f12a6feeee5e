/*
 * Request body pairing a share id with an action type, TYPE_ACCEPT or TYPE_REJECT.
 */
package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep

@Keep
data class InviteeAction(
    val type: Int,
    val shareId: String
) : CommonRequest() {
    companion object {
        const val TYPE_ACCEPT = 2
        const val TYPE_REJECT = 4
    }
}
