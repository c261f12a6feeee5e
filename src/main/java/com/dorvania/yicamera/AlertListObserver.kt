/*
 * Bridges an Rx stream of alert lists to a player-side load callback by handing each emitted list
 * straight to `onSuccess`. Because the list goes in unchanged as a `List<AlertItem>`, `Alert` must
 * be a subtype of `AlertItem`.
 */
package com.dorvania.yicamera

import com.dorvania.yicamera.alert.Alert
import app.rx.CommonObserver
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.LoadCallback

class AlertListObserver(private val callback: LoadCallback<List<AlertItem>>) : CommonObserver<List<Alert>>() {
    override fun onNext(alerts: List<Alert>) {
        callback.onSuccess(alerts)
    }

}
