/*
 * A NestedScrollView that ignores touch scrolling until setScrollEnabled(true) is called and
 * reports small downward drags to a listener. Each touch event it handles is first fed to a
 * GestureDetector, whose onScroll callback filters the vertical distance before the normal scroll
 * handling runs.
 */
package com.syvolin.yiplayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

import com.syvolin.log.AntsLog

import kotlin.math.abs

class YiNestScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs) {
    private val TAG = "YiNestScrollView"
    private var scrollListener: ScrollListener? = null
    private var touchX = 0
    private var touchY = 0
    /*对事件的监听*/
    private var mGestureDetector: GestureDetector? = null
    private var enabled = false
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning false while disabled, which is the default, also skips the gesture detector,
        // so the listener is not called either.
        if (!enabled) return false
        if (mGestureDetector != null) {
            mGestureDetector!!.onTouchEvent(ev)
        }
        return super.onTouchEvent(ev)
    }

    fun setScrollEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setScrollListener(scrollListener: ScrollListener?) {
        this.scrollListener = scrollListener
    }

    init {
        mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                AntsLog.e(TAG, " onscroll y $distanceY")
                // only small downward drags are reported to the listener
                if (distanceY < 0 && abs(distanceY) < 15f) {
                    // distanceY is the previous position minus the current one, so a negative
                    // value means the finger moved down; -10 is reported as -10, while -20 or +5
                    // are dropped, and toInt truncates toward zero, so -0.6 is reported as 0.
                    scrollListener?.onScrollChanged(distanceY.toInt())
                }
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        })
    }

    interface ScrollListener {
        fun onScrollChanged(scrollY: Int)
    }
}
