/*
 * Mutable holder for one invitee's identity, contact details, role and sharing status. Every field
 * is nullable and starts null, except userRole, which starts at 0.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

/**
 * 被邀請者
 */
@Keep
class InviteHouseholdMemberbean {

    companion object {
        const val SHARING_STATE_INVITING = 1 // 待接受
        const val SHARING_STATE_ACCEPTED = 2 // 受邀请者已接受
        const val SHARING_STATE_CANCELLED = 3 // 邀请者取消邀请
        const val SHARING_STATE_REJECTED = 4  // 受邀请者拒绝
        const val SHARING_STATE_EXPIRED = 5  // 过期
    }

    var userid: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var mobile: String? = null
    var id: String? = null
    var inviterUserId: String? = null
    var userRole: Int? = 0
    /**
     * Compare this against the SHARING_STATE_* codes 1 to 5 declared in the companion.
     */
    var status: Int? = null
    var emergencyContact: Boolean? = null

}
