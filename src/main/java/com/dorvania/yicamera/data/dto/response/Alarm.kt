package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

/**
 * A pro-monitoring alarm: when it was raised (createAt, milliseconds), the camera (uid) and the
 * event (eventObjectId), the encrypted picture and video links, and its state: 0 raised, 1 being
 * handled, any other value closed.
 */
@Keep
data class Alarm(
    var id: Int = 0,
    var createAt: Long = 0,
    var equPicPassword: String? = null,
    var equPicUrls: String? = null,
    var equVideoPassword: String? = null,
    var equVideoUrls: String? = null,
    var eventObjectId: String? = null,
    var uid: String? = null,
    var userId: Int = 0,
) {
    var alarmState: Int = 0

    /**
     * Whether the monitoring center has taken the alarm up.
     */
    var isMonitoringCenterUpdated: Boolean = false

    /**
     * Whether the alarm is a standard alert, which the alarm dialogs word differently.
     */
    var isStandardAlert: Boolean = false

    val isAlarmFinished: Boolean
        get() = alarmState != 0 && alarmState != 1
}
