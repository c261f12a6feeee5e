/*
 * A PopupWindow pulses one child of its content view, with id fe, by scaling it between 1 and 1.5
 * while shown. The constructor builds the animator, showAtLocation starts it 500 ms after showing,
 * and dismiss cancels it.
 */
package com.dorvania.yicamera.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.syvolin.yiplayer.R;

public class CustomPopupWindow extends PopupWindow {

   public Animator animator;

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        // The view with this id must exist in the content view, since createAnimator targets it.
        View view = contentView.findViewById(R.id.fe);
        //创建属性动画
        animator = createAnimator(view);
    }

    ///写一个动画
    public final ObjectAnimator createAnimator(View target) {
        // Scales X and Y together from 1 to 1.5 around the view's pivot.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("scaleX", 1f, 1.5f), PropertyValuesHolder.ofFloat("scaleY", 1f, 1.5f));
        objectAnimator.setDuration(500);
        // With REVERSE and infinite repeats each 500 ms grow is followed by a 500 ms shrink, one
        // second per pulse, until cancel is called.
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);////-1表示无限循环
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);////指定动画的重复类型
        return objectAnimator;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling stops the endless pulse so it does not keep running after the popup is gone.
        animator.cancel();

    }

    ///展示
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        //延迟500ms
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A popup dismissed within the delay is not started: dismiss could not cancel it yet.
                if (isShowing()) animator.start();
            }
        }, 500);

    }
}
