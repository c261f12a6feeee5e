/*
 * Keeps one lazily created, synchronized instance that sorts incoming intents by their data URI.
 */
package com.dorvania.yicamera.util

import android.content.Intent
import app.log.Logger

class DeeplinkManager {
    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        @JvmStatic
        fun getInstance(): DeeplinkManager {
            return instanceLazy.value
        }

        @JvmStatic
        private fun createInstance(): DeeplinkManager {
            return DeeplinkManager()
        }

        const val TAG = "DeeplinkManager"

    }

    fun handleIntent(intent: Intent?): Boolean {
        try {
            if (intent?.data?.toString()?.contains("http", false) == true) return true
            Logger.debugTagged(TAG, "handleIntent: ${intent?.data} ")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

}
