/*
 * Clips a view to a rounded rectangle covering its full width and height, with a 10 dp corner
 * radius converted to pixels using the cloud video view's context.
 */
package com.syvolin.yiplayer.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.syvolin.base.util.DisplayUtils
import com.syvolin.cloud.newCloud.media.CloudVideoView

class CloudVideoRoundOutline(private val cloudVideoView: CloudVideoView) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val width = view.width
        val height = view.height
        outline.setRoundRect(0,0,width,height,DisplayUtils.dpToPxInt(10f, cloudVideoView.context).toFloat())
    }
}
