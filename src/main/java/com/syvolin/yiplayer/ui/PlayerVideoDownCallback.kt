/*
 * Applies a finished video download to the player: progress 3 on success or 4 on failure is set on
 * both the fragment's latest alert and the reported one, the reported one is passed to
 * cameraInterface.updateAlert, and only a download that still matches the latest alert, with a
 * live activity, reaches the UI.
 */
package com.syvolin.yiplayer.ui

import android.util.Log
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.VideoDownloadTask
import com.syvolin.yiplayer.PlayerComponentHolder

class PlayerVideoDownCallback(private val fragment: PlayerMessageFragment) : VideoDownloadTask.DownloadCallback {
    override fun onDownloadSuccess(info: AlertItem, result: String) {
        fragment.latestAlertInfo?.run {
            videoDownloadTaskProgress = 3
        }

        info.videoDownloadTaskProgress = 3
        PlayerComponentHolder.cameraInterface.updateAlert(info)
        Log.d("videoClick", "--------------------info.isEqual(latestAlertInfo) = ${info.isEqual(fragment.latestAlertInfo)}")
        if (info.isEqual(fragment.latestAlertInfo)
            && fragment.activity != null && !fragment.activity!!.isFinishing) {
            // result is passed to startPlayVideo as the video source with false as the third
            // argument, unlike the empty path and true used after a click.
            fragment.startPlayVideo(result, info, false)
        }
    }

    override fun onDownloadFailed(info: AlertItem) {
        fragment.latestAlertInfo?.run {
            videoDownloadTaskProgress = 4
        }

        info.videoDownloadTaskProgress = 4
        PlayerComponentHolder.cameraInterface.updateAlert(info)
        // On failure this shows a message and seeks history to the alert time, only if the failed
        // alert is still the latest one and the activity is alive.
        if (info.isEqual(fragment.latestAlertInfo)
            && fragment.activity != null && !fragment.activity!!.isFinishing) {
            fragment.helper.showMessage(R.string.alert_video_download_failed)
            fragment.seekCameraHistory(info.alertTime)
        }
    }
}
