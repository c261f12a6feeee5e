/*
 * Acts as an on-screen joystick: a knob drawable follows the finger inside a circle centred in the
 * measured width. When the touch enters the outer third on one side along its dominant axis, a
 * matching overlay is drawn and the OnDirectionListener gets code 0 left, 1 right, 2 up or 3 down.
 * onTouchEvent moves the knob, directionCtrl turns positions into direction changes and onTouchUp
 * calls, and onDraw paints from the shared mCurrentX, mCurrentY and lastDirection.
 * setTouchAble(true) blocks touches behind a throttled toast, and a listener must be set before
 * any direction is reached.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ClickThrottle;
import com.syvolin.yiplayer.R;

public class DirectionCtrlView extends FrameLayout {
    private static final String TAG = "DirectionCtrlView";

    private Drawable mCenterDragBitmap;
    private Drawable mLeftDragBitmap;
    private Drawable mTopDragBitmap;
    private Drawable mRightDragBitmap;
    private Drawable mBottomDragBitmap;

    //当前被拖拽图片的中心点坐标,相当于view的touch点坐标
    private int mCurrentX;
    private int mCurrentY;
    //view的中心点坐标
    private int centerX;
    private int centerY;
    //view的半径
    private int bigRadius;
    //拖拽图片的半径
    private int smartRadius;
    //view的宽
    private int viewWidth;
    //上次的方向
    private int lastDirection = -1;

    //状态位，表示是否正在拖动
    private boolean isMoved;

    /**
     * When true, touches are swallowed and only a throttled toast shows; setTouchAble sets it.
     */
    public boolean isEnable = false;

    private OnDirectionListener mDirectionListener;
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
        // Runs from every constructor while isCrossScreen still holds its default false, so the
        // knob always uses the second drawable; setCrossScreen only affects the overlays loaded
        // later in directionCtrl.
        mCenterDragBitmap = getResources().getDrawable(isCrossScreen ? R.drawable.Yb : R.drawable.Wb);
        smartRadius = mCenterDragBitmap.getMinimumWidth() / 2;
    }

    public void setCrossScreen(boolean isCrossScreen) {
        this.isCrossScreen = isCrossScreen;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCenterDragBitmap != null) {
            // The knob is a square of side 2·smartRadius centred on the clamped touch point.
            mCenterDragBitmap.setBounds(mCurrentX - smartRadius, mCurrentY - smartRadius, mCurrentX + smartRadius, mCurrentY + smartRadius);
            mCenterDragBitmap.draw(canvas);
        }

        // The overlay fills the viewWidth square; directionCtrl loads its drawable before
        // lastDirection takes that value, so the drawable is present by the time it is drawn here.
        if (lastDirection > -1) {
            Rect bounds = new Rect(0, 0, viewWidth, viewWidth);
            switch (lastDirection) {
                // 0, 1, 2, 3 四个方向, 左，右，上，下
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
                default:
                    break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width is used, so the centre and outer radius assume a square: 300 px wide
        // gives centre (150, 150) and bigRadius 150. The knob is re-centred only when no drag is
        // in progress.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        bigRadius = viewWidth / 2;
        centerX = viewWidth / 2;
        centerY = viewWidth / 2;
        if (!isMoved) {
            mCurrentX = centerX;
            mCurrentY = centerY;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnable) {
            if (ClickThrottle.isIntervalElapsed()) {
                Toast.makeText(getContext(), R.string.uK1, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        // viewWidth / 3 is integer division and marks the outer-third boundary; for 300 px it is
        // 100.
        float critical = viewWidth / 3;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isMoved = true;
                double distance = calculationLength(x, y, centerX, centerY);
                // Touches beyond the outer circle are ignored, leaving the knob and direction as
                // they were.
                if (distance <= bigRadius) {
                    if (distance <= bigRadius - smartRadius) {
                        mCurrentX = (int) x;
                        mCurrentY = (int) y;
                    } else {
                        //点出去的直线与圆的交点即为所求坐标
                        //圆的参数方程
                        mCurrentX = (int) (centerX + (bigRadius - smartRadius) * (x - centerX) / distance);
                        mCurrentY = (int) (centerY + (bigRadius - smartRadius) * (y - centerY) / distance);
                    }
                    directionCtrl(x, y, critical);
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isMoved = false;
                mCurrentX = centerX;
                mCurrentY = centerY;
                // onTouchUp fires only if a direction was active, and resetting lastDirection
                // makes onDraw drop the overlay.
                if (lastDirection != -1) {
                    mDirectionListener.onTouchUp();
                    lastDirection = -1;
                }
                invalidate();
                break;
        }
        return true;
    }

    private void directionCtrl(float x, float y, float critical) {
        float offsetX = x - centerX;
        float offsetY = y - centerY;
        int newDirection = -1;
        // A direction needs the touch in the outer third on that side with that axis dominating,
        // and ties go to left or right because they are checked first. For example, (50, 140) with
        // centre 150 gives offsetX −100 against offsetY −10, so left.
        if (x < critical && offsetX < 0 && Math.abs(offsetX) >= Math.abs(offsetY)) {
            //向左
            newDirection = 0;
        } else if (x > 2f * critical && offsetX > 0 && offsetX >= Math.abs(offsetY)) {
            //向右
            newDirection = 1;
        } else if (y < critical && offsetY < 0 && Math.abs(offsetX) <= Math.abs(offsetY)) {
            //向上
            newDirection = 2;
        } else if (y > 2f * critical && offsetY > 0 && Math.abs(offsetX) <= offsetY) {
            //向下
            newDirection = 3;
        } else {
            // Leaving every zone ends an active direction with onTouchUp; with none active,
            // newDirection −1 equals lastDirection and the method returns below.
            if (lastDirection != -1) {
                mDirectionListener.onTouchUp();
                lastDirection = -1;
                return;
            }
        }
        // A repeat of the same direction during a drag does not notify the listener again.
        if (newDirection == lastDirection) {
            return;
        }
        switch (newDirection) {
            case 0:
                AntsLog.d(TAG, "DirectionCtrlView : left");
                // The overlay drawable is fetched anew on each change, choosing its variant by
                // isCrossScreen at that moment.
                mLeftDragBitmap = getResources().getDrawable(isCrossScreen ? R.drawable.Zb : R.drawable.cc);
                mDirectionListener.onTouchDirection(0);
                break;

            case 1:
                AntsLog.d(TAG, "DirectionCtrlView : right");
                mRightDragBitmap = getResources().getDrawable(isCrossScreen ? R.drawable.ac : R.drawable.dc);
                mDirectionListener.onTouchDirection(1);
                break;

            case 2:
                AntsLog.d(TAG, "DirectionCtrlView : top");
                mTopDragBitmap = getResources().getDrawable(isCrossScreen ? R.drawable.bc : R.drawable.ec);
                mDirectionListener.onTouchDirection(2);
                break;

            case 3:
                AntsLog.d(TAG, "DirectionCtrlView : bottom");
                mBottomDragBitmap = getResources().getDrawable(isCrossScreen ? R.drawable.Xb : R.drawable.Vb);
                mDirectionListener.onTouchDirection(3);
                break;

            default:
                break;
        }
        lastDirection = newDirection;
    }

    private double calculationLength(float datumX, float datumY, float x, float y) {
        return Math.sqrt((datumX - x) * (datumX - x) + (datumY - y) * (datumY - y));
    }

    public void addDirectionListener(OnDirectionListener listener) {
        mDirectionListener = listener;
    }

    public void setTouchAble(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public interface OnDirectionListener {
        void onTouchDirection(int direction);

        void onTouchUp();
    }
}
