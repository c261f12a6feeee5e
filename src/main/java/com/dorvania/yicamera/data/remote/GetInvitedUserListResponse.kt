/*
 * Converts the CommonRequest with toMap() and forwards that map to getInvitedUserList, returning
 * its result.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.CommonRequest

suspend fun MonitoringServices.getInvitedUserListResponse(
    commonRequest: CommonRequest
) = getInvitedUserList(commonRequest.toMap())
