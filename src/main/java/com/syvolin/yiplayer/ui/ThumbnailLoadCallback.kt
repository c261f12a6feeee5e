/*
 * Used by AlertThumbnailCallback once the round thumbnail has loaded, this puts a thumbnail into
 * the optional extra image view and reveals it, doing nothing if the view is null, the fragment
 * has no activity, or loading failed.
 */
package com.syvolin.yiplayer.ui

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.syvolin.yiplayer.AlertItem
import app.alert.AlertImageLoader
import app.image.ImageLoader2

class ThumbnailLoadCallback(private val view: ImageView?, private val fragment: PlayerMessageFragment, private val alert: AlertItem, private val videoThumbnailLocalPath: String?): AlertImageLoader.LoadCallback {
    override fun onSuccess() {
        view ?: return
        fragment.activity ?: return
        // Alerts of category 24 show the "_all" variant of the thumbnail
        if (alert.alertCategory == 24) {
            // Example: a path /dir/a.png becomes /dir/a_all.png; other categories load the
            // multi-face thumbnail path from the alert.
            ImageLoader2.loadBitmap(fragment.activity, videoThumbnailLocalPath!!.replace(".png", "_all.png"), view, RequestOptions(), null)
        } else {
            ImageLoader2.loadBitmap(fragment.activity, alert.getVideoMultiFaceThumbnailLocalPath(fragment.activity), view, RequestOptions(), null)
        }
        view.visibility = View.VISIBLE
    }

    override fun onFailure() {
    }
}
