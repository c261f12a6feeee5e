package com.syvolin.yiplayer.ui

import android.widget.ImageView
import com.syvolin.base.view.RoundImageView2
import com.syvolin.cloud.newCloud.util.SimpleCallback
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.util.ImageLoadTask

class AlertThumbnailCallback(private val fragment: PlayerMessageFragment, private val alertInfo: AlertItem, private val roundImageView: RoundImageView2, private val imageView: ImageView?) : SimpleCallback<AlertItem> {
    override fun onSuccess(alert: AlertItem) {
        // Alerts without a thumbnail URL and password pair load nothing.
        val videoThumbnailUrlPassword = alert.videoThumbnailUrlPassword ?: return
        fragment.activity ?: return
        val thumbnailUrl = videoThumbnailUrlPassword.first
        val thumbnailPassword = videoThumbnailUrlPassword.second
        val videoThumbnailLocalPath = alert.getVideoThumbnailLocalPath(fragment.activity!!.applicationContext)
        // The task is keyed by the alert given to the constructor, not by the one passed to
        // onSuccess.
        val loadTask = ImageLoadTask(alertInfo.alertId)

        // Uses the application context so the load does not hold the activity.
        loadTask.loadImage(fragment.activity!!.applicationContext, thumbnailUrl, thumbnailPassword,
                videoThumbnailLocalPath, roundImageView, alert,
                ThumbnailLoadCallback(imageView, fragment, alertInfo, videoThumbnailLocalPath))
    }

    override fun onFailure() {
    }
}
