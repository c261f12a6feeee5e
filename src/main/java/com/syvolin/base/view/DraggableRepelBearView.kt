/*
 * Shows a label that can be dragged up and down inside its parent, and a touch that does not move
 * counts as a click. ACTION_DOWN records the parent height, the status bar height and the starting
 * y. ACTION_MOVE shifts the view and clamps it to the parent. ACTION_UP fires performClick only
 * when no move went past the threshold. When a header is set, the view cannot be dragged above the
 * status bar height instead of zero.
 */
package com.syvolin.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.syvolin.base.BaseApplication
import com.syvolin.base.R
import com.syvolin.log.AntsLog

class DraggableRepelBearView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var clickListener: OnClickListener? = null

    private var tvRepelBear: TextView? = null
    private var lastY = 0f; //上次移动位置的y坐标
    private var isDragging = false; //是否正在拉动
    private var rootViewHeight = 0; //父布局view的高度
    private var statusBarHeight= 0
    private var hasHeader = false; //是否有header

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.e2, this, true)
        tvRepelBear = inflate.findViewById(R.id.tc);
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.getAction()) {
            MotionEvent.ACTION_DOWN -> {
                val parent = parent
                if (parent is View) {
                    rootViewHeight = parent.height
                } else {
                    rootViewHeight = rootView.findViewById<View>(android.R.id.content).height
                }
                statusBarHeight = ImmersionBar.getStatusBarHeight(BaseApplication.getInstance())
                AntsLog.d("DraggableRepelBearView", "statusBarHeight: $statusBarHeight")
                AntsLog.d("DraggableRepelBearView", "rootViewHeight: $rootViewHeight, height: $height")
                // Event y is relative to this view, which moves with the finger, so the down
                // position stays the reference for every move.
                lastY = event.getY();
                isDragging = false;
            }
            MotionEvent.ACTION_MOVE -> {
                // 计算拖动的位移
                val dy = event.getY() - lastY
                // A move of more than 5 px marks a drag, and the flag stays set until ACTION_UP.
                if (Math.abs(dy) > 5) {
                    isDragging = true
                }
                var newY = y + dy
                // 设置新的位置
                val maxY: Float = (rootViewHeight - height).toFloat()
                // The clamp applied last wins when the limits cross. With a header, maxY wins over
                // the status bar height. Without one, 0 wins over maxY.
                if (hasHeader) {
                    newY = kotlin.math.max(statusBarHeight.toFloat(), newY)
                    y = kotlin.math.min(newY, maxY)
                } else {
                    newY = kotlin.math.min(maxY, newY)
                    y = kotlin.math.max(0f, newY)
                }
                AntsLog.d("DraggableRepelBearView", "dy: $dy, y: $y")
            }
            MotionEvent.ACTION_UP-> {
                if(!isDragging) {//没有拖动时才响应点击
                    performClick()
                }
                isDragging = false;
            }
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        // The bear listener runs after the standard click handling in super.
        clickListener?.onClick(this)
        return true
    }

    fun setHasHeader(hasHeader: Boolean) {
        // This takes effect from the next move event.
        this.hasHeader = hasHeader
    }

    fun setOnBearClickListener(listener: OnClickListener) {
        this.clickListener = listener
    }

    fun setText(text: String) {
        tvRepelBear?.setText(text)
    }
}
