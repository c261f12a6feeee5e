/*
 * Sends the invitee's reply to an invitation, flattening the InviteeAction with toMap into the
 * API's parameter map.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.InviteeAction
import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

suspend fun respondToInvitationResponse(
    monitoringServices: MonitorApi,
    action: InviteeAction
): Response<BaseResponse> = monitoringServices.respondToInvitation(action.toMap())
