/*
 * Extends PopupWindow with paired slide-and-fade show and hide animations, plus a height that
 * fills the screen below an anchor. The show methods set the height before displaying the window.
 * The slide methods only animate the two views they are given; the hide variant closes the window
 * when the fade ends. Overriding dismiss lets an optional listener intercept close requests, so
 * the animated hide calls the superclass dismiss directly.
 */
package com.dorvania.yicamera.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public class AntsPopupWindow extends PopupWindow {
    /**
     * When this is set, dismiss() calls it instead of closing the window.
     */
    public OnTouchOutsideListener touchOutsideListener;

    public AntsPopupWindow(View contentView) {
        super(contentView);
    }

    public AntsPopupWindow(int width, int height) {
        super(width, height);
    }

    public AntsPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public AntsPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    // 收起动画,默认时长400毫秒
    public void slideUpAndDismiss(final View parentView, final View contentView) {
        slideUpAndDismissWithDuration(parentView, contentView, 400);
    }

    // slideOutUp and dismiss, duration的单位是毫秒
    public void slideUpAndDismissWithDuration(final View parentView, final View contentView, long duration) {
        // 位移动画
        Animation contentViewAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        // The translation moves Y from 0 to -1 times the content's own height, e.g. a 300 px view
        // ends 300 px above where it started.
        contentViewAnim.setDuration(duration);
        Interpolator decelerateInterpolator = new DecelerateInterpolator();
        contentViewAnim.setInterpolator(decelerateInterpolator);
        contentView.startAnimation(contentViewAnim);
        // 渐变动画
        Animation parentViewAnim = new AlphaAnimation(1.0f, 0.0f);
        parentViewAnim.setDuration(duration);
        parentViewAnim.setInterpolator(decelerateInterpolator);
        parentViewAnim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calling super.dismiss() skips the override, so the window closes even when a
                // touch-outside listener is set.
                contentView.clearAnimation();
                parentView.clearAnimation();
                AntsPopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Only the parent animation carries the listener; both animations share the same duration
        // and interpolator, so the window closes at the end of the slide as well.
        parentView.startAnimation(parentViewAnim);
    }

    public interface OnTouchOutsideListener {
        void dismiss();
    }

    public void setOnTouchOutsideListener(OnTouchOutsideListener listener) {
        this.touchOutsideListener = listener;
    }

    /**
     * Every dismiss request, including outside taps handled by PopupWindow, goes to the listener
     * when one is present. The window then stays open until something calls the superclass
     * dismiss, as slideUpAndDismissWithDuration does.
     */
    @Override
    public void dismiss() {
        if (touchOutsideListener != null) {
            touchOutsideListener.dismiss();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // Height runs from the anchor's visible bottom to the screen bottom, e.g. a 2000 px screen
        // with an anchor bottom at 300 px gives 1700 px.
        setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        super.showAsDropDown(anchor);
    }

    /**
     * Uses the same sizing as the showAsDropDown override and calls the superclass method
     * directly.
     */
    public void showBelowAnchorFullHeight(Activity activity, View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        super.showAsDropDown(anchor);
    }

    // 下拉动画
    public void slideDownAndShow(final View parentView, final View contentView) {
        slideDownAndShowWithDuration(parentView, contentView, 400);
    }

    // slideInDown , duration的单位是毫秒
    public void slideDownAndShowWithDuration(final View parentView, final View contentView, long duration) {
        // 位移动画
        Animation contentViewAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);
        // Content starts one full height above its place and slides down while the parent fades
        // in; unlike the hide, the end listener only clears the animations.
        contentViewAnim.setDuration(duration);
        Interpolator decelerateInterpolator = new DecelerateInterpolator();
        contentViewAnim.setInterpolator(decelerateInterpolator);
        contentView.startAnimation(contentViewAnim);
        // 渐变动画
        Animation parentViewAnim = new AlphaAnimation(0.0f, 1.0f);
        parentViewAnim.setDuration(duration);
        parentViewAnim.setInterpolator(decelerateInterpolator);
        parentViewAnim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.clearAnimation();
                parentView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        parentView.startAnimation(parentViewAnim);
    }
}
