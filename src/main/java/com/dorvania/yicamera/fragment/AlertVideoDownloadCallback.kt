/*
 * Receives the outcome of an alert video download and applies it to a NewAlertFragment: the held
 * alert and the reported one both get the new status, and one of them is saved through the
 * fragment's alert model. If the reported alert is still the fragment's latest and its activity is
 * alive, success plays the result and failure shows a tip and opens the live page, each also
 * recording statistics.
 */
package com.dorvania.yicamera.fragment

import com.dorvania.yicamera.R
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.task.AlertVideoDownload

class AlertVideoDownloadCallback(
    private val alert: Alert,
    private val fragment: NewAlertFragment
) :
    AlertVideoDownload.VideoDownCallback {
    override fun downSucceed(_info: Alert, result: String) {
        alert.status = Alert.Status.DOWNLOAD_SUCCESS
        _info.status = Alert.Status.DOWNLOAD_SUCCESS
        fragment.alertmodel.updateAlert(alert)
        // Only react when the finished download belongs to the alert currently shown
        if (_info.key == fragment.latestAlertInfo!!.key) {
            // Skips playback and statistics once the activity is gone or finishing.
            if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                fragment.startPlayVideo(result, _info)
                StatisticHelper.recordVideoDownload(fragment.activity, true)
                fragment.downloadAlertVideoStatistic(_info, true)
            }
        }
    }

    override fun downFail(_info: Alert) {
        alert.status = Alert.Status.DOWNLOAD_FAIL
        _info.status = Alert.Status.DOWNLOAD_FAIL
        fragment.alertmodel.updateAlert(_info)
        // Only react when the failed download belongs to the alert currently shown
        if (_info.key == fragment.latestAlertInfo!!.key) {
            // Same guard as on success, so the failure tip and live page only open on a running
            // activity.
            if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                fragment.helper.showTip(R.string.alert_hint_loadFailed)
                fragment.toLivePage(_info)
                StatisticHelper.recordVideoDownload(fragment.activity, false)
                fragment.downloadAlertVideoStatistic(_info, false)
            }
        }
    }
}
