/*
 * Carries a single untyped, nullable payload that receivers must cast to use.
 */
package com.dorvania.yicamera.ui.fenratia

data class RefreshMonitoringDeviceEvent(
    var any: Any?
)
