/*
 * Forwards the caller's map unchanged to getAlarmTriggerAlerts, with no conversion or signing.
 */
package com.dorvania.yicamera.data.remote

suspend fun MonitoringServices.getAlarmTriggerAlertsResponse(
    map: HashMap<String, String>
) = getAlarmTriggerAlerts(map)
