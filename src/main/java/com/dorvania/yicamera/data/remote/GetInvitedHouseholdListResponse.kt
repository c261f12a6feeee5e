package com.dorvania.yicamera.data.remote

/**
 * Unlike the plain map pass-throughs, this runs the map through data.signRequestOf before calling
 * getInvitedHouseholdList.
 */
suspend fun MonitoringServices.getInvitedHouseholdListResponse(
    data: RemoteData,
    map: HashMap<String, String>
) = getInvitedHouseholdList(data.signRequestOf(map))
