/*
 * Receives the result of the logout request started by H5JsApi.logout: loading is dismissed either
 * way, success posts TokenExpiredEvent(-1), and failure shows the logout-failed message.
 */
package com.syvolin.base.h5

import com.syvolin.base.R
import app.rx.CommonObserver
import eventbus.RxBus
import app.messages.TokenExpiredEvent

class LogoutObserver(var activity_: H5Activity) : CommonObserver<String>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        activity_.dismissLoading()
        activity_.helper
                .showMessage(R.string.logout_failed)
    }

    override fun onNext(t: String) {
        activity_.dismissLoading()
        RxBus.getInstance().post(TokenExpiredEvent(-1))
    }
}
