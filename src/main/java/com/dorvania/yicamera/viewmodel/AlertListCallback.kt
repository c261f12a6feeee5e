/*
 * Forwards a fetched alert list to DeviceListViewModel's shared alert subject only when it is
 * non-empty; null results and failures publish nothing.
 */
package com.dorvania.yicamera.viewmodel

import com.dorvania.yicamera.alert.Alert
import callback.ResultCallback

// 成功回调处理
class AlertListCallback : ResultCallback<List<Alert>> {

    override fun onSuccess(alerts: List<Alert>?) {
        if (alerts?.isNotEmpty() == true) {
            DeviceListViewModel.alertSubject.onNext(alerts)
        }
    }

    override fun onFailure() {
        // 失败时不处理
    }

}
