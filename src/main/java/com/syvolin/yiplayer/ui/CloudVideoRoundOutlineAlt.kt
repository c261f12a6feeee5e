/*
 * Gives a view a rounded-rectangle outline over its whole bounds, with a 10 dp radius turned into
 * pixels through the cloud video view's context.
 */
package com.syvolin.yiplayer.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.syvolin.base.util.DisplayUtils
import com.syvolin.cloud.newCloud.media.CloudVideoView

class CloudVideoRoundOutlineAlt(private val cloudVideoView: CloudVideoView) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val width = view.width
        val height = view.height
        outline.setRoundRect(0,0,width,height,DisplayUtils.dpToPxInt(10f, cloudVideoView.context).toFloat())
    }
}
