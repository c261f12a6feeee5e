/*
 * Handles each alert emitted to this observer by either taking the failure path or starting a
 * video download. In both paths the new progress state is saved through AlertRepo before the user
 * sees anything.
 */
package com.dorvania.yicamera

import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.syvolin.base.ui.BaseActivity

import app.alert.AlertVideoDownloadTask

import app.rx.CommonObserver

class AlertDownloadObserver(private val alert: Alert, private val activity: BaseActivity, private val callback: DownloadCallbackImpl) : CommonObserver<Alert>() {
    override fun onNext(t: Alert) {
        // An emitted alert equal (by equals) to the observer's own alert leads to the failure
        // path. Any other alert is the one to download.
        if (t == alert) {
            activity.dismissLoading()
            alert.mDownloadTaskProgress = Alert.downloadProgressFailure
            AlertRepo.saveAlerts(alert)
            activity.helper.showMessage(R.string.alert_download_failed)
        } else {
            t.mDownloadTaskProgress = Alert.downloadProgressDownloading
            AlertRepo.saveAlerts(t)
            val videoLocalPath = t.getVideoLocalPath(activity)
            AlertVideoDownloadTask(t, activity, callback).execute(t.mVideoUrl, videoLocalPath)
        }
    }
}
