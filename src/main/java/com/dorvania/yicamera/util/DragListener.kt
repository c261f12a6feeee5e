/*
 * Lets a view be dragged inside the activity's content area and, on release, slide to the nearer
 * left or right edge. onPressed caches the view size, the content size and the status bar height,
 * which onDragged then uses to clamp every move. The view shrinks while it is held and returns to
 * full scale when released.
 */
package com.dorvania.yicamera.util

import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.syvolin.base.BaseApplication
import com.syvolin.base.util.DensityUtils

class DragListener : TouchUtil.OnTouchGestureListener() {
    private var contentWidth = 0
    private var contentHeight = 0
    private var viewWidth = 0
    private var viewHeight = 0
    private var statusBarHeight = 0   //状态栏高度


    override fun onPressed(view: View, rawX: Int, rawY: Int, event: MotionEvent): Boolean {
        viewWidth = view.width
        viewHeight = view.height
        val root = view.rootView
        val content = root.findViewById<View>(android.R.id.content)
        contentWidth = content.width
        contentHeight = content.height
        statusBarHeight = DensityUtils.getStatusBarHeight(BaseApplication.getInstance())   //获取状态栏高度

        animateScale(view, true)
        return true
    }

    override fun onDragged(view: View, touchSlop: Int, rawX: Int, rawY: Int, deltaX: Int, deltaY: Int, totalDeltaX: Int, totalDeltaY: Int, event: MotionEvent): Boolean {
        // Keeps the view fully inside the content width. Example: content 1080 and view 120 limit
        // x to the range 0 to 960.
        view.x = (view.x + deltaX).coerceAtLeast(0f).coerceAtMost((contentWidth - viewWidth).toFloat())
        // The top limit is the status bar height, so the view cannot be dragged underneath the
        // status bar.
        view.y = (view.y + deltaY).coerceAtLeast(statusBarHeight.toFloat()).coerceAtMost((contentHeight - viewHeight).toFloat())
        return true
    }

    override fun onReleased(view: View, touchSlop: Int, lastRawX: Int, lastRawY: Int, totalDeltaX: Int, totalDeltaY: Int, lastDeltaX: Int, lastDeltaY: Int, event: MotionEvent): Boolean {
        animateSnapToEdge(view)
        animateScale(view, false)
        return true
    }

    private fun animateScale(view: View, isDown: Boolean) {
        // 0.9 while the finger is down and 1.0 after release, each animated over 100 ms.
        val scale = if (isDown) 0.9f else 1.0f
        view.animate().scaleX(scale).scaleY(scale).setDuration(100).start()
    }

    private fun animateSnapToEdge(view: View) {
        val timeInterpolator = DecelerateInterpolator()
        // The same centre test as DebugIcon. With content 1080 and view 120, a view at x 500 has
        // its centre at 560, which is past 540, so the target is 960.
        view.animate().setInterpolator(timeInterpolator)
            .translationX(
                if (view.x + viewWidth / 2f > contentWidth / 2f) {
                    (contentWidth - viewWidth).toFloat()
                } else 0f
            )
            .setDuration(100)
            .withEndAction{
                noOp()
            }
            .start()
    }

    companion object {
        private fun noOp() {

        }
    }

}
