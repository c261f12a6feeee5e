/*
 * Sizes an ad image frame once, after the view's first layout pass, using the view's width minus a
 * 10dp margin and the image's own dimensions. It only changes the layout params it was given; no
 * view is laid out again here.
 */
package com.dorvania.yicamera.util

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class LayoutSizeListener(private val view: View, private val imageWidth: Int, private val imageHeight: Int, private val layoutParams: FrameLayout.LayoutParams) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // 移除监听器以防止多次调用
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // 在这里获取尺寸
        // 同步调用获取 margin
        val margin = ScreenUtil.dpToPx(10f)
        val width = view.width - margin
        if (imageWidth > 0 && imageHeight > 0) {
            if (imageWidth > imageHeight) {
                // Landscape images keep their aspect ratio, for example a width of 1000 and a
                // 1600x900 image give 900*1000/1600 = 562; multiplying before dividing avoids
                // losing precision to integer truncation.
                val height = imageHeight * width / imageWidth
                layoutParams.width = width
                layoutParams.height = height
            } else {
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                // Portrait and square images fall back to a fixed 1024:600 ratio, so a width of
                // 1024 gives a height of 600.
                layoutParams.height = (width * 600) / 1024
            }
        } else {
            // Unknown sizes (zero or negative) use the same 1024:600 fallback.
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = (width * 600) / 1024
        }


    }
}
