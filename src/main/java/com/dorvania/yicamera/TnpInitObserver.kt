/*
 * Initializes the TNP library via `DeviceManager` when the stream emits, logging before and after
 * under the `AppManager` tag. The emitted string is ignored and `debug` is passed through.
 */
package com.dorvania.yicamera

import log.LogHelper
import app.rx.CommonObserver
import com.dorvania.yicamera.db.DeviceManager

class TnpInitObserver(private val appManager: AppManager, private val debug: Boolean) : CommonObserver<String>() {
    override fun onNext(s: String) {
        LogHelper.errorTagged(AppManager.Companion.tagOf(appManager), "init tnp lib")
        DeviceManager.initTnpLib(debug)
        LogHelper.errorTagged(AppManager.Companion.tagOf(appManager), "init tnp lib finish")
    }

}
