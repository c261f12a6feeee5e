/*
 * Request body for sharing with household members; shareType defaults to 4 and shareRight to 7,
 * and only uids must be given.
 */
package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep

@Keep
data class InviteHouseholdMemberRequest(
    var shareToEmail: String? = "",
    var dynamicLink: String? = "",
    val shareType: Int = 4,
    var uids: String,
    var shareRight: Int = 7,
) : CommonRequest()
