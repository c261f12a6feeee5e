package com.prilelor.ui.inappmessage

import kotlin.LazyThreadSafetyMode

class NebulaInAppMessageManager {
    /**
     * Exposed to Java as a plain public field, so callers can edit the map directly and skip the
     * register methods.
     */
    @JvmField
    val listeners = mutableMapOf<String, InAppMessageListener>()

    fun registerListener(pageName: String, listener: InAppMessageListener) {
        // One listener per page name; registering the same page again replaces the earlier
        // listener.
        listeners[pageName] = listener
    }

    fun getListener(pageName: String): InAppMessageListener? {
        return listeners[pageName]
    }

    fun unregisterListener(pageName: String) {
        listeners.remove(pageName)
    }

    companion object {
        /**
         * The synchronized lazy guards only the creation of the single shared instance.
         */
        val instance: NebulaInAppMessageManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NebulaInAppMessageManager() }
    }
}
