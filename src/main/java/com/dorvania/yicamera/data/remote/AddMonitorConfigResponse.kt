/*
 * Passes monitorConfig.toMap() to addMonitorConfig and returns whatever that suspending call
 * yields.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.MonitorConfig

suspend fun MonitoringServices.addMonitorConfigResponse(
    monitorConfig: MonitorConfig
) = addMonitorConfig(monitorConfig.toMap())
