package com.syvolin.yiplayer.ui

import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import player2.ResultCallback
import videodownload.VideoDownloadTask

class DownloadAlertCallback(
    private val originalAlert: AlertItem,
    private val fragment: BallPlaybackFragment,
    private val callback: VideoDownloadTask.DownloadCallback
) : ResultCallback<AlertItem> {

    override fun onSuccess(alert: AlertItem) {
        // Same rule as VideoAlertCallback: an unchanged alert ends the attempt.
        if (alert == originalAlert) {
            fragment.getActivityOf().dismissLoading()
            // Progress is set to 4 before the alert is stored, as on the failure path.
            originalAlert.videoDownloadTaskProgress = 4
            PlayerComponentHolder.cameraInterface.updateAlert(originalAlert)
            fragment.helper.showMessage(R.string.uW)
        } else {
            // Loading stays up here; it downloads from the returned alert's URL into the original
            // alert's local path.
            VideoDownloadTask(alert, fragment.getActivityOf(), callback).execute(alert.alertVideoUrl, originalAlert.getVideoLocalPath(fragment.activity))
        }
    }

    override fun onFailure() {
        fragment.getActivityOf().dismissLoading()
        originalAlert.videoDownloadTaskProgress = 4
        PlayerComponentHolder.cameraInterface.updateAlert(originalAlert)
        fragment.helper.showMessage(R.string.NZ0)
    }
}
