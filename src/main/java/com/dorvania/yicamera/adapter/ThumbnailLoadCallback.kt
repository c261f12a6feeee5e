/*
 * Glide callback that, after the main thumbnail loads, shows a second image in targetView. Face
 * alert videos take the "_all" file beside the given path, and other alerts take the alert's
 * multi-face local path. Nothing happens when targetView is null, and failures are ignored.
 */
package com.dorvania.yicamera.adapter

import android.view.View
import android.widget.ImageView
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.util.GlideUtils
import com.bumptech.glide.request.RequestOptions
import app.alert.AlertImageLoader

class ThumbnailLoadCallback(
        private val targetView: ImageView?,
        private val contextView: ImageView,
        private val alert: Alert,
        private val path: String?
): AlertImageLoader.LoadCallback {

    override fun onSuccess() {
        if (targetView != null && contextView.context != null) {
            // Face alert videos load the sibling file with an "_all" suffix, e.g. "a.png" becomes
            // "a_all.png". Here path must be non-null or the !! throws.
            if (alert.mCategory == Alert.faceAlertVideoCategory) {
                GlideUtils.displayWithOptions(
                        contextView.context,
                        path!!.replace(".png", "_all.png"),
                        targetView,
                        RequestOptions(),
                        null)
            } else {
                // Here path is unused, and the alert supplies its own local file.
                GlideUtils.displayWithOptions(
                        contextView.context,
                        alert.getVideoMultiFaceThumbnailLocalPath(contextView.context.applicationContext),
                        targetView,
                        RequestOptions(),
                        null)
            }
            // Visibility changes only inside the null check, so a null targetView stays untouched.
            targetView?.visibility = View.VISIBLE
        }
    }

    override fun onFailure() {
    }
}
