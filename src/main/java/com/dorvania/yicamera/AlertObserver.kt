/*
 * Bridges an Rx stream of single alerts to a success callback, forwarding each emitted `Alert`
 * unchanged as an `AlertItem`.
 */
package com.dorvania.yicamera

import com.dorvania.yicamera.alert.Alert
import callback.SuccessCallback
import app.rx.CommonObserver
import com.syvolin.yiplayer.AlertItem

class AlertObserver(private val callback: SuccessCallback<AlertItem>) : CommonObserver<Alert>() {
    override fun onNext(alert: Alert) {
        callback.onSuccess(alert)
    }

}
