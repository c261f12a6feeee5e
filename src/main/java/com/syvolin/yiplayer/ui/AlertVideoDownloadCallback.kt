/*
 * After the alert is refreshed, the clicked alert is recorded as a failed download when nothing
 * changed, or the list is refreshed and the refreshed alert's video is downloaded with the given
 * download callback.
 */
package com.syvolin.yiplayer.ui

import com.syvolin.cloud.newCloud.util.SimpleCallback
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.VideoDownloadTask
import com.syvolin.yiplayer.PlayerComponentHolder

class AlertVideoDownloadCallback(private val alertInfo: AlertItem, private val fragment: PlayerMessageFragment, private val videoDownCallback: VideoDownloadTask.DownloadCallback) : SimpleCallback<AlertItem> {
    override fun onSuccess(alert: AlertItem) {
        if (alert == alertInfo) {
            fragment.mActivity.dismissLoading()
            // Progress 4 is the value onDownloadFailed uses, so an unchanged alert is recorded as a failed
            // download.
            alertInfo.videoDownloadTaskProgress = 4
            PlayerComponentHolder.cameraInterface.updateAlert(alertInfo)
            return
        }
        fragment.adapter!!.notifyDataSetChanged()
        val videoLocalPath = alertInfo.getVideoLocalPath(fragment.activity)
        VideoDownloadTask(alert, fragment.mActivity, videoDownCallback).execute(alert.alertVideoUrl, videoLocalPath)
    }

    /**
     * A failed refresh ends the same way as an unchanged alert: loading is dismissed, progress is
     * set to 4 and the alert is written back through cameraInterface.
     */
    override fun onFailure() {
        fragment.mActivity.dismissLoading()
        alertInfo.videoDownloadTaskProgress = 4
        PlayerComponentHolder.cameraInterface.updateAlert(alertInfo)
    }
}
