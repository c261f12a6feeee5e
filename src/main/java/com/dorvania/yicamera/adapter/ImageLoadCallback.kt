/*
 * On a successful thumbnail load after a refresh, fills the optional face view. Face-video alerts
 * show the path with .png replaced by _all.png, other alerts show the multi-face thumbnail, and
 * the view becomes visible. Nothing happens when the face view is null or the round image has no
 * context.
 */
package com.dorvania.yicamera.adapter

import android.view.View
import android.widget.ImageView
import app.alert.AlertImageLoader
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.util.GlideUtils
import com.bumptech.glide.request.RequestOptions
import com.syvolin.base.view.RoundImageView2

class ImageLoadCallback(private val imageView: ImageView?, private val roundImage: RoundImageView2, private val alert: Alert, private val path: String?) : AlertImageLoader.LoadCallback {
    override fun onFailure() {
    }

    override fun onSuccess() {
        if (imageView != null && roundImage.context != null) {
            if (alert.mCategory == Alert.faceAlertVideoCategory) {
                // The path must be non-null here; for example, a/x.png becomes a/x_all.png.
                GlideUtils.displayWithOptions(roundImage.context, path!!.replace(".png", "_all.png"), imageView, RequestOptions(), null)
            } else {
                GlideUtils.displayWithOptions(roundImage.context, alert.getVideoMultiFaceThumbnailLocalPath(roundImage.context.applicationContext), imageView, RequestOptions(), null)
            }
            imageView.visibility = View.VISIBLE
        }
    }
}
