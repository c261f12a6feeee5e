/*
 * Handles the outcome of an alert video download: both the held alert and the reported one get the
 * succeeded or failed progress, the reported one is saved through the fragment's alert model, and
 * UI work follows only when the checks below pass.
 */
package com.dorvania.yicamera.fragment

import com.dorvania.yicamera.R
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.task.AlertVideoDownload

class VideoDownloadCallback(private val alert: Alert, private val fragment: NewAlertListFragment): AlertVideoDownload.VideoDownCallback {
    override fun downSucceed(info: Alert, result: String) {
        alert.mDownloadTaskProgress = Alert.downloadSucceedProgress()
        info.mDownloadTaskProgress = Alert.downloadSucceedProgress()
        fragment.alertmodel.updateAlert(info)
        // Matching by mId means a download that finishes after the user has picked another alert
        // only updates stored state, while playback or the failure hint, the live page and the
        // statistics happen just for the latest alert.
        if (info.mId == fragment.latestAlertInfo!!.mId
            && fragment.activity != null && !fragment.activity!!.isFinishing) {
            fragment.startPlayVideo(result, info, false)
            StatisticHelper.onClickAlertVideoEvent(fragment.activity, true)
            fragment.downloadAlertVideoStatistic(info, true)
        }
    }

    override fun downFail(info: Alert) {
        alert.mDownloadTaskProgress = Alert.downloadFailedProgress()
        info.mDownloadTaskProgress = Alert.downloadFailedProgress()
        fragment.alertmodel.updateAlert(info)
        if (info.mId == fragment.latestAlertInfo!!.mId
            && fragment.activity != null && !fragment.activity!!.isFinishing) {
            fragment.helper.showMessage(R.string.alert_hint_loadFailed)
            fragment.toLivePage(info)
            StatisticHelper.onClickAlertVideoEvent(fragment.activity, false)
            fragment.downloadAlertVideoStatistic(info, false)
        }
    }
}
