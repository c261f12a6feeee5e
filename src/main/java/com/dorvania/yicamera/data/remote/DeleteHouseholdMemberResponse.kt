/*
 * Flattens the DeleteUsersharingRequest with toMap() and forwards that map to
 * deleteHouseholdMember, returning its result.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.DeleteUsersharingRequest

suspend fun MonitoringServices.deleteHouseholdMemberResponse(
    deleteUsersharingRequest: DeleteUsersharingRequest
) = deleteHouseholdMember(deleteUsersharingRequest.toMap())
