/*
 * Carries a single nullable, reassignable MonitorArmState value.
 */
package com.dorvania.yicamera.ui.fenratia

import com.dorvania.yicamera.data.dto.response.MonitorArmState

data class ProSecurityArmStateEvent(var monitorArmState: MonitorArmState?)
