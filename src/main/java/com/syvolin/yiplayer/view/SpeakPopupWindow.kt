/*
 * Shows a square speaking indicator popup centred over an anchor view and runs two pulsing
 * animations while it is visible. The constructor inflates the layout, keeps the icon and ring
 * image views and sizes the window from one dimension. showAnchored places the window and calls
 * toggleAnimation(true), which starts the icon pulse at once and schedules the ring pulse on the
 * main looper. dismiss clears both animations before the window closes.
 */
package com.syvolin.yiplayer.view

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import com.syvolin.base.view.AntsPopupWindow
import com.syvolin.yiplayer.R

class SpeakPopupWindow(context: Activity) : AntsPopupWindow(context) {
    private var speakIcon: ImageView? = null
    private var speakRing: ImageView? = null
    var context: Activity = context

    init {
        val root: View = LayoutInflater.from(context).inflate(R.layout.V8, null)
        speakIcon = root.findViewById<ImageView>(R.id.Vc)
        speakRing = root.findViewById<ImageView>(R.id.Wc)
        contentView = root
        // Width and height read the same dimension, so the window is square; showAnchored reads it
        // again to centre the window.
        width = context.resources.getDimensionPixelSize(R.dimen.Wb)
        height = context.resources.getDimensionPixelSize(R.dimen.Wb)
        isFocusable = true
        isOutsideTouchable = true
    }

    fun showAnchored(anchor: View) {
        val position = IntArray(2)
        anchor.getLocationInWindow(position)
        // getLocationInWindow gives the anchor's top-left corner in window coordinates; adding
        // half the anchor size and subtracting half the popup size centres the popup, e.g. x 100,
        // anchor width 80, popup 60 gives 100 + 40 - 30 = 110.
        showAtLocation(anchor, Gravity.NO_GRAVITY,
                position[0] + anchor.width / 2 - context.resources.getDimensionPixelSize(R.dimen.Wb) / 2,
                position[1] + anchor.height / 2 - context.resources.getDimensionPixelSize(R.dimen.Wb) / 2)
        toggleAnimation(true)
    }

    override fun dismiss() {
        toggleAnimation(false)
        super.dismiss()
    }

    fun toggleAnimation(forward: Boolean) {
        if (forward) {
            val alphaAnimation = AlphaAnimation(1f, 0f)
            alphaAnimation.duration = 1200
            alphaAnimation.repeatCount = Animation.INFINITE
            alphaAnimation.interpolator = LinearInterpolator()
            val scaleAnimation = ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation.duration = 1200
            scaleAnimation.repeatCount = Animation.INFINITE
            scaleAnimation.interpolator = LinearInterpolator()

            // AnimationSet(false) lets each child keep its own linear interpolator; both run
            // together, growing the view to 1.5 times its size about its centre while fading from
            // opaque to clear, repeating without end.
            val animationSet = AnimationSet(false)
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(alphaAnimation)
            speakIcon?.startAnimation(animationSet)
            // The ring starts 600 ms later, half of the 1200 ms cycle, so its pulse runs half a
            // period behind the icon's.
            Handler(Looper.getMainLooper()).postDelayed({ startRippleAnimation(this@SpeakPopupWindow) }, 600)
        } else {
            speakIcon?.clearAnimation()
            speakRing?.clearAnimation()
        }
    }

    companion object {
        /**
         * Applies the same scale-and-fade set to the given window's ring view, doing nothing if
         * that view was not found.
         */
        private fun startRippleAnimation(window: SpeakPopupWindow) {
            val alphaAnimation = AlphaAnimation(1f, 0f)
            alphaAnimation.duration = 1200
            alphaAnimation.repeatCount = Animation.INFINITE
            alphaAnimation.interpolator = LinearInterpolator()
            val scaleAnimation = ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation.duration = 1200
            scaleAnimation.repeatCount = Animation.INFINITE
            scaleAnimation.interpolator = LinearInterpolator()

            val animationSet = AnimationSet(false)
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(alphaAnimation)
            window.speakRing?.startAnimation(animationSet)
        }
    }
}
