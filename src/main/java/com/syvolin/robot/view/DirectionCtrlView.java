/*
 * A joystick-style control: a knob drawable follows the finger inside a circle sized from the
 * view's width, and when the touch enters an outer third on one side, the matching highlight
 * drawable covers the view and the direction goes to a single listener. onMeasure fixes the center
 * and radius, onTouchEvent moves or clamps the knob and calls directionCtrl, which keeps
 * lastDirection so the listener hears each direction once per entry and onTouchUp when the touch
 * leaves the zones or lifts. Directions are coded 0 left, 1 right, 2 top, 3 bottom.
 */
package com.syvolin.robot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.syvolin.robot.R;

public class DirectionCtrlView extends FrameLayout {
    private static final String TAG = "DirectionCtrlView";

    private int centerX;
    private int centerY;
    private int mCurrentY;
    private int mCurrentX;
    private Drawable mCenterDragBitmap;
    private int smartRadius;// 暂时用正方形边长的一半，作为可拖动bitmap的半径大小
    /**
     * Set while a finger is down so that a re-measure during a drag does not snap the knob back to
     * the center.
     */
    private boolean isMoved;

    private int bigRadius;// view背景大圆半径

    private Drawable mLeftDragBitmap;
    private Drawable mRightDragBitmap;
    private Drawable mTopDragBitmap;
    private Drawable mBottomDragBitmap;
    private int viewWidth;
    /**
     * -1 means no direction is active, otherwise 0 to 3; onDraw reads it to choose the highlight,
     * and the touch code compares against it to suppress repeated callbacks.
     */
    private int lastDirection = -1;
    private DirectionListener mDirectionListener;
    private boolean isCrossScreen;

    public DirectionCtrlView(Context context) {
        super(context);
        init();
    }

    public DirectionCtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DirectionCtrlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mCenterDragBitmap = getResources().getDrawable(isCrossScreen
                ? R.drawable.ac
                : R.drawable.Yb);
        // The knob's half-width limits its travel: a 60 px-wide drawable gives 30, so the knob
        // center may move at most bigRadius - 30 from the view center.
        smartRadius = mCenterDragBitmap.getMinimumWidth() / 2;

