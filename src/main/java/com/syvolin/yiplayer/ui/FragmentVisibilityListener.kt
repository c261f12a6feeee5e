/*
 * Sets a view VISIBLE when an animation moving it in starts, and GONE when one moving it out ends;
 * cancel and repeat change nothing.
 */
package com.syvolin.yiplayer.ui

import android.animation.Animator
import android.view.View

class FragmentVisibilityListener(val moveIn: Boolean, val view: View) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        if (!moveIn) {
            view?.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        if (moveIn) {
            view?.visibility = View.VISIBLE
        }
    }
}
