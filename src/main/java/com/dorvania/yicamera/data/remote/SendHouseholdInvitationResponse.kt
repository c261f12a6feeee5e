/*
 * Converts the household invitation request to a map and hands it to inviteHouseholdMember,
 * returning the raw Retrofit response.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.InviteHouseholdMemberRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

suspend fun MonitorApi.responseOnSendHouseholdInvitation(inviteHouseholdmemberRequest: InviteHouseholdMemberRequest): Response<BaseResponse> =
    inviteHouseholdMember(inviteHouseholdmemberRequest.toMap())
