/*
 * Casts each emitted value to Boolean, then posts a SyncOptions event to DeviceListViewModel's
 * device subject whatever its value.
 */
package com.dorvania.yicamera.viewmodel

import app.event.SyncOptions
import app.rx.CommonObserver

class RefreshSignalObserver : CommonObserver<Any>() {
    override fun onNext(o: Any) {
        emitRefreshSignal(o as Boolean)
    }

    fun emitRefreshSignal(refreshSignal: Boolean) {
        DeviceListViewModel.deviceSubject.onNext(SyncOptions())
    }
}
