package com.dorvania.yicamera.calendar;

import android.animation.Animator;

/**
 * An Animator listener that does nothing, for the title animations to override what they need.
 */
public class AnimationListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
