package com.syvolin.obtevel

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The user's baby service subscription, as the baby server answers it (getStorageStatus):
 * its state and when it ends. uids is filled on the app side with the user's own baby-monitor
 * cameras whose free service can still be activated.
 */
@Keep
class BabyServiceStatus {

    companion object {
        /** No baby service: never activated, or not valid any more. A failed request reads as this. */
        const val BABY_SERVICE_INVALID = 0
        /** A paid subscription that is running. */
        const val BABY_SERVICE_ACTIVE = 1
        /** The subscription has ended. */
        const val BABY_SERVICE_EXPIRE = 2
        /** Not subscribed, but a camera's free service can be activated. */
        const val BABY_SERVICE_FREE = 3
    }

    @Expose
    var subscribeStatus: Int = BABY_SERVICE_INVALID

    /** End of the subscription, in milliseconds since the epoch. */
    @Expose
    var endTime: Long = 0

    var uids: MutableList<String>? = null

    override fun toString(): String {
        return "BabyServiceStatus(subscribeStatus=$subscribeStatus, endTime=$endTime, uids=$uids)"
    }
}