        mLeftDragBitmap = getResources().getDrawable(R.drawable.un);
        mRightDragBitmap = getResources().getDrawable(R.drawable.vn);
        mTopDragBitmap = getResources().getDrawable(R.drawable.qk);
        mBottomDragBitmap = getResources().getDrawable(R.drawable.jk);
    }

    public void addDirectionListener(DirectionListener listener) {
        mDirectionListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw center bitmap
        if (mCenterDragBitmap != null) {
            mCenterDragBitmap.setBounds(
                    mCurrentX - smartRadius, mCurrentY - smartRadius,
                    mCurrentX + smartRadius, mCurrentY + smartRadius
            );
            mCenterDragBitmap.draw(canvas);
        }
        // draw left right top bottom bitmap
        if(lastDirection > -1){
            // Both sides of the bounds use the width, so the highlight is drawn as a
            // width-by-width square from the top-left corner.
            Rect bounds = new Rect(0, 0, viewWidth, viewWidth);
            switch (lastDirection){
                case 0:
                    mLeftDragBitmap.setBounds(bounds);
                    mLeftDragBitmap.draw(canvas);
                    break;
                case 1:
                    mRightDragBitmap.setBounds(bounds);
                    mRightDragBitmap.draw(canvas);
                    break;
                case 2:
                    mTopDragBitmap.setBounds(bounds);
                    mTopDragBitmap.draw(canvas);
                    break;
                case 3:
                    mBottomDragBitmap.setBounds(bounds);
                    mBottomDragBitmap.draw(canvas);
                    break;
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width spec is read; for a width of 300 this gives bigRadius 150 and a center at
        // (150, 150).
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        bigRadius = viewWidth / 2;
        centerX = bigRadius;
        centerY = bigRadius;
        if (!isMoved) {
            mCurrentX = centerX;
            mCurrentY = centerY;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Zone boundary for directionCtrl: with width 300 the left zone is x < 100 and the right
        // zone x > 200, and likewise for y.
        float viewWidthLittle = viewWidth/3;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps a parent such as a scroll container from taking over the gesture while
                // dragging; released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                isMoved = true;
                double touchLength = calculationLength(x, y, centerX, centerY);
                // Touches outside the big circle are ignored entirely: the knob keeps its last
                // position and no direction check runs.
                if (touchLength <= bigRadius) {
                    // 如果触摸点没超出大圆
                    if (touchLength <= bigRadius - smartRadius) {
                        // 如果触摸点没超出可移动范围
                        mCurrentX = (int) x;
                        mCurrentY = (int) y;
                    } else {
                        // 如果触摸点已经超出可移动范围
                        mCurrentX = (int) ((x - centerX)
                                * (bigRadius - smartRadius) / touchLength + bigRadius);
                        mCurrentY = (int) ((y - centerY)
                                * (bigRadius - smartRadius) / touchLength + bigRadius);
                    }
                    directionCtrl(x, y,viewWidthLittle);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isMoved = false;
                mCurrentX = centerX;
                mCurrentY = centerY;
                // onTouchUp fires only when a direction was active, so a tap near the center
                // produces no callback.
                if(lastDirection != -1){
                    if(mDirectionListener!=null)
                        mDirectionListener.onTouchUp();
                    lastDirection = -1;
                }
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    private double calculationLength(float x, float y, float centerX, float centerY) {
        return Math.sqrt((x - centerX) * (x - centerX)
                + (y - centerY) * (y - centerY));
    }

    // Picks a direction when the touch lies in an outer third of the view and the
    // offset from the center points mainly that way; leaving all zones ends the touch.
    private void directionCtrl(float x, float y,float toLeftX){
        float downVector_X = x-centerX;
        float downVector_y = y-centerY;
        int currentDirection = -1;
        // Each branch needs both the coordinate zone and an offset that points mainly that way;
        // branches are tried left, right, top, bottom, so an exact diagonal (|dx| equal to |dy|)
        // goes to the horizontal side. Example at width 300: (50, 120) gives dx -100, dy -30, so
        // left; (50, 40) gives dx -100, dy -110, fails left and becomes top.
        if(x<toLeftX && downVector_X<0 &&Math.abs(downVector_X) >= Math.abs(downVector_y)){
            currentDirection = 0;
        }else if(x>toLeftX*2&& downVector_X >0 && downVector_X >= Math.abs(downVector_y)){
            currentDirection = 1;
        }else if(y<toLeftX && downVector_y <0 && Math.abs(downVector_X) <= Math.abs(downVector_y)){
            currentDirection = 2;
        }else if(y>toLeftX*2 && downVector_y >0 && Math.abs(downVector_X) <= downVector_y){
            currentDirection = 3;
        }else if(lastDirection != -1){
            if(mDirectionListener!=null)
                mDirectionListener.onTouchUp();
            lastDirection = -1;
            return;
        }
        // Moving within the same zone, or staying outside all zones while none is active (-1
        // equals -1), returns without any callback.
        if(currentDirection == lastDirection) return;
        if(mDirectionListener!=null){
            switch (currentDirection){
                case 0:
                    mDirectionListener.onTouchDirection(0);
                    break;
                case 1:
                    mDirectionListener.onTouchDirection(1);
                    break;
                case 2:
                    mDirectionListener.onTouchDirection(2);
                    break;
                case 3:
                    mDirectionListener.onTouchDirection(3);
                    break;
            }
        }
        // Updated even without a listener, so the highlight still follows the touch.
        lastDirection = currentDirection;
    }

    public interface DirectionListener{
        void onTouchDirection(int touch);
        void onTouchUp();
    }

    /**
     * Re-running init reloads every drawable and recomputes smartRadius for the knob drawable the
     * flag selects; nothing here triggers a redraw.
     */
    public void setCrossScreen(boolean isCrossScreenVal) {
        isCrossScreen = isCrossScreenVal;
        init();
    }

}
