/*
 * Completion callback for the direct thumbnail load of a non-expired alert. On success, when a
 * face view was given, face-video alerts show the _all.png variant of the local path and other
 * alerts the multi-face thumbnail, and the face view is then made visible. On failure it only
 * writes a debug log line.
 */
package com.dorvania.yicamera.adapter

import android.view.View
import android.widget.ImageView
import app.alert.AlertImageLoader
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.util.GlideUtils
import com.bumptech.glide.request.RequestOptions
import com.syvolin.base.view.RoundImageView2
import com.syvolin.log.AntsLog

class ImageLoadFallbackCallback(private val imageView: ImageView?, private val roundImage: RoundImageView2, private val alert: Alert, private val path: String?) : AlertImageLoader.LoadCallback {
    override fun onFailure() {
        AntsLog.d("","------------")
    }

    override fun onSuccess() {
        if (imageView != null && roundImage.context != null) {
            if (alert.mCategory == Alert.faceAlertVideoCategory) {
                // The path must be non-null in this branch; for example, a/x.png becomes
                // a/x_all.png.
                GlideUtils.displayWithOptions(roundImage.context, path!!.replace(".png", "_all.png"), imageView, RequestOptions(), null)
            } else {
                GlideUtils.displayWithOptions(roundImage.context, alert.getVideoMultiFaceThumbnailLocalPath(roundImage.context.applicationContext), imageView, RequestOptions(), null)
            }
            imageView.visibility = View.VISIBLE
        }
    }
}
