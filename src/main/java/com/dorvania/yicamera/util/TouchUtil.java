/*
 * Turns raw touch events on a View into a simple gesture model: press, drag locked to one of four
 * directions, and release with fling velocities. A click or long click fires only when no drag got
 * past the touch slop. onTouch lazily reads the slop and fling limits from ViewConfiguration and
 * feeds each event to a VelocityTracker. It then dispatches to onActionDown, onActionMove or
 * onActionUp. These update the shared coordinates and state, then call the abstract onPressed,
 * onDragged and onReleased hooks. resetGesture puts the coordinates back to -1 after every
 * release. setTouchListener attaches a listener to a view.
 */
package com.dorvania.yicamera.util;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TouchUtil {

    /**
     * 不能被实例化
     */
    public TouchUtil() {
        // Blocks instances of the outer class. The nested static listener can still be created.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    // ================
    // = OnTouchGesture =
    // ================

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnlyMarker {
    }


    /**
     * 滑动的方向
     */
    public static final int DIRECTION_NONE = 0x00;
    /**
     * Single-bit values; onActionMove assigns exactly one of them per gesture.
     */
    public static final int DIRECTION_LEFT = 0x01;
    public static final int DIRECTION_UP = 0x02;
    public static final int DIRECTION_RIGHT = 0x04;
    public static final int DIRECTION_DOWN = 0x08;


    /**
     * 滑动手势监听器
     */
    public abstract static class OnTouchGestureListener implements View.OnTouchListener {
        public static final int STATE_NONE = 0x00;// 初始状态
        public static final int STATE_PRESSED = 0x01;// 按下
        public static final int STATE_MOVING = 0x02;// 拖动
        /**
         * Upper bound, in milliseconds from down to up, for treating a gesture as a click rather
         * than a long click.
         */
        public static final int FLING_TIME_MS = 1000;// 点击与长按的时间界限
        /**
         * -1 means no gesture is in progress; onActionMove checks for this.
         */
        public int downX;// 按下时横坐标
        public int downY;// 按下时纵坐标
        public int lastX;// 上一次横坐标
        public int lastY;// 上一次纵坐标
        public int gestureState;// 手势所处状态
        public int direction;// 移动方向
        /**
         * Obtained in onTouch, then recycled and nulled in onActionUp, so each gesture gets a
         * fresh tracker.
         */
        public VelocityTracker velocityTracker;
        public int minFlingVelocity;
        public int maxFlingVelocity;
        /**
         * 0 means not yet loaded. onTouch fills this and both fling limits from ViewConfiguration
         * on the first event.
         */
        public int touchSlop;

        {
            // Starts in the -1 state, so a move that arrives without a down still begins a
            // gesture.
            resetGesture(-1, -1);
        }

        /**
         * TouchEvent.ACTION_DOWN
         *
         * @param rawX 横向位置
         * @param rawY 纵向位置
         * @return 是否已消费事件
         */
        public abstract boolean onPressed(View v, int rawX, int rawY, MotionEvent event);

        /**
         * TouchEvent.ACTION_MOVE
         *
         * @param direction    手势移动方向,参见TouchUtil.DIRECTION_xxx,取值1或2或4或8,可以用一定方向来控制其他事件
         * @param rawX         横向位置
         * @param rawY         纵向位置
         * @param movedX       本次移动的横向距离
         * @param movedY       本次移动的纵向距离
         * @param distanceTotX 总共移动的横向距离
         * @param distanceTotY 总共移动的纵向距离
         * @return 是否已消费事件
         */
        public abstract boolean onDragged(View v, @SourceOnlyMarker int direction, int rawX, int rawY, int movedX, int movedY, int distanceTotX, int distanceTotY, MotionEvent event);

        /**
         * TouchEvent.ACTION_UP
         *
         * @param direction    手势移动方向
         * @param rawX         横向位置
         * @param rawY         纵向位置
         * @param distanceTotX 总共移动的横向距离
         * @param distanceTotY 总共移动的纵向距离
         * @param velocityX    横向速度
         * @param velocityY    纵向速度
         * @return 是否已消费事件
         */
        public abstract boolean onReleased(View v, @SourceOnlyMarker int direction, int rawX, int rawY, int distanceTotX, int distanceTotY, int velocityX, int velocityY, MotionEvent event);

        public boolean onActionDown(View v, MotionEvent event) {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            resetGesture(rawX, rawY);
            v.setPressed(true);
            return onPressed(v, rawX, rawY, event);
        }

        public boolean onActionMove(View v, MotionEvent event) {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            // 上一次保存的坐标为默认状态则重置手势参数
            if (downX == -1) {
                resetGesture(rawX, rawY);
                v.setPressed(true);
            }
            // 手势不处在已经按下状态则计算手势偏移
            if (gestureState != STATE_PRESSED) {
                // 移动的距离不超出设定值不调用事件
                if ((Math.abs(rawX - lastX) < touchSlop)
                        && (Math.abs(rawY - lastY) < touchSlop)) {
                    // Returning here skips the lastX/lastY update, so the slop is measured from
                    // the down point, not from each step.
                    return true;
                }
                // 更换为已按下并向指定方向移动的手势状态
                gestureState = STATE_PRESSED;
                if (Math.abs(rawX - lastX) >= Math.abs(rawY - lastY)) {// 判断横向纵向取向
                    if ((rawX - lastX) < 0) {// 判断正向负向滑动
                        direction = DIRECTION_LEFT;
                    } else {
                        direction = DIRECTION_RIGHT;
                    }
                } else if ((rawY - lastY) < 0) {
                    direction = DIRECTION_UP;
                } else {
                    direction = DIRECTION_DOWN;
                }
            }
            // movedX/movedY are relative to the previous move, and the totals are relative to the
            // down point.
            boolean consumed = onDragged(v, direction, rawX, rawY, rawX - lastX, rawY - lastY, rawX
                    - downX, rawY - downY, event);
            // 保存当前移动位置
            lastX = rawX;
            lastY = rawY;
            return consumed;
        }

        public boolean onActionUp(View v, MotionEvent event) {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            int velocityX = 0;
            int velocityY = 0;
            if (velocityTracker != null) {
                // Units of 1000 give pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                velocityX = (int) velocityTracker.getXVelocity();
                velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                // Speeds below the minimum fling become 0, so onReleased sees no fling on that
                // axis.
                if (Math.abs(velocityX) < minFlingVelocity) {
                    velocityX = 0;
                }
                if (Math.abs(velocityY) < minFlingVelocity) {
                    velocityY = 0;
                }
                velocityTracker = null;
            }
            v.setPressed(false);
            boolean consumed = onReleased(v, direction, rawX, rawY, rawX - downX, rawY - downY,
                    velocityX, velocityY, event);
            // Only a real ACTION_UP with the state still NONE (no movement past the slop) counts
            // as a tap. Example: an up 400 ms after down calls performClick, and 1500 ms calls
            // performLongClick. ACTION_CANCEL never clicks.
            if ((event.getAction() == MotionEvent.ACTION_UP)
                    && (gestureState == STATE_NONE)) {
                // 手势状态已经重置到了初始状态则判断点击
                if ((event.getEventTime() - event.getDownTime()) <= FLING_TIME_MS) {
                    v.performClick();
                } else {
                    v.performLongClick();
                }
            }
            // Resets to -1 so the next event starts a new gesture.
            resetGesture(-1, -1);
            return consumed;
        }

        /**
         * final because the instance initializer calls it. It also clears any tracked movement
         * history.
         */
        public final void resetGesture(int rawX, int rawY) {
            downX = rawX;
            downY = rawY;
            lastX = rawX;
            lastY = rawY;
            gestureState = STATE_NONE;
            direction = DIRECTION_NONE;
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (touchSlop == 0) {
                touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            }
            if (maxFlingVelocity == 0) {
                maxFlingVelocity = ViewConfiguration.get(v.getContext()).getScaledMaximumFlingVelocity();
            }
            if (minFlingVelocity == 0) {
                minFlingVelocity = ViewConfiguration.get(v.getContext()).getScaledMinimumFlingVelocity();
            }
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            // Each event is added to the tracker before dispatch, so the velocity computed on
            // release includes the moves.
            velocityTracker.addMovement(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return onActionDown(v, event);
                case MotionEvent.ACTION_MOVE:
                    return onActionMove(v, event);
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    return onActionUp(v, event);
                // Other actions, such as extra pointers, are not handled and report the event as
                // unconsumed.
                default:
                    return false;
            }
        }

    }


    /**
     * 设置触屏手势监听
     *
     * @param view     事件接收view
     * @param listener 手势监听
     * @see OnTouchGestureListener#onPressed
     * @see OnTouchGestureListener#onDragged
     * @see OnTouchGestureListener#onReleased
     */
    public static void setTouchListener(final View view, final OnTouchGestureListener listener) {
        // A null view or listener is ignored and nothing is attached.
        if ((view != null)
                && (listener != null)) {
            view.setOnTouchListener(listener);
        }
    }


}
