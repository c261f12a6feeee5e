/*
 * Keeps at most one banner listener per page name in a single shared instance. Registering again
 * under the same name replaces the old listener.
 */
package com.prilelor.ui.contentcard

class NebulaBannerManager {

    private val listeners = mutableMapOf<String, BannerListener>()

    fun registerListener(pageName: String, listener: BannerListener) {
        listeners[pageName] = listener
    }

    /**
     * Returns null when no listener is registered for the page.
     */
    fun getListener(pageName: String): BannerListener? {
        return listeners[pageName]
    }

    fun unregisterListener(pageName: String) {
        listeners.remove(pageName)
    }

    companion object {
        // Lazy instance creation ensures thread-safe initialization when first accessed
        val instance: NebulaBannerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NebulaBannerManager() }
    }
}
