/*
 * Carries a single nullable, reassignable Alarm value.
 */
package com.dorvania.yicamera.ui.fenratia

import com.dorvania.yicamera.data.dto.response.Alarm

data class MonitoringEvent(var alarm: Alarm?)
