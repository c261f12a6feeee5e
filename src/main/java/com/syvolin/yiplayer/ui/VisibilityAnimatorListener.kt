/*
 * Toggles a view's visibility around an animation. With show true the target becomes VISIBLE at
 * start; with show false it becomes GONE only at the end, so it stays visible while the hide
 * animation runs. Repeat and cancel do nothing.
 */
package com.syvolin.yiplayer.ui

import android.animation.Animator
import android.view.View

class VisibilityAnimatorListener(private val show: Boolean ,private val target: View) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        if(!this.show){
            this.target.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        if(this.show){
            this.target.visibility = View.VISIBLE
        }
    }

}
