/*
 * Glide target that puts a downloaded ad image into an ImageView. A portrait image inside a
 * ConstraintLayout gets extra layout: the image view is narrowed to 40% of the screen width, and a
 * blurred, center-cropped copy of the same drawable is placed behind the container's children to
 * fill the space around it. Every image, whatever its shape, ends up set on the image view.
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

class NativeAdImageTarget(
    private val view: View,
    private val imageView: ImageView,
    private val activity: Activity?,
    private val container: FrameLayout
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val imgWidth = resource.intrinsicWidth
        val imgHeight = resource.intrinsicHeight
        // Only a strictly taller image counts as portrait. For example, 600x900 is portrait, while
        // 800x800 takes the plain path.
        if (imgHeight > imgWidth) {
            //竖图处理，设置宽度
            if (view is ConstraintLayout) {
                val temp = imageView.layoutParams
                try {
                    // On a 1080-pixel-wide screen, 0.4 * 1080 gives 432. If activity is null, the
                    // exception is caught and the existing width is kept.
                    temp.width = (0.4 * DisplayUtil.getScreenWidth(activity!!)).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                imageView.layoutParams = temp
                val blurImage = ImageView(activity)
                blurImage.scaleType = ImageView.ScaleType.CENTER_CROP
                // Index 0 puts the blurred copy behind the container's other children.
                container.addView(blurImage, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                ImageUtils.setBlurImage(blurImage, resource)
            }
        }
        imageView.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
