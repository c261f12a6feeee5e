/*
 * When the coming-soon fragment is confirmed, posts a new ComingSoonConfirmedEvent on the RxBus.
 */
package com.syvolin.yiplayer.ui

import event.ComingSoonConfirmedEvent
import eventbus.RxBus

class ComingSoonConfirmListener : ComingSoonFragment.ConfirmListener {
    override fun confirm() {
        RxBus.getInstance().post(ComingSoonConfirmedEvent())
    }
}
