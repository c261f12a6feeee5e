/*
 * Glide target that sizes a view to the screen's shorter side minus side margins, keeping the
 * bitmap's aspect ratio, then shows the bitmap. It hides the view when there is no bitmap or when
 * sizing fails.
 */
package com.dorvania.yicamera.adapter

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvolin.base.util.DensityUtils

class ResourceFitTarget(
        private val view: View
) : SimpleTarget<BitmapDrawable>() {

    override fun onResourceReady(resource: BitmapDrawable, transition: Transition<in BitmapDrawable>?) {
        try {
            if (resource.bitmap != null) {
                val width = resource.bitmap.width
                val height = resource.bitmap.height
                // Gives e.g. 1080 - 2*42 = 996 px at density 3.
                val parentWidth = DensityUtils.getShorterSide(view.context) - 2 * DensityUtils.dpToPxInt(14f, view.context)
                // Integer math truncates, e.g. a 1920x1080 bitmap gives 996*1080/1920 = 560. A
                // zero width throws and the view is hidden.
                val parentHeight = parentWidth * height / width
                // The existing layout params are changed in place, not replaced.
                view.layoutParams.apply {
                    this.width = parentWidth
                    this.height = parentHeight
                }
                view.visibility = View.VISIBLE
                (view as ImageView).setImageBitmap(resource.bitmap)
            } else {
                view.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            view.visibility = View.GONE
        }
    }
}
