/*
 * Uses the same MonitorConfig-to-map conversion as the add call, but forwards the map to
 * editMonitorConfig.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.MonitorConfig

suspend fun MonitoringServices.editMonitorConfigResponse(
    monitorConfig: MonitorConfig
) = editMonitorConfig(monitorConfig.toMap())
