/*
 * Clips a view to a full-size rounded rectangle whose 10 dp corner radius is converted to pixels
 * with the video player's context.
 */
package com.syvolin.yiplayer.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.syvolin.base.util.DisplayUtils
import com.syvolin.camera.sdk.AntsVideoPlayer4

class PlayerRoundOutline(private val player: AntsVideoPlayer4) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val width = view.width
        val height = view.height
        outline.setRoundRect(0,0,width,height,DisplayUtils.dpToPxInt(10f, player.context).toFloat())
    }
}
