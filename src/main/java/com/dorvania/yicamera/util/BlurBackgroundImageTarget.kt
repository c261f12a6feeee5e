/*
 * Glide target that shows a loaded drawable in the given image view. For a portrait image inside a
 * ConstraintLayout, it also narrows that view and puts a blurred full-size copy behind the
 * FrameLayout's other children. Each such load adds a new blurred view to the layout.
 */
package com.dorvania.yicamera.util

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yd.saas.common.util.ImageUtils

class BlurBackgroundImageTarget(
    private val view: View,
    private val imageView: ImageView,
    private val activity: Activity?,
    private val layout: FrameLayout
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

        // Portrait images are narrowed and shown over a blurred copy filling the container
        if (resource.intrinsicHeight > resource.intrinsicWidth && view is ConstraintLayout) {
            val p = imageView.layoutParams

            try {
                // Width becomes 40% of ScreenUtil.getScreenWidth, so 1080 gives 432. A null
                // activity throws here and is caught, and the width stays unchanged.
                p.width = (ScreenUtil.getScreenWidth(activity!!) * 0.4).toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            imageView.layoutParams = p

            val imageView2 = ImageView(activity ?: layout.context)
            imageView2.scaleType = ImageView.ScaleType.CENTER_CROP
            // Index 0 draws the blurred copy beneath the existing children, so the narrowed image
            // stays on top.
            layout.addView(
                imageView2,
                0,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            ImageUtils.setBlurImage(imageView2, resource)
        }
        imageView.setImageDrawable(resource)

    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
