/*
 * Switches a PlayerView between zoom and fit resize modes from pinch gestures. onScale keeps the
 * detector's latest scale factor, and onScaleEnd picks ZOOM when that last factor exceeds 1 and
 * FIT otherwise.
 */
package com.dorvania.yicamera.view

import android.view.ScaleGestureDetector

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView

class PlayerZoomListener(val playerView: PlayerView) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    /**
     * Holds only the ratio from the most recent onScale, not a running product over the gesture.
     */
    var scaleFactor = 0f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scaleFactor = detector.scaleFactor
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // For example, a final step of 1.05 selects ZOOM, while 0.97 or exactly 1.0 selects FIT.
        if (scaleFactor > 1) {

            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        } else {

            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

        }


    }


}
