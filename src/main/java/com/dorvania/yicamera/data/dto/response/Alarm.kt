package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep
import com.syvolin.base.BaseApplication
import java.io.File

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

    /**
     * Where the alarm's video is kept once downloaded: the app's cache folder (the external one
     * when there is one, as for the alerts' videos), named by the camera and the alarm's time.
     */
    val localVideoFilePath: String
        get() {
            val context = BaseApplication.getInstance()
            val folder = File(context.externalCacheDir ?: context.cacheDir, "alarm")
            if (!folder.exists()) {
                folder.mkdirs()
            }
            return File(folder, "${uid}_$createAt.mp4").absolutePath
        }
}
