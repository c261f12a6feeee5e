/*
 * Wraps CloudVideoView so that a screen rotation switches full-screen mode on a host Activity and
 * reports the new orientation to a registered callback. setActivityOrientation must run first. It
 * stores the Activity and the callback, then requests the orientation. The onConfigurationChanged
 * call that follows reads both stored values to add or clear FLAG_FULLSCREEN and to call
 * onLandscape or onPortrait.
 */
package com.dorvania.yicamera.flutter.plugin.ijkplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.WindowManager
import com.syvolin.cloud.newCloud.media.CloudVideoView

class IjkCloudVideoView(context: Context?) : CloudVideoView(context) {
    private var yiIjkOrientationCallback //异步回调
            : OrientationCallback? = null

    var activity: Activity? = null

    interface OrientationCallback {
        fun onLandscape()
        fun onPortrait()
    }

    /**
     * Every orientation other than landscape, including undefined, takes the portrait branch. Both
     * the activity and the callback are accessed null-safely, so before setActivityOrientation
     * runs this only calls super.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        newConfig?.apply {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                yiIjkOrientationCallback?.onLandscape()
            } else {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                yiIjkOrientationCallback?.onPortrait()
            }
        }

    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun setActivityOrientation(
        activity: Activity, isPortrait: Boolean, yiIjkOrientationCallback:
        OrientationCallback
    ) {
        // Each call replaces the stored callback, so only the most recent caller hears later
        // orientation changes.
        this.yiIjkOrientationCallback = yiIjkOrientationCallback
        this.activity = activity
        if (isPortrait) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}
