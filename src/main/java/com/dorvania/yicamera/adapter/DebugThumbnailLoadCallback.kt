/*
 * Glide callback that runs after an alert thumbnail is loaded. It shows a second image in
 * targetView. Face alert videos take the "_all" file beside the given path, and every other alert
 * takes the alert's multi-face local path. Nothing happens when targetView is null.
 */
package com.dorvania.yicamera.adapter

import android.view.View
import android.widget.ImageView
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.util.GlideUtils
import com.bumptech.glide.request.RequestOptions
import com.syvolin.log.AntsLog
import app.alert.AlertImageLoader

class DebugThumbnailLoadCallback(
        private val targetView: ImageView?,
        private val contextView: ImageView,
        private val alert: Alert,
        private val path: String?
): AlertImageLoader.LoadCallback {

    override fun onSuccess() {
        if (targetView != null && contextView.context != null) {
            // Face alert videos use the "_all" variant, e.g. "x.png" becomes "x_all.png". A null
            // path throws at the !!.
            if (alert.mCategory == Alert.faceAlertVideoCategory) {
                GlideUtils.displayWithOptions(
                        contextView.context,
                        path!!.replace(".png", "_all.png"),
                        targetView,
                        RequestOptions(),
                        null)
            } else {
                // This branch ignores path and asks the alert for its own local file, so a null
                // path is fine here.
                GlideUtils.displayWithOptions(
                        contextView.context,
                        alert.getVideoMultiFaceThumbnailLocalPath(contextView.context.applicationContext),
                        targetView,
                        RequestOptions(),
                        null)
            }
            // The view is made visible only after the load is queued, and only when targetView is
            // non-null.
            targetView?.visibility = View.VISIBLE
        }
    }

    override fun onFailure() {
        // A failure is only logged. targetView keeps its previous visibility.
        AntsLog.d("", "------------")
    }
}
