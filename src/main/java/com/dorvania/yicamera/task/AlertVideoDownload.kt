package com.dorvania.yicamera.task

import app.alert.AlertVideoDownloadTask
import com.dorvania.yicamera.alert.Alert
import com.syvolin.base.ui.BaseActivity

/**
 * Downloads an alert's video with AlertVideoDownloadTask and reports the outcome to a
 * VideoDownCallback. execute takes the video URL, then the local path to save it to.
 */
class AlertVideoDownload(info: Alert, activity: BaseActivity?, callback: VideoDownCallback) {

    interface VideoDownCallback {
        fun downSucceed(info: Alert, result: String)
        fun downFail(info: Alert)
    }

    private val task = AlertVideoDownloadTask(info, activity, object : AlertVideoDownloadTask.DownloadCallback {
        override fun onDownloaded(info: Alert, result: String) {
            callback.downSucceed(info, result)
        }

        override fun onFailed(info: Alert) {
            callback.downFail(info)
        }
    })

    fun execute(vararg params: String?) {
        task.execute(*params)
    }
}
