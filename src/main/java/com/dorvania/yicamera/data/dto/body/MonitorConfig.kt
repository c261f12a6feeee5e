package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep

/**
 * Null means unset. The factories below set only enable, mode and setupFinish and leave every
 * other field null.
 */
@Keep
data class MonitorConfig(
    var alarmPermitNumber: String? = null,
    var alarmPermitExpirationDate: String? = null,
    var disarmBiometricsEnable: Boolean? = null,
    var disarmPincodeEnable: Boolean? = null,
    val enable: Boolean? = null,
    val mode: Boolean? = null,
    var step: String? = null,
    var setupFinish: Boolean? = false,
    var inviterUserId: String? = null,
    var setupStart: Boolean? = null,
    var disableDoNotDisturb: Boolean? = null,
    var proPlayAlarmSet: Boolean? = null,
    var proAlarmSensitivitySet: Boolean? = null
) : BaseRequest() {

    // alarmPermitExpirationDate and inviterUserId are left out
    override fun toString(): String {
        return "MonitorConfig(alarmPermitNumber=$alarmPermitNumber, disarmBiometricsEnable=$disarmBiometricsEnable, " +
                "disarmPincodeEnable=$disarmPincodeEnable, enable=$enable, mode=$mode, step=$step, " +
                "setupFinish=$setupFinish)"
    }

    companion object {
        //全部关闭: enable = false, mode = false, setupFinish = false
        fun createAllDisabled(): MonitorConfig {
            // All three flags are explicitly false rather than null.
            return MonitorConfig(enable = false, mode = false, setupFinish = false)
        }

        //mode = false, enable = true, setupFinish = true
        fun createEnabledModeOff(): MonitorConfig {
            return MonitorConfig(enable = true, mode = false, setupFinish = true)
        }

        //服务已配置好， 直接开启 mode=ON -》 mode = true, enabled = true

        fun createAllEnabled(): MonitorConfig {
            return MonitorConfig(enable = true, mode = true, setupFinish = true)
        }

        //服务已配置好, 但是已经关闭 mode=ON -》 mode = true, enabled = false
        fun createDisabledModeOn(): MonitorConfig {
            // setupFinish is false here, unlike createAllEnabled.
            return MonitorConfig(enable = false, mode = true, setupFinish = false)
        }

        //服务已配置好， 但是已经完成, setupFinish =true enabled = false
        fun createSetupFinished(): MonitorConfig {
            // mode is left null, not false, so only enable and setupFinish carry values.
            return MonitorConfig(enable = false, setupFinish = true)
        }

    }

}
