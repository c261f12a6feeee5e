/*
 * Touch listener that consumes every event, so the view's own touch handling never runs.
 */
package com.dorvania.yicamera.fragment

import android.view.MotionEvent
import android.view.View

class TouchInterceptor : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // 拦截所有的触摸事件
        return true
    }
}
