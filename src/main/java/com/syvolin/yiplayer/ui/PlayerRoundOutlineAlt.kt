/*
 * Outlines a view as a rounded rectangle over its full width and height, using a 10 dp radius
 * converted to pixels through the video player's context.
 */
package com.syvolin.yiplayer.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.syvolin.base.util.DisplayUtils
import com.syvolin.camera.sdk.AntsVideoPlayer4

class PlayerRoundOutlineAlt(private val player: AntsVideoPlayer4) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val width = view.width
        val height = view.height
        outline.setRoundRect(0,0,width,height,DisplayUtils.dpToPxInt(10f, player.context).toFloat())
    }
}
