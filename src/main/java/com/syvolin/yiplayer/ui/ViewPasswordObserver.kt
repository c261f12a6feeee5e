/*
 * Observes the view-password fetch for one ReconnectRunnable. A received password updates the
 * player at the runnable's index; on either outcome that player is prepared and retryCount goes
 * up, which the adapter's reconnect check reads.
 */
package com.syvolin.yiplayer.ui

import app.rx.CommonObserver

class ViewPasswordObserver(private val fragment: MutiPlayerFragment, private val reconnectRunnable: MutiPlayerFragment.ReconnectRunnable) : CommonObserver<String>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.playerMap[reconnectRunnable.index]?.prepare()
        reconnectRunnable.retryCount+=1
    }

    override fun onNext(t: String) {
        fragment.playerMap[reconnectRunnable.index]?.updatePasswordIfChanged(t)
        fragment.playerMap[reconnectRunnable.index]?.prepare()
        reconnectRunnable.retryCount+=1
    }
}
