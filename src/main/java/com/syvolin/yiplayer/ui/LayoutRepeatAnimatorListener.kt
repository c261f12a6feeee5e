/*
 * Listens to a repeating animator and, on repeat, adds a LayoutResetAnimatorListener that shares
 * the same ref and fragment. The reset listener then writes the container's layout params into
 * that ref when the animation ends.
 */
package com.syvolin.yiplayer.ui

import android.animation.Animator
import kotlin.jvm.internal.Ref
import android.widget.RelativeLayout

class LayoutRepeatAnimatorListener(
    private val ref: Ref.ObjectRef<RelativeLayout.LayoutParams?>,
    private val fragment: BallCameraPlayerFragment,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    /**
     * The first repeat registers a single reset listener, which runs when the animation ends.
     */
    override fun onAnimationRepeat(animation: Animator) {
        // `!= false` also adds the listener when listeners is null. The check matches any
        // LayoutResetAnimatorListener, so later repeats do not stack duplicates.
        if (animation.listeners?.none { it is LayoutResetAnimatorListener } != false) {
            animation.addListener(LayoutResetAnimatorListener(ref, fragment))
        }
    }
}
