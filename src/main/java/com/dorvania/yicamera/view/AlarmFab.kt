/*
 * Wraps an inflated layout so that taps on its inner image go to this view's own click listener.
 * startAnim and stopAnim drive the inner RippleView and do nothing if that view was not found.
 */
package com.dorvania.yicamera.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.dorvania.yicamera.R

class AlarmFab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var rView: View? = null
    private var rippleView: RippleView? = null

    init {
        rView = LayoutInflater.from(context)
            .inflate(R.layout.P7, this, true)
        rippleView = findViewById(R.id.ki0)
        // Callers set one listener on the AlarmFab, and clicks on the child image reach it through
        // callOnClick.
        findViewById<AppCompatImageView>(R.id.HG).setOnClickListener {
            this@AlarmFab.callOnClick()
        }
    }

    fun startAnim() {
        rippleView?.startRepeatAnim(1500L)
    }

    fun stopAnim() {
        rippleView?.stopAnim()
    }

}
