/*
 * Implements a circular joystick: a knob drawable follows the finger inside a circle sized from
 * the measured width, and each touch is classified as left, right, up or down. The
 * OnDirectionListener hears only when that direction changes or ends. onMeasure fixes the center
 * and radius, onTouchEvent moves the knob and calls directionCtrl, and onDraw paints the knob plus
 * the ring image for lastDirection. lastDirection, which is -1 when no direction is active, is the
 * state shared by touch handling, direction detection and drawing.
 */
package com.syvolin.devicefunction.directionctrl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.syvolin.yiplayer.R;

import app.obtevel.util.LogHelper;

public class DirectionCtrlView extends FrameLayout {
    private static final String TAG = "DirectionCtrlView";

    /**
     * bigRadius is half the width, and smartRadius is half the knob drawable's minimum width.
     */
    private int bigRadius; //view的半径
    private int smartRadius; //按钮的半径（控制小球半径）
    private int centerX;
    private int centerY;

    /**
     * The view is treated as square: the height is never read, and the center's Y equals its X.
     */
    private int viewWidth;

    private int mCurrentX;
    private int mCurrentY;
    /**
     * Stays true during a press, so a re-measure mid-drag does not snap the knob back to the
     * center.
     */
    private boolean isMoved;
    private OnDirectionListener mDirectionListener;
    private boolean isCrossScreen;

    //小球中心图片
    private Drawable mCenterDragBitmap;
    //上下左右外环图片
    private Drawable mLeftDragBitmap;
    private Drawable mRightDragBitmap;
    private Drawable mTopDragBitmap;
    private Drawable mBottomDragBitmap;

    /**
     * The last reported direction, 0 to 3 as listed in OnDirectionListener, or -1 when none.
     */
    private int lastDirection = -1;

    public DirectionCtrlView(Context context) {
        super(context);
        init();
    }

    public DirectionCtrlView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public DirectionCtrlView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private double calculationLength(float currentX, float currentY, float centerX, float centerY) {
        return Math.sqrt((currentX - centerX) * (currentX - centerX) + (currentY - centerY) * (currentY - centerY));
    }

    private void init() {
        // isCrossScreen is still false while the constructors run, so the first init loads the
        // default set. setCrossScreen calls init again, which reloads the drawables and recomputes
        // smartRadius from the new knob.
        mCenterDragBitmap = getResources().getDrawable(isCrossScreen ? R.drawable.Yb : R.drawable.Wb);
        smartRadius = mCenterDragBitmap.getMinimumWidth() / 2;
        mLeftDragBitmap = getResources().getDrawable(isCrossScreen ? R.drawable.Zb : R.drawable.cc);
        mRightDragBitmap = getResources().getDrawable(isCrossScreen ? R.drawable.ac : R.drawable.dc);
        mTopDragBitmap = getResources().getDrawable(isCrossScreen ? R.drawable.bc : R.drawable.ec);
        mBottomDragBitmap = getResources().getDrawable(isCrossScreen ? R.drawable.Xb : R.drawable.Vb);
    }

