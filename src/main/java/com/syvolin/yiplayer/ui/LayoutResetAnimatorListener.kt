/*
 * When an animation ends, it takes the fragment's rlContainer layout params, puts the container
 * below view K9 with a zero top margin, and leaves the params in the shared ref.
 */
package com.syvolin.yiplayer.ui

import android.animation.Animator
import android.widget.RelativeLayout
import com.syvolin.yiplayer.R
import kotlin.jvm.internal.Ref

class LayoutResetAnimatorListener(
    private val ref: Ref.ObjectRef<RelativeLayout.LayoutParams?>,
    private val fragment: BallCameraPlayerFragment,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // If binding or rlContainer is null, ref becomes null and the next two steps are skipped
        // by the safe calls.
        ref.element =
            fragment.binding?.rlContainer?.layoutParams as RelativeLayout.LayoutParams?
        ref.element?.addRule(RelativeLayout.BELOW, R.id.K9)
        ref.element?.topMargin = 0
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
