/*
 * Draws a time-range selector: two draggable handle drawables on a strip, lines joining them along
 * the top and bottom, shading outside the range, and the start and end times below. Handle
 * positions are pixel offsets kept apart from the times, which change only through the setters. A
 * drag moves an offset and reports the raw x through DragSelectListener, leaving conversion to
 * times to the listener. onTouchEvent records the pressed zone on down and moves the matching
 * handle on move, keeping the handles at least offsetWidth apart, and onDraw clamps again before
 * painting.
 */
package com.syvolin.cloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.cloud.R;

public class DragSelectionAreaView extends View {
    /**
     * Zones returned by getPressedHandle, with -1 for a touch outside all of them; only LEFT and
     * RIGHT make onActionMove move a handle.
     */
    private static final int TOP = 0X01;
    private static final int BOTTOM = 0X02;
    private static final int LEFT = 0X03;
    private static final int RIGHT = 0X04;
    private static final int CENTER = 0X05;

    private Drawable dragBitmapLeft;
    private Drawable dragBitmapRight;

    private Paint mBackgroundPaint;
    private Paint mTimePaint;
    
    /**
     * Handle width in px (15dp), also used as the touch tolerance in every hit test.
     */
    private int dragBitmapWidth;
    /**
     * Inner edge of the left handle, which is drawn from offsetXLeft - dragBitmapWidth to
     * offsetXLeft. offsetXRight is the inner edge of the right handle, drawn from offsetXRight to
     * offsetXRight + dragBitmapWidth.
     */
    private int offsetXLeft;
    private int offsetXRight;

    private int offsetWidth;
    private long leftSelectTime;  //开始时间
    private long rightSelectTime; //结束时间

    private int mPressArea;

    private int lineHeight;
    private int selectViewHeight;
    private Drawable dragLine;

    private DragSelectListener onDragSelectListener;

    public DragSelectionAreaView(Context context) {
        super(context);
        init();
    }

    public DragSelectionAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnDragSelectListener(DragSelectListener onDragSelectListener) {
        this.onDragSelectListener = onDragSelectListener;
    }

    public void setSelectTime(long leftSelectTime, long rightSelectTime) {
        this.leftSelectTime = leftSelectTime;
        this.rightSelectTime = rightSelectTime;
        invalidate();
    }

    public void setLeftSelectTime(long leftSelectTime) {
        this.leftSelectTime = leftSelectTime;
        invalidate();
    }

    public void setRightSelectTime(long rightSelectTime) {
        this.rightSelectTime = rightSelectTime;
        invalidate();
    }

    //初始化选择区域,在父容器中心
    public void initSelectTimeAndArea(int offsetWidth, long leftSelectTime, long rightSelectTime) {
        // The handles go offsetWidth either side of half the shorter screen side minus 20dp. For
        // example, 1080 px at density 3 gives 540 - 60 = 480, and offsetWidth 100 puts the handles
        // at 380 and 580. The parameter shadows the field, which keeps its 20dp value.
        int centerOffset = DisplayUtils.getShorterSide(getContext()) /
                2 - DisplayUtils.dpToPxInt(20F, getContext());
        this.offsetXLeft = centerOffset - offsetWidth;
        this.offsetXRight =  centerOffset + offsetWidth;

        this.leftSelectTime = leftSelectTime;
        this.rightSelectTime = rightSelectTime;

        invalidate();
    }

    //初始化尺寸
    private void init() {
        // setLineColor below sets the colour of mTimePaint, so the paints are created first. It
        // also supplies dragLine and both handle drawables, which onDraw uses with no null check.
        mTimePaint = new Paint();
        mBackgroundPaint = new Paint();

        mTimePaint.setTextSize(
                DisplayUtils.dpToPxFloat(getContext(), 11F));
        mBackgroundPaint.setColor(
                getResources().getColor(R.color.La));
        //设置颜色
        setLineColor(true);

        lineHeight = DisplayUtils.dpToPxInt(2F, getContext());
        offsetWidth = DisplayUtils.dpToPxInt(20F, getContext());
        dragBitmapWidth = DisplayUtils.dpToPxInt(15F, getContext());
        selectViewHeight = DisplayUtils.dpToPxInt(55F, getContext());
    }

    //设置选择区域背景
    private void drawBackground(Canvas canvas) {
        // The shading stops at the middle of each handle (integer halving, so a 45 px handle gives
        // 22). On the right it reaches the shorter screen side rather than the view width.
        Rect mLeftRect = new Rect(0, 0, offsetXLeft - dragBitmapWidth / 2,
                selectViewHeight);
        Rect mRightNoDataRect = new Rect(offsetXRight + dragBitmapWidth / 2,0,
                DisplayUtils.getShorterSide(getContext()), selectViewHeight
                );
        canvas.drawRect(mLeftRect, mBackgroundPaint);
        canvas.drawRect(mRightNoDataRect, mBackgroundPaint);
    }

