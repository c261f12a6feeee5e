/*
 * Glide target that puts the loaded drawable into an ImageView. For a portrait image whose host
 * view is a ConstraintLayout, it first narrows the ImageView to 40% of the screen width and puts a
 * blurred, full-size copy of the image behind the other children of the FrameLayout.
 * onResourceReady does all the work. onLoadCleared does nothing, so the drawable stays set after
 * Glide clears the request.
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

class BlurBackgroundTarget(
    val view: View,
    val imageView: ImageView,
    val activity: Activity?,
    val layout: FrameLayout
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Portrait means width below height. A 600x900 image takes this branch, while square or
        // landscape images go straight to setImageDrawable.
        if (resource.intrinsicWidth < resource.intrinsicHeight) { // 竖图
            if(view is ConstraintLayout){
                val layoutParams = imageView.layoutParams
                try {
                    // activity!! throws when activity is null, and the catch then keeps the old
                    // width while the method goes on. On a 1080 px wide screen the width becomes
                    // 432.
                    layoutParams.width = (DisplayUtil.getScreenWidth(activity!!)*0.4).toInt()
                }catch (e: Exception){
                    e.printStackTrace()
                }
                imageView.layoutParams = layoutParams
                // Uses the layout's context when activity is null, so the blurred view can still
                // be built.
                val bgImageView = ImageView(activity ?: layout.context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                // Index 0 puts the blurred copy beneath the existing children, so it sits as the
                // background.
                layout.addView(
                    bgImageView,
                    0,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                ImageUtils.setBlurImage(bgImageView, resource)
            }
        }
        imageView.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
