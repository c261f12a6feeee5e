/*
 * Holds a monitoring configuration delivered in a response that extends BaseResponse. Every field
 * except isForInvitee is nullable, so values the server leaves out stay null instead of taking a
 * default. Companion factories build preset configurations that combine the enable, mode and
 * setup-finished flags.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
class MonitorConfigResponse(
    var data: MonitorConfigInfo? = null
) : BaseResponse() {
    
    @Keep
    class MonitorConfigInfo(
        var id: String? = null,
        var userId: String? = null,
        var enable: Boolean? = null,
        var mode: Boolean? = null,
        var step: String? = null,
        var disarmPincodeEnable: Boolean? = null, // Is DisArm PinCode set?
        var disarmBiometricsEnable: Boolean? = null, // Is DisArm Biometrics set?
        var alarmPermitNumber: String? = null,  // Alarm Permit Number
        var alarmPermitExpirationDate: String? = null, // Alarm Permit Expiration Date
        var setupFinish: Boolean? = null,
        var createdTime: String? = null,
        var updatedTime: String? = null,
        var isForInvitee: Boolean = false
    ) {
        /** Check if the monitoring setup process is complete */
        val isSetupCompleted: Boolean
            get() = setupFinish == true
        
        /**
         * Each factory sets only the flags it lists, leaves every other field null and
         * isForInvitee false. createSetupFinished leaves mode null, and createModeOn and
         * createAllOff report isSetupCompleted as false.
         */
        companion object {
            fun createSetupFinished(): MonitorConfigInfo = MonitorConfigInfo(enable = false, setupFinish = true)
            fun createModeOn(): MonitorConfigInfo = MonitorConfigInfo(enable = false, mode = true, setupFinish = false)
            fun createAllOff(): MonitorConfigInfo = MonitorConfigInfo(enable = false, mode = false, setupFinish = false)
            fun createEnabledModeOff(): MonitorConfigInfo = MonitorConfigInfo(enable = true, mode = false, setupFinish = true)
            fun createAllOn(): MonitorConfigInfo = MonitorConfigInfo(enable = true, mode = true, setupFinish = true)
        }
    }
}
