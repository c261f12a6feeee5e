/*
 * Clips the outlined view to a rounded rectangle covering its full current width and height, with
 * 10 dp corners converted to pixels through the cloud view's context.
 */
package com.syvolin.yiplayer.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.syvolin.base.util.DensityUtils
import com.syvolin.cloud.newCloud.media.CloudVideoView

class RoundCornerOutlineCloudViewB(private val cloudView: CloudVideoView) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val width = view.width
        val height = view.height
        // The !! throws if cloudView.context is null.
        outline.setRoundRect(0, 0, width, height, DensityUtils.dpToPx(10f, cloudView.context!!))
    }
}
