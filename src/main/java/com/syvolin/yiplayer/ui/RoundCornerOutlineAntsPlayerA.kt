/*
 * Clips the outlined view to a rounded rectangle covering its full current width and height, with
 * 10 dp corners converted to pixels through the player's context.
 */
package com.syvolin.yiplayer.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.syvolin.base.util.DensityUtils
import com.syvolin.camera.sdk.AntsVideoPlayer4

class RoundCornerOutlineAntsPlayerA(private val player: AntsVideoPlayer4) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val width = view.width
        val height = view.height
        // The !! throws if player.context is null.
        outline.setRoundRect(0, 0, width, height, DensityUtils.dpToPx(10f, player.context!!))
    }
}
