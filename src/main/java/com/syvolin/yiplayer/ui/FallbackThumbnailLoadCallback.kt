/*
 * After a thumbnail image finishes loading, this shows a thumbnail in the optional image view and
 * makes it visible; nothing happens when the view is null, the fragment has no activity, or
 * loading failed.
 */
package com.syvolin.yiplayer.ui

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.syvolin.yiplayer.AlertItem
import app.alert.AlertImageLoader
import app.image.ImageLoader2

class FallbackThumbnailLoadCallback(private val view: ImageView?, private val fragment: PlayerMessageFragment, private val alert: AlertItem, private val videoThumbnailLocalPath: String?): AlertImageLoader.LoadCallback {
    override fun onSuccess() {
        view ?: return
        fragment.activity ?: return
        // Alerts of category 24 show the "_all" variant of the thumbnail
        if (alert.alertCategory == 24) {
            // For example, a local path /dir/a.png is shown as /dir/a_all.png; every other
            // category shows the alert's multi-face thumbnail path instead.
            ImageLoader2.loadBitmap(fragment.activity, videoThumbnailLocalPath!!.replace(".png", "_all.png"), view, RequestOptions(), null)
        } else {
            ImageLoader2.loadBitmap(fragment.activity, alert.getVideoMultiFaceThumbnailLocalPath(fragment.activity), view, RequestOptions(), null)
        }
        view.visibility = View.VISIBLE
    }

    override fun onFailure() {}
}
