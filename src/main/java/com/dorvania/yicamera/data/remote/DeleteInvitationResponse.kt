/*
 * Sends action.toMap() to deleteInvitation and returns that suspending call's result.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.InviteeDelete

suspend fun MonitoringServices.deleteInvitationResponse(
    action: InviteeDelete
) = deleteInvitation(action.toMap())
