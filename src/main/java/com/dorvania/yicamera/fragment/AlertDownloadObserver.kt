/*
 * Receives the alert emitted for a tapped entry and picks between the live page and a video
 * download. If the emitted alert equals the tapped one, the tap is treated as a failed download:
 * loading ends, the failure is saved and logged, and the live page opens. Otherwise the emitted
 * alert is marked as downloading, saved, and its video fetched with the given listener, which
 * reports the result.
 */
package com.dorvania.yicamera.fragment

import app.rx.CommonObserver
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.base.StatisticHelper
import app.alert.AlertVideoDownloadTask

class AlertDownloadObserver(
    private val targetAlert: Alert,
    private val fragment: NewAlertListFragment2,
    private val listener: AlertDownloadListener
) : CommonObserver<Alert>() {
    override fun onNext(alert: Alert) {
        // Uses Alert's equality, not identity, to decide the branch.
        if (alert == targetAlert) {
            fragment.mActivity.dismissLoading()
            targetAlert.mDownloadTaskProgress = Alert.Companion.downloadProgressFailure
            AlertRepo.saveAlerts(targetAlert)
            StatisticHelper.onClickAlertVideoEvent(fragment.activity, false)
            fragment.downloadAlertVideoStatistic(targetAlert, false)
            fragment.toLivePage(targetAlert)
        } else {
            if (fragment.adapter != null) {
                fragment.adapter!!.notifyDataSetChanged()
            }
            // Progress is saved before the task starts, so the stored state shows downloading.
            alert.mDownloadTaskProgress = Alert.Companion.downloadProgressDownloading
            AlertRepo.saveAlerts(alert)
            // 下载报警视频
            val localPath = alert.getVideoLocalPath(fragment.activity!!)
            // The video is written to the alert's local path; the listener gets success or
            // failure.
            AlertVideoDownloadTask(alert, fragment.mActivity, listener)
                .execute(alert.mVideoUrl, localPath)
        }
    }
}
