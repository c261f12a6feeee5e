/*
 * RxJava observer that ignores every emitted item and leaves all other events to CommonObserver.
 */
package com.syvolin.yiplayer.ui

import app.rx.CommonObserver

class ObjectObserver : CommonObserver<Any>() {

    override fun onNext(t: Any) {
    }
}
