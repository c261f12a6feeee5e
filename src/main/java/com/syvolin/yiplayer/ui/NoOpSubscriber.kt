package com.syvolin.yiplayer.ui

import app.rx.CommonObserver

/**
 * No operation subscriber
 */
class NoOpSubscriber : CommonObserver<Any>() {
    /**
     * Every emitted value is discarded unread.
     */
    override fun onNext(t: Any) {
        //do nothing
    }
}