    //设置界限
    private void drawLine(Canvas canvas) {
        //上横线
        dragLine.setBounds(offsetXLeft - 2, 0,
                offsetXRight + 2, lineHeight);
        // Both lines run 2 px past each inner edge so they reach into the handles; the same
        // drawable is reused with new bounds for the bottom line.
        dragLine.draw(canvas);
        //底部横线
        dragLine.setBounds(offsetXLeft - 2,
                selectViewHeight - lineHeight,
                offsetXRight + 2, selectViewHeight);
        dragLine.draw(canvas);
    }

    //设置拖动线的样式
    public void setLineColor(boolean isRecord) {
        // Only swaps the paint colour and drawables; nothing is redrawn until the caller
        // invalidates.
        if (isRecord) {
            mTimePaint.setColor(getResources().getColor(R.color.u1));
            dragLine = getResources().getDrawable(R.drawable.g7);
            dragBitmapLeft = getResources().getDrawable(R.drawable.E6);
            dragBitmapRight = getResources().getDrawable(R.drawable.F6);
        } else {
            mTimePaint.setColor(getResources().getColor(R.color.m2));
            dragLine = getResources().getDrawable(R.drawable.f7);
            dragBitmapLeft = getResources().getDrawable(R.drawable.C6);
            dragBitmapRight = getResources().getDrawable(R.drawable.D6);
        }
    }

