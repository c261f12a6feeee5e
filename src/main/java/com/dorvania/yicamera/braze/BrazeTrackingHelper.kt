package com.dorvania.yicamera.braze

import analytics.braze.BrazeManager

/**
 * Tells the screens whether Braze events may be logged, which BrazeManager decides from the
 * server region and the tracker in use.
 */
class BrazeTrackingHelper private constructor() {

    companion object {
        private val INSTANCE = BrazeTrackingHelper()

        @JvmStatic
        fun getInstance(): BrazeTrackingHelper = INSTANCE
    }

    fun isTrackAllowed(): Boolean = BrazeManager.getInstance().isBrazeEnabled()
}
