package com.dorvania.yicamera.fragment

import android.view.MotionEvent
import android.view.View

/**
 * Set on the alert tab's delete bar, which lies over the activity's root: it takes every touch, so
 * none reaches the views under the bar.
 */
class AlertDeleteTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}