    //绘制选择时间
    private void drawTimeText(Canvas canvas) {
        String leftTimeStr = DateUtil2.formatClock(leftSelectTime);
        String rightTimeStr = DateUtil2.formatClock(rightSelectTime);

        float leftTimeTxtWidth = mTimePaint.measureText(leftTimeStr);
        // Labels go inside the range, spanning between the handles' outer edges, only when the gap
        // is more than twice the left label's width; otherwise they go outward from the inner
        // edges. For example, a 60 px label with a 100 px gap fails 100 > 120 and is drawn
        // outside. The right label is placed using the left label's width.
        if (this.offsetXRight - this.offsetXLeft > leftTimeTxtWidth * 2) {
            canvas.drawText(leftTimeStr, this.offsetXLeft - dragBitmapWidth,
                    this.selectViewHeight + DisplayUtils.dpToPxInt(10F, getContext()), mTimePaint);
            canvas.drawText(rightTimeStr, this.offsetXRight + dragBitmapWidth - leftTimeTxtWidth,
                    this.selectViewHeight + DisplayUtils.dpToPxInt(10F, getContext()), mTimePaint);
        } else {
            canvas.drawText(leftTimeStr, this.offsetXLeft - leftTimeTxtWidth,
                    this.selectViewHeight + DisplayUtils.dpToPxInt(10F, getContext()), mTimePaint);
            canvas.drawText(rightTimeStr, this.offsetXRight,
                    this.selectViewHeight + DisplayUtils.dpToPxInt(10F, getContext()), mTimePaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Background and lines are painted before the clamps below, so they use the pre-clamp
        // offsets. The first clamp keeps offsetXLeft at dragBitmapWidth or more, which is the only
        // lower bound on a left drag; for example, a drag to x = 10 with a 45 px handle is drawn
        // at 45.
        super.onDraw(canvas);
        //绘制背景
        drawBackground(canvas);
        //绘制线条
        drawLine(canvas);

        //始终保持Bitmap完全在Canvas内，防止bitmap画出Canvas时移动裁剪
        if (offsetXLeft - dragBitmapWidth < 0)
            offsetXLeft = dragBitmapWidth;

        //始终保持左边拖动Bitmap在右边的拖动Bitmap的左边
        if (offsetXLeft > offsetXRight - offsetWidth) {
            // Only the handle being dragged is pushed back: with offsetXRight 300 and offsetWidth
            // 60, a left handle at 260 becomes 240. With any other press zone, the overlap is left
            // as it is.
            if (mPressArea == LEFT) {
                offsetXLeft = offsetXRight - offsetWidth;
            } else if (mPressArea == RIGHT) {
                offsetXRight = offsetXLeft + offsetWidth;
            }
        }
        //Draw Bitmap
        dragBitmapLeft.setBounds(offsetXLeft - dragBitmapWidth, 0,
                offsetXLeft, selectViewHeight);
        dragBitmapLeft.draw(canvas);

        dragBitmapRight.setBounds(offsetXRight, 0,
                offsetXRight + dragBitmapWidth,
                selectViewHeight);
        dragBitmapRight.draw(canvas);

        drawTimeText(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isMove = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove = onActionDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                isMove = onActionMove((int) event.getX(), (int) event.getY());
                // While a handle is dragged, the parent is told not to intercept, so an enclosing
                // scroller does not take the gesture; a centre press hands it back.
                if (isMove)
                    getParent().requestDisallowInterceptTouchEvent(true);
                else
                    getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                isMove = true;
                break;
        }
        // Returning false on ACTION_DOWN means the rest of the gesture is not delivered here. A
        // press outside every zone (-1) is not CENTER, so it is still consumed.
        return isMove;
    }

    /**
     * 手指按下事件处理，判断手指点击范围
     *
     * @param motionX 横坐标
     * @param motionY 纵坐标
     */
    private boolean onActionDown(float motionX, float motionY) {
        // 手指按下获取点的位置
        mPressArea = getPressedHandle(motionX, motionY);
        //手指在中间区域时不消费事件
        return mPressArea != CENTER;
    }

    //获取当前点击的指针
    private int getPressedHandle(float x, float y) {
        int left = offsetXLeft;
        int right = offsetXRight;

        int height = selectViewHeight;
        // Tests run top, bottom, left, right, centre, so the top and bottom bands win over centre.
        // With a 45 px handle and a 165 px strip, a touch between the handles counts as CENTER
        // only for y strictly between 45 and 120.
        if (isInHorizontalTargetZone(x, y, left, right, 0, dragBitmapWidth)) {
            return TOP;
        } else if (isInHorizontalTargetZone(x, y, left, right, height, dragBitmapWidth)) {
            return BOTTOM;
        } else if (isInVerticalLeftTargetZone(x, y, left, 0, height, dragBitmapWidth)) {
            return LEFT;
        } else if (isInVerticalRightTargetZone(x, y, right, 0, height, dragBitmapWidth)) {
            return RIGHT;
        } else if (isInCenterTargetZone(x, y, left, 0, right, height)) {
            return CENTER;
        }
        return -1;
    }

    /**
     * 是否在横向滑动按钮的拖动范围内
     * 当手指点击区域x、y坐标在横向滑动按钮x、y坐标内,则判定当前点击区域可拖动横向滑块
     */
    private static boolean isInHorizontalTargetZone(float x, float y,
                                                    float horizontalX,
                                                    float horizontalX2,
                                                    float horizontalY,
                                                    float targetRadius) {
        return x > horizontalX && x < horizontalX2
                && Math.abs(y - horizontalY) <= targetRadius;
    }

    /**
     * 是否在纵向滑块的左拖动范围内
     * 当手指点击区域x、y坐标在竖向滑动发按钮x、y坐标内,则判定当前点击区域可拖动左竖向滑块
     */
    private static boolean isInVerticalLeftTargetZone(float x, float y, float verticalX, float verticalY,
                                                      float verticalY2,
                                                      float targetRadius) {
        float distance = verticalX - x;
        return 0 < distance && distance < targetRadius && y > verticalY && y < verticalY2;
    }

    //是否在纵向滑块的右拖动范围内
    private static boolean isInVerticalRightTargetZone(float x, float y, float verticalX, float verticalY,
                                                      float verticalY2,
                                                      float targetRadius) {
        float distance = x - verticalX;
        return 0 < distance && distance < targetRadius && y > verticalY && y < verticalY2;
    }

    //是否在中间拖动范围内
    private static boolean isInCenterTargetZone(float x, float y,
                                                float left,
                                                float top,
                                                float right,
                                                float bottom) {
        return x > left && x < right && y > top && y < bottom;
    }

    /**
     * 当手指按住滑块值变化
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    private boolean onActionMove(int x, int y) {
        // A centre press returns false so the parent may take over; TOP, BOTTOM and -1 move
        // nothing but still return true.
        if (mPressArea == CENTER)
            return false;

        //拖动左边滑动块
        if (mPressArea == LEFT) {
            // For example, with offsetXRight 600 and offsetWidth 60, a finger at 560 exceeds 540,
            // so the left handle stops at 540 and the listener is not told.
            if (x > offsetXRight - offsetWidth) {
                offsetXLeft = offsetXRight - offsetWidth;
            } else {
                // 左边滑动块跟随手指移动
                offsetXLeft = x;
                if (onDragSelectListener != null) {
                    onDragSelectListener.onDragChanged(true, x);
                }
            }
        } else if (mPressArea == RIGHT) {
            //拖动右边滑动块
            if (x < offsetXLeft + offsetWidth) {
                offsetXRight = offsetXLeft + offsetWidth;
            } else {
                //图片拖动范围
                int limitWidth = DisplayUtils.getShorterSide(getContext())
                        - DisplayUtils.dpToPxInt(20F, getContext()) * 2
                        - dragBitmapWidth;
                // The right handle is capped at the shorter screen side minus 40dp minus its
                // width; at 1080 px and density 3 that is 1080 - 120 - 45 = 915.
                if (x > limitWidth) {
                    this.offsetXRight = limitWidth;
                } else {
                    // 右边滑动块跟随手指移动
                    this.offsetXRight = x;
                    if (onDragSelectListener != null) {
                        onDragSelectListener.onDragChanged(false, x);
                    }
                }
            }
        }
        return true;
    }

    /**
     * isDrag is true for the left handle and false for the right. offsetX is the new inner-edge x,
     * and it is sent only when the handle follows the finger.
     */
    public interface DragSelectListener {
        /**
         * 拖动左（true）或右（false）滑动块时回调
         */
        void onDragChanged(boolean isDrag, float offsetX);
    }
}
