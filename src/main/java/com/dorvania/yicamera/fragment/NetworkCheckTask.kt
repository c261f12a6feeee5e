/*
 * Runnable wrapper that calls checkNetworkState on the given MainPageFragment when it is run.
 */
package com.dorvania.yicamera.fragment

class NetworkCheckTask(private val fragment: MainPageFragment) : Runnable {

    override fun run() {
        fragment.checkNetworkState()
    }
}
