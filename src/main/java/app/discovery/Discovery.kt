/*
 * Declares the found-device callback and the connect, stop and destroy controls of a discovery
 * run.
 */
package app.discovery

import com.dorvania.yicamera.activity.n10.NSDInfo

interface Discovery {
    fun interface ServiceCallback {
        fun foundService(nsdInfo: NSDInfo)
    }
    interface DiscoveryController {
        fun onDestroy()
        fun stop()

        fun connect()
    }
}
