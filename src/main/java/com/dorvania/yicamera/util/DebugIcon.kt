/*
 * A floating view that can be dragged, created once as a shared instance on the overlay holder's
 * application. Touches go to DragListener and a click calls InjectorHolder.inject. Each time the
 * view is attached to a window, it is placed at one third of the screen height, against the side
 * edge nearer its centre.
 */
package com.dorvania.yicamera.util

import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import app.injector2.InjectorHolder
import com.dorvania.yicamera.R

@SuppressLint("ViewConstructor")
class DebugIcon : RelativeLayout(DebugOverlayManager.holder.getApplication()) {

    init {
        View.inflate(context, R.layout.bh,this)
        TouchUtil.setTouchListener(this, DragListener())
        setOnClickListener {
            InjectorHolder.inject(DebugOverlayManager.holder.getApplication())
        }
    }

    private fun wrapPosition(){
        // Posted so that this view and the content view have been laid out and their widths are no
        // longer zero.
        post {
            val root = rootView
            val content = root.findViewById<View>(android.R.id.content) ?: return@post

            y = (DisplayUtil.getScreenHeight(context) / 3).toFloat()
            // Example: content width 1080, icon width 120, x 100. Then 100 + 60 = 160, which is
            // not past 540, so x becomes 0.
            x = if (x + width / 2f > content.width / 2f) (content.width - width).toFloat() else 0f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        wrapPosition()
    }

    companion object{
        fun setIconVisible(isShow:Boolean){
            getInstance().visibility = if (isShow) VISIBLE else GONE
        }

        /**
         * Built when the companion object is initialised, so the holder's application must be
         * available by the first use.
         */
        private val instance = DebugIcon()

        fun getInstance():DebugIcon{
            return instance
        }
    }

}
