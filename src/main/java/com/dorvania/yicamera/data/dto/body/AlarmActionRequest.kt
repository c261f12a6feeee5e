/*
 * Request body naming an alarm event and the integer action code to apply to it.
 */
package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep

@Keep
class AlarmActionRequest (
    var eventObjectId: String,
    var type: Int
) : CommonRequest() {

    /**
     * Action codes are dismiss -1, disarm 0 and send help 1.
     */
    companion object AlarmActionCompanion {
        const val ACTION_DISMISS = -1
        const val ACTION_DISARM = 0
        const val ACTION_SEND_HELP = 1
    }
}
