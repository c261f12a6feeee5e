/*
 * Observes alerts emitted after a video click and routes each one through handleVideoAlert. Each
 * alert is compared by equals with the alert given at construction.
 */
package com.dorvania.yicamera.fragment

import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepository
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.DeviceInfo
import com.syvolin.base.bean.CommonObserver
import kotlin.jvm.internal.Ref

class VideoClickObserver(
    val alert: Alert, val fragment: NewAlertListFragment, val deviceRef: Ref.ObjectRef<DeviceInfo?>
) : CommonObserver<Alert>() {
    override fun onNext(t: Alert) {
        handleVideoAlert(t)
    }

    fun handleVideoAlert(t: Alert) {
        // The clicked alert goes to the live page, any other alert is played directly
        if (t == alert) {
            // Loading is dismissed only on this branch.
            fragment.mActivity.dismissLoading()
            AlertRepository.updateAlerts(alert)
            StatisticHelper.onClickAlertVideoEvent(fragment.activity, false)
            fragment.toLivePage(alert)
        } else {
            // The list is refreshed before the emitted alert is saved.
            fragment.adapter?.notifyDataSetChanged()
            AlertRepository.updateAlerts(t)
            // deviceRef must hold a device by now. Its ball-camera flag and an empty string are
            // passed to startPlayVideo.
            fragment.startPlayVideo("", t, deviceRef.element!!.isBallCamera)
        }
    }
}
