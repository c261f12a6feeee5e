/*
 * Finishes an alert video download. On either outcome it records the result on both the held alert
 * and the one the task reports. It then either navigates through CloudCallbacks or hides loading
 * and shows a failure message.
 */
package com.dorvania.yicamera

import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.syvolin.base.ui.BaseActivity

import app.alert.AlertVideoDownloadTask

class DownloadCallbackImpl(val alert: Alert, private val callbacks: AppManager.CloudCallbacks, private val activity: BaseActivity) : AlertVideoDownloadTask.DownloadCallback {

    override fun onDownloaded(alert: Alert, videoLocalPath: String) {
        this.alert.mDownloadTaskProgress = Alert.downloadProgressSucceed
        alert.mDownloadTaskProgress = Alert.downloadProgressSucceed
        // Only the task's alert is saved; the held alert is updated in memory and passed on for
        // navigation.
        AlertRepo.saveAlert(alert)
        AppManager.CloudCallbacks.navigateAfterDownload(callbacks, this.alert, activity)
    }

    override fun onFailed(alert: Alert) {
        this.alert.mDownloadTaskProgress = Alert.downloadProgressFailure
        alert.mDownloadTaskProgress = Alert.downloadProgressFailure
        AlertRepo.saveAlert(alert)
        activity.dismissLoading()
        activity.helper.showMessage(R.string.alert_download_failed)
    }
}
