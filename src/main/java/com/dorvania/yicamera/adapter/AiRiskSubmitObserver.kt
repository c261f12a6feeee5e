/*
 * On a successful feedback submission, it marks the alert's AI level as "0", saves it, may remove
 * the alert's rows from the adapter, and then refreshes the list and confirms with a toast.
 */
package com.dorvania.yicamera.adapter

import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.util.ToastUtil
import com.google.gson.JsonElement
import com.syvolin.cloud.newCloud.manager.AiRiskLevelManager
import app.rx.CommonObserver

class AiRiskSubmitObserver(
        private val alert: Alert,
        private val adapter: AlertListAdapter2
) : CommonObserver<JsonElement>() {

    override fun onNext(result: JsonElement) {
        try {
            alert.aiAlertLevel = "0"
            AlertRepo.updateAlert(alert)
            // When the first level is off, drop this alert from both lists
            val alerts = AiRiskLevelManager.instance.getLevels()
            if (!alerts[0]) {
                // Iterator.remove lets rows be deleted during the traversal without a
                // ConcurrentModificationException. Only type-1 rows whose data is an Alert with
                // the same alertId match.
                val iterator = adapter.alerts.iterator()
                while(iterator.hasNext()) {
                    val h = iterator.next()
                    if (h.type == 1 && (h.data as? Alert)?.alertId == alert.alertId) {
                        iterator.remove()
                    }
                }

                // The banner-less list is filtered separately, so both lists drop the same alert.
                val iterator2 = adapter.alertsWithoutBanner.iterator()
                while (iterator2.hasNext()) {
                    val h = iterator2.next()
                    if (h.type == 1 && (h.data as? Alert)?.alertId == alert.alertId) {
                        iterator2.remove()
                    }
                }
            }
            // The list is refreshed even when nothing was removed, so the row redraws with the new
            // level.
            adapter.notifyDataSetChanged()
            ToastUtil.showShortToast(com.dorvania.yicamera.R.string.feedback_submitted)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        ToastUtil.showShortToast(com.dorvania.yicamera.R.string.feedback_submit_failed)
    }
}
