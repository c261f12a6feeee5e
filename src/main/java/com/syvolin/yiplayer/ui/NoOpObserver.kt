package com.syvolin.yiplayer.ui

import app.rx.CommonObserver

/**
 * Observer whose onNext ignores each emitted value of any type.
 */
class NoOpObserver : CommonObserver<Any>() {
    override fun onNext(t: Any) {
    }
}
