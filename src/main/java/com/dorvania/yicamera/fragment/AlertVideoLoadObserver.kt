/*
 * Receives the alert emitted for a tapped entry. If it equals the tapped alert, loading ends, the
 * alert is saved and the live page opens; otherwise the emitted alert is saved and played in
 * place.
 */
package com.dorvania.yicamera.fragment

import app.rx.CommonObserver
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.DeviceInfo
import kotlin.jvm.internal.Ref

class AlertVideoLoadObserver(
    private val alert: Alert,
    private val fragment: NewAlertListFragment2,
    private val deviceRef: Ref.ObjectRef<DeviceInfo?>
) : CommonObserver<Alert>() {
    override fun onNext(alert1: Alert) {
        if (alert1 == alert) {
            fragment.mActivity.dismissLoading()
            AlertRepo.saveAlerts(alert)
            StatisticHelper.onClickAlertVideoEvent(fragment.activity, false)
            fragment.toLivePage(alert)
        } else {
            if (fragment.adapter != null) {
                fragment.adapter!!.notifyDataSetChanged()
            }
            AlertRepo.saveAlerts(alert1)
            // An empty path is passed, and the ball camera flag comes from the shared device
            // reference, which must be set by now.
            fragment.startPlayVideo(
                "",
                alert1,
                deviceRef.element!!.isBallCamera
            )
        }
    }
}
