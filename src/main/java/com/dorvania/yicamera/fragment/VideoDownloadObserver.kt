/*
 * Handles alerts emitted after a video download request. An alert equal to the one given at
 * construction is marked done, saved, counted in statistics and opened in the live page. Any other
 * alert is marked as started, saved and handed to an AlertVideoDownload task along with the
 * callback.
 */
package com.dorvania.yicamera.fragment

import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepository
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.task.AlertVideoDownload
import com.syvolin.base.bean.CommonObserver

class VideoDownloadObserver(val alert: Alert, val fragment: NewAlertListFragment, val callback: VideoDownloadCallback) :
    CommonObserver<Alert>() {
    override fun onNext(t: Alert) {
        handleDownloadedAlert(t)
    }

    fun handleDownloadedAlert(t: Alert) {
        if (t == alert) {
            fragment.mActivity.dismissLoading()
            // Progress is set before updateAlerts, so the stored alert records the finished state.
            alert.mDownloadTaskProgress = Alert.downloadDoneProgress()
            AlertRepository.updateAlerts(alert)
            StatisticHelper.onClickAlertVideoEvent(fragment.activity, false)
            fragment.downloadAlertVideoStatistic(alert, false)
            fragment.toLivePage(alert)
        } else {
            fragment.adapter?.notifyDataSetChanged()
            t.mDownloadTaskProgress = Alert.downloadStartProgress()
            AlertRepository.updateAlerts(t)
            // Download the alert's video to its local path
            val videoLocalPath = t.getVideoLocalPath(fragment.activity!!)
            AlertVideoDownload(t, fragment.mActivity, callback).execute(
                t.mVideoUrl,
                videoLocalPath
            )
        }
    }
}