    public void addDirectionListener(OnDirectionListener directionListener) {
        this.mDirectionListener = directionListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画小球
        if (null != mCenterDragBitmap) {
            // Draws the knob as a square of side 2 × smartRadius centered on the current knob
            // point.
            mCenterDragBitmap.setBounds(mCurrentX - smartRadius, mCurrentY - smartRadius, mCurrentX + smartRadius, mCurrentY + smartRadius);
            mCenterDragBitmap.draw(canvas);
        }

        if (lastDirection > -1) {
            // The ring image for the active direction covers the whole viewWidth square.
            Rect rect = new Rect(0, 0, viewWidth, viewWidth);
            switch (lastDirection) {
                case 0:
                    mLeftDragBitmap.setBounds(rect);
                    mLeftDragBitmap.draw(canvas);
                    break;
                case 1:
                    mRightDragBitmap.setBounds(rect);
                    mRightDragBitmap.draw(canvas);
                    break;
                case 2:
                    mTopDragBitmap.setBounds(rect);
                    mTopDragBitmap.draw(canvas);
                    break;
                case 3:
                    mBottomDragBitmap.setBounds(rect);
                    mBottomDragBitmap.draw(canvas);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        bigRadius = viewWidth / 2;

        centerX = viewWidth / 2;
        centerY = centerX;

        if (!isMoved) {
            mCurrentX = centerX;
            mCurrentY = centerY;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float currentX = event.getX();
        final float curretnY = event.getY();
        // Direction zones use thirds of the width. In a 300 px view, left needs x below 100 and
        // right needs x above 200.
        final float directionLen = viewWidth / 3;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // Stops parent views from intercepting the gesture while the knob is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                isMoved = true;
                double length = calculationLength(currentX, curretnY, centerX, centerY);
                // Touches outside the big circle are ignored, so the knob and the direction keep
                // their last values.
                if (length <= bigRadius) {
                    if (length <= bigRadius - smartRadius) { //当前点在大圆内
                        mCurrentX = (int) currentX;
                        mCurrentY = (int) curretnY;
                    } else { //在大圆外，调整小球位置
                        // Beyond the inner radius, the knob is pulled along the same ray onto the
                        // circle of radius bigRadius − smartRadius. Example: center 150, bigRadius
                        // 150, smartRadius 30, touch at (290,150) gives length 140 > 120, so knob
                        // x = 150 + 140 × 120 / 140 = 270.
                        mCurrentX = (int) (centerX + (currentX - centerX) * (bigRadius - smartRadius) / length);
                        mCurrentY = (int) (centerY + (bigRadius - smartRadius) * (curretnY - centerY) / length);
                    }
                    // The direction is taken from the raw touch point, not from the clamped knob
                    // position.
                    directionCtrl(currentX, curretnY, directionLen);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isMoved = false;
                mCurrentX = centerX;
                mCurrentY = centerY;
                // onTouchUp is sent only if a direction was active, so a tap in the middle
                // produces no stop event.
                if (lastDirection != -1) {
                    mDirectionListener.onTouchUp();
                    lastDirection = -1;
                }
                invalidate();
                // Returns gesture interception to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // Always consumes the event, so the later MOVE and UP events of the gesture arrive here.
        return true;
    }

    public void setCrossScreen(boolean melt) {
        this.isCrossScreen = melt;
        init();
    }

    private void directionCtrl(float currentX, float curretnY, float directionLen) {
        int direction = -1;
        // Each direction needs the point in the outer third on that side and its own axis offset
        // at least as large as the other. Equal offsets resolve by branch order, left or right
        // first. With center 150, the point (50,120) has dx −100 and dy −30, so it is left.
        if (currentX < directionLen && currentX - centerX < 0
                && Math.abs(currentX - centerX) >= Math.abs(curretnY - centerY)) {
            direction = 0;
        } else if (currentX > directionLen * 2 && currentX - centerX > 0
                && currentX - centerX >= Math.abs(curretnY - centerY)) {
            direction = 1;
        } else if (curretnY < directionLen && curretnY - centerY < 0
                && Math.abs(currentX - centerX) <= Math.abs(curretnY - centerY)) {
            direction = 2;
        } else if (curretnY > directionLen * 2 && curretnY - centerY > 0
                && Math.abs(currentX - centerX) <= curretnY - centerY) {
            direction = 3;
        } else {
            // In the middle band, any active direction ends with onTouchUp. If none was active,
            // direction stays -1 and the equality check below returns.
            if (lastDirection != -1) {
                mDirectionListener.onTouchUp();
                lastDirection = -1;
                return;
            }
        }
        // Repeated moves within the same zone send nothing; only changes are reported.
        if (direction == lastDirection) {
            return;
        }
        switch (direction) {
            case 0:
                LogHelper.debug(TAG, "DirectionCtrlView : left");
                mDirectionListener.onTouchDirection(0);
                break;
            case 1:
                LogHelper.debug(TAG, "DirectionCtrlView : right");
                mDirectionListener.onTouchDirection(1);
                break;
            case 2:
                LogHelper.debug(TAG, "DirectionCtrlView : top");
                mDirectionListener.onTouchDirection(2);
                break;
            case 3:
                LogHelper.debug(TAG, "DirectionCtrlView : bottom");
                mDirectionListener.onTouchDirection(3);
                break;
            default:
                break;
        }
        lastDirection = direction;
    }

    public interface OnDirectionListener {

        /**
         * 0:左， 1:右， 2:上， 3:下
         *
         * @param direction
         */
        void onTouchDirection(int direction);

        /**
         * 停止
         */
        void onTouchUp();
    }
}
