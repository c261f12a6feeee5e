/*
 * Response whose data list starts empty rather than null and holds SharingInviteInfo entries.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

import com.dorvania.yicamera.share.bean.SharingInviteInfo

import java.util.ArrayList

@Keep
class InvitedHouseholdMemberList: BaseResponse() {
    var data = ArrayList<SharingInviteInfo>()
}
