/*
 * Once the alert's details arrive, this starts loading its video thumbnail into the round image
 * view and hands over a ThumbnailLoadCallback that later fills the optional second image view.
 */
package com.syvolin.yiplayer.ui

import android.widget.ImageView
import com.syvolin.base.view.RoundImageView2
import com.syvolin.cloud.newCloud.util.SimpleCallback
import com.syvolin.yiplayer.AlertItem
import app.alert.AlertImageLoader
import com.dorvania.yicamera.alert.Alert

class AlertThumbnailCallback(private val fragment: PlayerMessageFragment, private val alertInfo: AlertItem, private val roundImageView: RoundImageView2, private val imageView: ImageView?) : SimpleCallback<AlertItem> {
    override fun onSuccess(alert: AlertItem) {
        // Nothing is loaded when the alert has no thumbnail URL and password pair or the fragment
        // has no activity; the pair's first item is the URL and its second is the password.
        val videoThumbnailUrlPassword = alert.videoThumbnailUrlPassword ?: return
        fragment.activity ?: return
        val thumbnailUrl = videoThumbnailUrlPassword.first
        val thumbnailPassword = videoThumbnailUrlPassword.second
        val videoThumbnailLocalPath = alert.getVideoThumbnailLocalPath(fragment.activity!!.applicationContext)
        val loadTask = AlertImageLoader(alertInfo.alertId)

        loadTask.loadImageByType(fragment.activity!!.applicationContext, thumbnailUrl, thumbnailPassword,
                videoThumbnailLocalPath, roundImageView, alert as Alert,
                ThumbnailLoadCallback(imageView, fragment, alertInfo, videoThumbnailLocalPath), 0)
    }

    override fun onFailure() {
    }
}
