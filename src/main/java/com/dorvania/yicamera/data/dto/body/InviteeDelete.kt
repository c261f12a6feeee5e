/*
 * Request body naming a share and its inviter; uids defaults to an empty string.
 */
package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep

@Keep
data class InviteeDelete(
    val uids: String = "",
    val shareId: String,
    val inviterUserId: String
) : CommonRequest() {
    /**
     * Same two values as the constants in InviteeAction.
     */
    companion object {
        //接受 邀请
        const val TYPE_ACCEPT = 2

        //拒绝 邀请
        const val TYPE_REJECT = 4
    }
}
